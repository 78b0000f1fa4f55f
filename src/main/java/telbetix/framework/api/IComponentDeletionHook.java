package telbetix.framework.api;

/**
 * The IComponentDeletionHook allows to implement dependency checks before a component instance is deleted.
 * When a component instance is deleted then an instance of IComponentDeletionHook is created and 
 * referencesComponentInstance is called. If a check results to true, then the deletion process is stopped
 * at the point of initialization.
 *
 */
public interface IComponentDeletionHook {

    /**
     * Checks if the instance to delete is referenced by another component
     * 
     * @param componentInstanceToBeDeleted component instance that is to be deleted
     * @return true if references exist
     */
    boolean referencesComponentInstance(ComponentInstanceInfo componentInstanceToBeDeleted);
}
