package telbetix.framework.api;

/**
 * Description of a data element for a picklist which is dynamic/optional fillable.
 *
 */
public interface DynPickListEntryType {
    /**
     * get the Value of dynamic object
     * @return  the value.
     */
    String getReference();

    /**
     * @return the description of the value.
     */
    String getDescription();
}
