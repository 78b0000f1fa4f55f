/*
 * Holds a parsed configuration type: its attribute types and its top-level group types, each built
 * from direct children of the root element in document order. It resolves '/'-separated type paths
 * to element types. findTypeForElement turns a runtime configuration element into such a path by
 * walking its parents, then hands the path to findByName.
 */
package telbetix.framework.config.type;

import static telbetix.framework.config.type.ConfigTypeFactory.childElements;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Element;

import telbetix.framework.api.ComponentException;
import telbetix.framework.api.IAttributeType;
import telbetix.framework.api.IConfigElement;
import telbetix.framework.api.IConfigElementType;
import telbetix.framework.api.IConfigGroupType;
import telbetix.framework.api.IConfigurationType;

/**
 * A "configuration-type" with its "attribute" and top-level "config-group" elements. Its element types are
 * found by their path: the names from a top-level group down, joined by '/'.
 */
class ConfigurationType implements IConfigurationType {
    private final List<IAttributeType> attributeTypes = new ArrayList<IAttributeType>();
    private final List<IConfigGroupType> configGroupTypes = new ArrayList<IConfigGroupType>();

    ConfigurationType(Element element) throws ComponentException {
        for (Element attribute : childElements(element, "attribute")) {
            attributeTypes.add(new AttributeType(attribute));
        }
        for (Element group : childElements(element, "config-group")) {
            configGroupTypes.add(new ConfigGroupType(group));
        }
    }

    @Override
    public List<IAttributeType> getAttributeTypes() {
        return attributeTypes;
    }

    @Override
    public List<IConfigGroupType> getConfigGroupTypes() {
        return configGroupTypes;
    }

    @Override
    public IConfigElementType findByName(String path) {
        IConfigElementType found = null;
        // The search starts among top-level groups only, so a nested group or a parameter cannot
        // be reached by its bare name; "tls" alone gives null.
        List<IConfigElementType> candidates = new ArrayList<IConfigElementType>(configGroupTypes);
        // For "server/tls/cert", server is found among the top-level groups, tls among server's
        // children, and cert among tls's children; cert is returned. String.split drops trailing
        // empty pieces, so "server/" still finds server.
        for (String name : path.split("/")) {
            found = null;
            for (IConfigElementType candidate : candidates) {
                if (name.equals(candidate.getName())) {
                    found = candidate;
                    // The first match wins, so with duplicate names the earlier element is chosen,
                    // and among siblings a parameter is chosen before a group.
                    break;
                }
            }
            if (found == null) {
                return null;
            }
            candidates = new ArrayList<IConfigElementType>();
            // A parameter leaves the candidate list empty, so any name after it finds nothing.
            if (found instanceof IConfigGroupType) {
                candidates.addAll(((IConfigGroupType) found).getConfigParamTypes());
                candidates.addAll(((IConfigGroupType) found).getConfigGroupTypes());
            }
        }
        return found;
    }

    @Override
    public IConfigElementType findTypeForElement(IConfigElement objectName) {
        LinkedList<String> names = new LinkedList<String>();
        // Names are prepended while walking up to the root, so cert inside tls inside server
        // yields "server/tls/cert". The path is built from type names, not identifiers.
        for (IConfigElement element = objectName; element != null; element = element.getParent()) {
            names.addFirst(element.getTypeName());
        }
        return findByName(String.join("/", names));
    }
}
