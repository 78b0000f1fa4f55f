package telbetix.framework.api;

import java.util.List;

/**
 * Abstraction of a Configuration group type.
 */
public interface IConfigGroupType extends IConfigElementType {
    /**
     * get all configuration parameter which can be contained in this group.
     *
     * @return the config parmas of the group.
     */
    List<IConfigParamType> getConfigParamTypes();

    /**
     * get list of  sub group types.
     *
     * @return a list containing the sub group types of the group.
     */
    List<IConfigGroupType> getConfigGroupTypes();
}
