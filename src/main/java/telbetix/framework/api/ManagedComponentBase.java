package telbetix.framework.api;

import telbetix.framework.api.validation.ValidationResult;

/**
 * Basis interface for all services.
 *
 */
public interface ManagedComponentBase {
    /**
     * Get a ConfigurationFactory to create a new configuration based on the given ConfigType.
     *
     * @return the created ConfigFactory.
     */
    ConfigFactory getConfigFactory();

    /**
     * Callback method for signaling that the service should started itself. It not required that a service has
     * to be notified for the startup but it is recommented to startup resources only when the service tree
     * is completely loaded.
     */
    void onStartup();

    /**
     * Callback method for signaling that the service has some resources to cleanup.
     */
    void onShutdown();

    /**
     * Get the configuration type of the service instance with all defined types and their parent/child relations.
     *
     * @return The configuration type of the service.
     */
    IConfigurationType getConfigurationType();

    /**
     * Get the current configuration of the given service instance.
     *
     * @return The current configuration of the service.
     */
    IConfiguration getConfiguration();

    /**
     * Set a new configuration for the service instance. The configuration allows as toplevel element only one
     * configuration element of type service-configuration which otherwise contains the configuration of the
     * service type.
     *
     * @param configuration The new configuration to set
     */
    void setConfiguration(IConfiguration configuration);

    /**
     * Get the default configuration of the service instance. A default configuration is one, which assures a valid
     * configuration tree and a valid content. Default content could be e.g. a default directory.
     *
     * @return The default configuration of the service.
     */
    IConfiguration getDefaultConfiguration();

    /**
     * validation method for the current service content.
     *
     * @param configuration The configuration to validate. If the configuration is null then the current configuration of
     * the current service. For evaluation of the current service content the getCOnfiguration method bust be called.
     * @return The ValidationResult.
     */
    ValidationResult validate(IConfiguration configuration);

    /**
     * get a localized message for the given resource code.
     *
     * <p>
     * If the code is not found then the default value is returned. The default message may include
     * replacement variables in the same format as the ResourceBundles getString method which is e.g. {0},{1} etc.
     *
     * @param code         the code for the message.
     * @param defaultValue the default value to return, when the code can not found.
     * @return the localized message.
     */
    String getLocalizedString(String code, String defaultValue);

}
