package telbetix.framework.api;

import java.util.Collection;
import java.util.Map;

/**
 * Abstraction of a Configuration group.
 *
 */
public interface IConfigGroup extends IConfigElement {
    /**
     * get all configuration parameter of the given config group.
     *
     * @return the config parmas of the group.
     */
    Collection<IConfigParam> getConfigParams();

    /**
     * set the configuration parameter of the given config group.
     *
     * @param configParams the config params of the group.
     */
    void setConfigParams(Collection<IConfigParam> configParams);

    /**
     * get a mapping of all contained configuration parameter.
     *
     * @return the config params of the group.
     */
    Map<String, IConfigParam> getConfigParamMap();

    /**
     * set the configuration parameter of the given config group.
     *
     * @param configParams the config params of the group.
     */
    void setConfigParamMap(Map<String, IConfigParam> configParams);

    /**
     * Add a new configuration parameter to the group.
     *
     * @param configParam the configuration parameter which should be checked and added to the map.
     * @return the configuration group.
     */
    IConfigGroup addConfigParam(IConfigParam configParam);

    /**
     * Find a configuration parameter.
     *
     * @param configParamName the configuration parameter to find.
     * @return the found configuration parameter.
     */
    IConfigParam findConfigParam(String configParamName);

    /**
     * get a map containing all sub group with unique names of the config group.
     *
     * @return a map containing the sub groups of the group.
     */
    Map<String, IConfigGroup> getConfigGroupMap();

    /**
     * get a collection containing all sub groups of the config group.
     *
     * @return a collection containing the sub groups of the group.
     */
    Collection<IConfigGroup> getConfigGroups();

    /**
     * Set a mapping of all configuration groups
     *
     * @param configGroups the new configuration groups of the configuration.
     */
    void setConfigGroups(Map<String, IConfigGroup> configGroups);

    /**
     * Add a new configuration group to the group.
     *
     * @param configGroup the configuration group which should be checked and added to the map.
     * @return the configuration group.
     */
    IConfigGroup addConfigGroup(IConfigGroup configGroup);


    /**
     * set the configuration group of the given config group.
     *
     * @param configGroups the new configuration groups of the configuration.
     */
    void setConfigGroups(Collection<IConfigGroup> configGroups);

    /**
     * Find a sub group.
     *
     * @param subGroupName the sub group to find.
     * @return the found configuration group.
     */
    IConfigGroup findConfigGroup(String subGroupName);

}
