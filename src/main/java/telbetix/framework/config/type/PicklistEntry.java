/*
 * Keeps the "value", "name" and "description" attributes of one pick-list entry element, read once
 * at construction. Each is null when its attribute is absent; for example, value "8443" pairs with
 * name "HTTPS".
 */
package telbetix.framework.config.type;

import static telbetix.framework.config.type.ConfigTypeFactory.attribute;

import org.w3c.dom.Element;

import telbetix.framework.api.PicklistEntryType;

/**
 * A "pick-list-entry" of a configuration parameter type.
 */
class PicklistEntry implements PicklistEntryType {
    private final String value;
    private final String name;
    private final String description;

    PicklistEntry(Element element) {
        this.value = attribute(element, "value");
        this.name = attribute(element, "name");
        this.description = attribute(element, "description");
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }
}
