package telbetix.framework.api;

import java.io.File;

/**
 * Factory singleton to create the ComponentDirectory.
 * The factory is loaded by the core classloader will get the loaders for each application package passed.
 */
public class ComponentDirectoryFactory {
    /**
     * Both fields stay null until initialize has run, and neither access is synchronized.
     */
    private static ComponentDirectory serviceDirectory;
    private static IConfigTypeFactory configTypeFactory;

    /**
     * get the service directory instance.
     *
     * @return the service directory instance
     */
    public static ComponentDirectory getInstance() {
        return serviceDirectory;
    }

    /**
     * get the Factory for ConfigElement Types
     * @return the factory for ConfigElement Types
     */
    public static IConfigTypeFactory getConfigTypeFactory() {
        return configTypeFactory;
    }

    /**
     * Initialize the givens serviceDirectory implementing classes.
     * @param baseDirectory The directory which holds all the application directories which contains the Jars for
     * implementing custom Services/Components.
     *
     * @throws ComponentException If something went wrong during initializing
     */
    public static void initialize(File baseDirectory) throws ComponentException {
        try {
            // Loaded by name through this class's own loader, so the implementation must be
            // visible to that loader.
            Class<?> serviceDirectoryClass = ComponentDirectoryFactory.class.getClassLoader().loadClass("telbetix.framework.component.ComponentDirectoryImpl");
            final ComponentDirectory serviceDirectory = (ComponentDirectory) serviceDirectoryClass.newInstance();

            Class<?> configFactoryClass = ComponentDirectoryFactory.class.getClassLoader().loadClass("telbetix.framework.config.type.ConfigTypeFactory");
            // This is set before the directory is initialized, so it remains set even when that
            // initialization throws.
            configTypeFactory = (IConfigTypeFactory) configFactoryClass.newInstance();

            serviceDirectory.initializeComponentDirectory(baseDirectory);

            // Published only after initializeComponentDirectory returns, so getInstance never
            // hands out a directory whose initialization failed.
            ComponentDirectoryFactory.serviceDirectory = serviceDirectory;
        } catch (Exception e) {
            // Every exception, a ComponentException included, is wrapped again with its message
            // appended.
            throw new ComponentException("Failed to initialize service directory " + e.getMessage(), e);
        }
    }
}
