package telbetix.framework.api;

import org.w3c.dom.Element;

/**
 * Description of an instance of a component. A component instance is an instance of a ComponentDeclatation.
 *
 */
public class ComponentInstanceInfo {
    private String owningApplicationPackage;
    private String componentName;
    private Element serviceElement;
    private String description;
    /**
     * Links this instance to the declaration it was created from.
     */
    private ComponentDeclaration componentType;

    /**
     * Constructor.
     * @param owningApplicationPackage Name of the owning application package where the service was defined.
     * @param componentName The name of the component.
     * @param serviceElement the XML Element which is assigned to the ComponentInstance.
     * @param description the description of the ComponentInstance
     * @param componentType the ComponentDeclaration this instance belongs to.
     */
    public ComponentInstanceInfo(String owningApplicationPackage, String componentName, Element serviceElement, String description,ComponentDeclaration componentType) {
        this.owningApplicationPackage = owningApplicationPackage;
        this.componentName = componentName;
        this.serviceElement = serviceElement;
        this.description = description;
        this.componentType = componentType;
    }

    public String getOwningApplicationPackage() {
        return owningApplicationPackage;
    }

    public String getComponentName() {
        return componentName;
    }

    public Element getServiceElement() {
        return serviceElement;
    }

    public String getDescription() {
        return description;
    }

    public ComponentDeclaration getComponentType() {
        return componentType;
    }

    @Override
    public String toString() {
        // Only the component name is returned, so instances with the same name in different
        // packages print alike.
        return getComponentName();
    }

    public String getFullQualifiedName() {
        // Built the same way as ComponentInfo.getComponentIdentifier, as package, dot, then name.
        return owningApplicationPackage + "." + componentName;
    }
}
