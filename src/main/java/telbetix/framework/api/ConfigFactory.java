package telbetix.framework.api;

/**
 * The configuration Factory creates the generic XML Type to a given XML input with type configuration.
 *
 */
public interface ConfigFactory {
    /**
     * Create a new configuration element for the Type.
     * @return a new configuration.
     */
    IConfiguration createConfiguration();

    /**
     * Create a new ConfigurationType Object for the the given configGroupType.
     *
     * @param parent The parent config group.
     * @param name name of the new config group.
     * @param configGroupType Name of the configgroup type.
     * @return a new ConfigGroup
     */
    IConfigGroup createConfigGroup(IConfigGroup parent,String name,String configGroupType);

    /**
     * Create a new Config Parameter for the given configuration parameter type.
     *
     * @param parent The parent config group.
     * @param name Unique identifier of the configuration parameter.
     * @param configParamType Name of the configuration param type.
     * @return a new ConfigParam
     */
    IConfigParam createConfigParam(IConfigGroup parent, String name, String configParamType);

    /**
     * create a new dynamic configuration parameter. The value of the dynamic configuration parameter is updated
     * when it references object within other components are loaded.
     *
     * @param parent The parent config group.
     * @param name the unique identifier for the new configuration parameter.
     * @param configParamType the name of the type of the configuration parameter type
     * @param referencePath The reference path to the dynamic value.
     * @return the newly created dynamic configuration parameter.
     */
    IConfigDynamicParam createDynamicConfigParam(IConfigGroup parent, String name, String configParamType, String referencePath);
}
