/*
 * Builds one configuration parameter type from its XML element. It keeps the "type" and "default"
 * attributes, plus the pick-list and dynamic pick-list entries found among the element's direct
 * children. All entries are read once in the constructor, in document order. The getters return
 * the stored lists themselves, so a caller who changes a returned list changes this type.
 */
package telbetix.framework.config.type;

import static telbetix.framework.config.type.ConfigTypeFactory.attribute;
import static telbetix.framework.config.type.ConfigTypeFactory.childElements;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

import telbetix.framework.api.ComponentException;
import telbetix.framework.api.DynPickListEntryType;
import telbetix.framework.api.IConfigParamType;
import telbetix.framework.api.PicklistEntryType;

/**
 * A "config-param" of a configuration type: its type, its default and its "pick-list-entry" and
 * "dyn-pick-list-entry" children.
 */
class ConfigParamType extends ConfigElementType implements IConfigParamType {
    private final String configParamType;
    private final String defaultValue;
    private final List<PicklistEntryType> pickList = new ArrayList<PicklistEntryType>();
    private final List<DynPickListEntryType> dynPickList = new ArrayList<DynPickListEntryType>();

    ConfigParamType(Element element) throws ComponentException {
        super(element);
        // Both attributes are null when absent, as for a parameter declared without a default.
        this.configParamType = attribute(element, "type");
        this.defaultValue = attribute(element, "default");
        // Only direct children are matched, so entries nested deeper are not read.
        for (Element entry : childElements(element, "pick-list-entry")) {
            pickList.add(new PicklistEntry(entry));
        }
        for (Element entry : childElements(element, "dyn-pick-list-entry")) {
            dynPickList.add(new DynPickListEntry(entry));
        }
    }

    @Override
    public String getConfigParamType() {
        return configParamType;
    }

    @Override
    public List<PicklistEntryType> getPickList() {
        return pickList;
    }

    @Override
    public List<DynPickListEntryType> getDynPickList() {
        return dynPickList;
    }

    @Override
    public String getDefaultValue() {
        return defaultValue;
    }
}
