package telbetix.framework.api;

import java.io.File;
import java.util.List;

/**
 * The ComponentDirectory is able to manage Services. It is responsible fot initializing the available Services
 * and it is the entry point who one is able to get hold to the service instances.
 */
public interface ComponentDirectory {
    /**
     * Initialize the ServiceDirectory with the basedirectory given as Parameter.
     *
     * @param baseDirectory the basedirectory which should contain the different application directories.
     * @throws ComponentException If something went wrong during initialization.
     */
    void initializeComponentDirectory(File baseDirectory) throws ComponentException;

    /**
     * Load the given className with the Classloader of the given application.
     *
     * @param applicationPackage the application-package name the className is located.
     * @param className the className to load
     * @return the loaded class.
     * @throws ComponentException If the applicationPackage could not be found or the class could not be loaded.
     */
    Class<?> getClassForApplicationPackage(String applicationPackage,String className) throws ComponentException;

    <T> T getComponent(String componentName, Class<T> serviceClass) throws ComponentException;

    /**
     * Get the service instance name of the given application-package.
     *
     * @param applicationPackage the application-package
     * @param serviceName the simple service name within the application package
     * @return the service instance
     * @throws ComponentException if the service could not be found or the serviceType dont match.
     */
    Object getComponent(String applicationPackage, String serviceName) throws ComponentException;

    /**
     * Check if the given service is implementing the interface given in serviceClass.
     *
     * @param componentIdentifier uniq name identifier of the service
     * @param serviceClass the service interface which should be tested
     * @param <T> the interface type
     * @return true if the interface is supported by the given service.
     * @throws ComponentException If the service was not found.
     */
    <T> boolean isInterfaceSupportedByComponent(String componentIdentifier,Class<T> serviceClass) throws ComponentException;

    /**
     * Get the implementing Class name for the given service name
     * @param applicationPackage the app name
     * @param serviceName the Service name
     * @return  the implementing class name.
     * @throws ComponentException If the service name could not be found.
     */
    Class<?> getComponentClass(String applicationPackage, String serviceName) throws ComponentException;

    /**
     * Get a list of all available ComponentDeclaration.
     * @return the list of ComponentDeclaration.
     */
    List<ComponentDeclaration> getComponentDeclarations();

    /**
     * Get a list of all available ComponentInstances.
     * @return the list of ComponentInstanceInfo.
     */
    List<ComponentInstanceInfo> getComponentInstances();

    /**
     * Get a list of all available ComponentInstances for the given application package.
     * @param applicationPackage application package to serach
     * @return the list of ComponentInstanceInfo.
     */
    List<ComponentInstanceInfo> getComponentInstances(String applicationPackage);

    /**
     * Initialize all lifecycle aware components. It could happen that some service not
     * meet the validation rule or that an exception is thrown during initialization of components.
     * This method return a List<ComponentDirectoryResult> in which all service instances are listed which
     * where affected with a problem during initialization process.
     * @return a List<ComponentDirectoryResult> with all (component, exception) mapping of failed service instances
     * @throws ComponentException If something went wrong during initialization.
     */
    List<ComponentDirectoryResult> initializeLifeCylcManagedComponents() throws ComponentException;

    /**
     * Signal a startup phase for all services. An affected service has to meet a couple of rules to get "started"
     * a safe way is to set the affected services initialized during the call of the initializeLifeCylcManagedComponents()
     * method which are validated without error.
     *
     * @return a List of all service name and the found error during startup sequence.
     * @throws ComponentException if something went wrong during signaling the startup sequence.
     */
    List<ComponentDirectoryResult> signalStartup() throws ComponentException;

    /**
     * Signal a shutdown phase for all services.
     *
     * @return a List of all service name and the found error during shutdown sequence.
     * @throws ComponentException if something went wrong during signaling the shutdown sequence.
     */
    List<ComponentDirectoryResult> signalShutdown() throws ComponentException;

    /**
     * @return a List with all names of all Application Packages.
     */
    List<String> getApplicationPackages();

    /**
     * Get a list with service declaration which are available within the given Application-package.
     * @param applicationPackage the Application-package name to get services for.
     * @return a List of Service declaractions.
     */
    List<ComponentDeclaration> getServiceTypes(String applicationPackage);

    /**
     * Create a service instance of the service declaration for the given service declaration.
     * @param applicationPackage appName
     * @param serviceTypeName The name of the service type,
     * @param serviceInstanceName name of the service instance
     * @param description description of the service instance
     * @return the Info object about the service instance.
     * @throws ComponentException If the given services already exists or generating of Config type for loading failed.
     */
    ComponentInstanceInfo createComponentInstance(String applicationPackage, String serviceTypeName, String serviceInstanceName, String description) throws ComponentException;

    /**
     * Delete a service instance
     * @param applicationPackage affected application package name
     * @param serviceName the name of the affected service.
     * @throws ComponentException If the service could not be found or the deletion failed.
     */
    void deleteComponentInstance(String applicationPackage, String serviceName) throws ComponentException;

    /**
     * Get the ClassLoader instance which has loaded the classes for the given Application Package
     * @param applicationPackage The Application Package to get the Classloader instance from
     * @return The ClassLoader instance
     */
    ClassLoader getClassLoaderForApplicationPackage(String applicationPackage);

    /**
     * Lock a component instance to make it readonly for an owner.
     * @param applicationPackageName The appname of the service instance.
     * @param serviceName The service to lock.
     * @param owner The owner of the service, used for user/readOnly functionality.
     */
    void lockComponent(String applicationPackageName, String serviceName, String owner);

    /**
     * UnLock a component for the given owner.
     * @param applicationPackageName The appname of the service instance.
     * @param serviceName The service to sunlock.
     * @param owner The owner of the service who has the lock.
     */
    void unLockComponent(String applicationPackageName, String serviceName, String owner);

    /**
     * Check is the given Component instance is locked or if it is locked by a different component.
     * @param applicationPackageName The appname of the service instance.
     * @param serviceName The service to lock.
     * @param owner The owner of the service, used for user/readOnly functionality.
     * @return The name of the current lock owner. If owner is different then the before given owner information
     * neither another one then the lock failed.
     */
    String isLockedComponent(String applicationPackageName, String serviceName, String owner);
}
