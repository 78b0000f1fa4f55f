/*
 * Holds the three descriptive attributes of a configuration type element, read once when
 * constructed and never changed; the subclasses add occurrence limits and children.
 */
package telbetix.framework.config.type;

import static telbetix.framework.config.type.ConfigTypeFactory.attribute;

import org.w3c.dom.Element;

import telbetix.framework.api.IAttributeType;

/**
 * An "attribute" of a configuration type, read from its name, display-name and description attributes.
 */
class AttributeType implements IAttributeType {
    private final String name;
    private final String displayName;
    private final String description;

    /**
     * Read once here; later changes to the element are not seen.
     */
    AttributeType(Element element) {
        this.name = attribute(element, "name");
        this.displayName = attribute(element, "display-name");
        this.description = attribute(element, "description");
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String getDescription() {
        return description;
    }
}
