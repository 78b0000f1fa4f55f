package telbetix.framework.api;

/**
 * A repository of configurations.
 */
public interface ConfigurationRepository {
    /**
     * Load the configuration within the given name.
     *
     * @param configFactory the configuration Factory.
     * @param configuration the configuration type for the deserializing of the configuration.
     * @param configurationName Then name of the configuration.
     * @return the Configuration
     * @throws ComponentException If there was a problem during loading the configuration.
     */
    IConfiguration loadConfiguration(ConfigFactory configFactory, IConfigurationType configuration, String configurationName) throws ComponentException;

    /**
     * Store a configuration.
     * @param configurationName name of the configuration
     * @param newConfiguration the new configuration to store.
     * @param existingConfiguration the configuration type for the acceptability check. If this is null
     * then no check is performed.
     * @throws ComponentException If storing failed caused by e.g. an acceptability check.
     */
    public void storeConfiguration(String configurationName, IConfiguration newConfiguration, IConfigurationType existingConfiguration) throws ComponentException;

    /**
     * Delete a named configuration.
     *
     * @param configurationName the affected configuration name.
     * @throws ComponentException If the deleting failed for any reason beside an existing configuration.
     */
    public void deleteConfiguration(String configurationName) throws ComponentException;

    /**
     * Lock a configuration to make it readonly for an user.
     * @param configurationName The configuration to lock.
     * @param owner The owner of the configuration, used for user/readOnly functionality.
     * @throws ComponentException If there is a problem during storing the lock
     */
    void lockConfiguration(String configurationName, String owner) throws ComponentException;

    /**
     * UnLock a configuration for the given owner.
     * @param configurationName The configuration to sunlock.
     * @param owner The owner of the configuration who has the lock.
     * @throws ComponentException If removing the lock fails.
     */
    void unLockConfiguration(String configurationName, String owner) throws ComponentException;

    /**
     * Check is the given configuration is locked or if it is locked by a different user.
     * @param configurationName The configuration to lock.
     * @param owner The owner of the configuration, used for user/readOnly functionality.
     * @return The name of the current lock owner. If owner is different then the before given owner information
     * neither another one then the lock failed.
     * @throws ComponentException If there is a problem during getting the lock info.
     */
    String isLockedConfiguration(String configurationName, String owner) throws ComponentException;
}
