/*
 * Builds a tree of configuration group types by recursion. Each group reads its parameter children
 * first and then its nested groups, each kind kept in document order.
 */
package telbetix.framework.config.type;

import static telbetix.framework.config.type.ConfigTypeFactory.childElements;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

import telbetix.framework.api.ComponentException;
import telbetix.framework.api.IConfigGroupType;
import telbetix.framework.api.IConfigParamType;

/**
 * A "config-group" of a configuration type with its "config-param" and "config-group" children.
 */
class ConfigGroupType extends ConfigElementType implements IConfigGroupType {
    private final List<IConfigParamType> configParamTypes = new ArrayList<IConfigParamType>();
    private final List<IConfigGroupType> configGroupTypes = new ArrayList<IConfigGroupType>();

    ConfigGroupType(Element element) throws ComponentException {
        super(element);
        for (Element param : childElements(element, "config-param")) {
            configParamTypes.add(new ConfigParamType(param));
        }
        for (Element group : childElements(element, "config-group")) {
            // Recurses into the nested group, so an invalid min-occurs or max-occurs anywhere
            // below makes the whole group's construction fail.
            configGroupTypes.add(new ConfigGroupType(group));
        }
    }

    @Override
    public List<IConfigParamType> getConfigParamTypes() {
        // Returns the field itself, so every caller shares one list.
        return configParamTypes;
    }

    @Override
    public List<IConfigGroupType> getConfigGroupTypes() {
        return configGroupTypes;
    }
}
