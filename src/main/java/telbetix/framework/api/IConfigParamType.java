package telbetix.framework.api;

import java.util.List;

/**
 * Abstraction of a Configuration parameter type.
 *
 */
public interface IConfigParamType extends IConfigElementType {
    /**
     * The type name of the configuration parameter.
     * @return the name of the attribute type
     */
    String getConfigParamType();

    /**
     * get the list with configuration parameter be available for picklist selection.
     *
     * @return the config parameters which are allowed to fill the configuration parameter. 
     */
    List<PicklistEntryType> getPickList();

    /**
     * get the Pick list for dynamic fillable picketlist entries.
     * @return a list with dynamic pick list entries.
     */
    List<DynPickListEntryType> getDynPickList();

    /**
     * Get the default value of the configuration parameter.
     *
     * @return the value of the configuration parameter.
     */
    String getDefaultValue();
}
