package telbetix.framework.api;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Interface which describe the overall configuration tree. The usage of interface is necessary for
 * dynamic type creating at runtime without the need to enhance the framework.
 *
 */
public interface IConfiguration {

    /**
     * Returns the attributes for this configuration.
     *
     * @return The attributes map
     */
    Map<String, String> getAttributes();

    /**
     * Replace the current configuration attributes.
     * All old attributes are removed.
     * @param configAttributes The map to set
     */
    void setAttributes(Map<String, String> configAttributes);

    /**
     * Get the whole configuration.
     *
     * @return the configuration groups which includes all subconfig items.
     */
    Collection<IConfigGroup> getConfiguration();

    /**
     * get a mapping of all config groups.
     *
     * @return the config groups of the configuration root level mapped by the name of the objects.
     */
    Map<String, IConfigGroup> getConfigGroupMap();

    /**
     * Set a mapping of all config groups.
     *
     * @param configGroups the new configuration groups of the configuration.
     */
    void setConfigGroups(Map<String, IConfigGroup> configGroups);

    /**
     * set the configuration items of the given config group.
     *
     * @param configItems the configuration items which are contained in the config group
     * which are directly bound as child elements of the  configuration group.
     */
    void setConfiguration(List<IConfigGroup> configItems);
}
