package telbetix.framework.config.type;

import static telbetix.framework.config.type.ConfigTypeFactory.attribute;

import org.w3c.dom.Element;

import telbetix.framework.api.DynPickListEntryType;

/**
 * A "dyn-pick-list-entry" of a configuration parameter type: a reference to a value found elsewhere.
 */
class DynPickListEntry implements DynPickListEntryType {
    private final String reference;
    private final String description;

    /**
     * Both attributes are optional here; each is null when the element lacks it.
     */
    DynPickListEntry(Element element) {
        this.reference = attribute(element, "reference");
        this.description = attribute(element, "description");
    }

    @Override
    public String getReference() {
        return reference;
    }

    @Override
    public String getDescription() {
        return description;
    }
}
