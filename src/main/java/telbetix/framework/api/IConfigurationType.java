package telbetix.framework.api;

import java.util.List;

/**
 * interface to abstract the XML based type definition of a configuration tree.
 *
 */
public interface IConfigurationType {
    /**
     * get all declared attribute types.
     * @return the attributes
     */
    List<IAttributeType> getAttributeTypes();

    /**
     * get all config group types.
     * @return a list with config group types.
     */
    List<IConfigGroupType> getConfigGroupTypes();

    /**
     * Find an config items by the given name.
     *
     * @param path complete path the the element
     * @return The ConfigItem object for the given name
     */
    IConfigElementType findByName(String path);

    /**
     * Find the type of an object at the given object.
     * @param objectName The given Object to find the type for.
     * @return the type of the object.
     */
    IConfigElementType findTypeForElement(IConfigElement objectName);
}
