/*
 * Adds occurrence limits to a configuration type element, parsed once in the constructor from its
 * min-occurs and max-occurs attributes.
 */
package telbetix.framework.config.type;

import static telbetix.framework.config.type.ConfigTypeFactory.attribute;

import org.w3c.dom.Element;

import telbetix.framework.api.ComponentException;
import telbetix.framework.api.IConfigElementType;

/**
 * Base of the group and parameter types: the names of an attribute type with min-occurs and max-occurs,
 * both 1 where left out; max-occurs "unbounded" is Integer.MAX_VALUE.
 */
abstract class ConfigElementType extends AttributeType implements IConfigElementType {
    private final int minOccurs;
    private final int maxOccurs;

    ConfigElementType(Element element) throws ComponentException {
        super(element);
        this.minOccurs = occurs(element, "min-occurs");
        // Only max-occurs accepts "unbounded", so min-occurs="unbounded" fails as a number.
        // Example: min-occurs="0" with no max-occurs gives the range 0 to 1.
        this.maxOccurs = "unbounded".equals(attribute(element, "max-occurs")) ? Integer.MAX_VALUE : occurs(element, "max-occurs");
    }

    private static int occurs(Element element, String name) throws ComponentException {
        String value = attribute(element, name);
        try {
            // A missing attribute counts as 1; a non-numeric value such as "many" fails with a
            // message naming both the attribute and the element.
            return value == null ? 1 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new ComponentException("Invalid " + name + " '" + value + "' of " + attribute(element, "name"), e);
        }
    }

    @Override
    public int minOccurs() {
        return minOccurs;
    }

    @Override
    public int maxOccurs() {
        return maxOccurs;
    }
}
