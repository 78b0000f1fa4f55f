package telbetix.framework.api;

import org.w3c.dom.Element;

/**
 * Description of a service (ManagedComponent)
 */
public class ComponentInfo {
    private String owningApplicationPackage;
    private String componentName;
    private String componentClass;
    private String factoryMethod;
    private ClassLoader owningClassLoader;
    /**
     * The DOM element is held by reference, so later edits to its document are visible through
     * getServiceElement.
     */
    private Element serviceElement;
    private String category;
    private String publicInterfaceClass;
    private String description;
    private boolean publicVisible;

    /**
     * Constructor.
     * @param owningApplicationPackage Name of the owning application package where the service was defined.
     * @param owningClassLoader the classloader which loaded the class.
     * @param componentName The name of the component.
     * @param componentClass the implementing class
     * @param serviceElement the extended Configuration which describe the Service
     * @param factoryMethod the name of the Factory method.
     * @param category The category of the component (e.g. "Inventory", "System" ...)
     * @param publicInterfaceClass name of the publicly visible interface(name of the interface class)
     * @param description simple description of the component
     * @param publicVisible is this component visible to other parts in the repsective package or is it private
     * to the package.
     */
    public ComponentInfo(String owningApplicationPackage, ClassLoader owningClassLoader, String componentName, String componentClass, Element serviceElement,String factoryMethod, String category, String publicInterfaceClass, String description, boolean publicVisible) {
        // The argument order differs from ComponentDeclaration: the loader comes second and the
        // component name third.
        this.owningApplicationPackage = owningApplicationPackage;
        this.owningClassLoader = owningClassLoader;
        this.componentName = componentName;
        this.componentClass = componentClass;
        this.serviceElement = serviceElement;
        this.factoryMethod = factoryMethod;
        this.category = category;
        this.publicInterfaceClass = publicInterfaceClass;
        this.description = description;
        this.publicVisible = publicVisible;
    }

    public String getOwningApplicationPackage() {
        return owningApplicationPackage;
    }

    public String getComponentName() {
        return componentName;
    }

    public String getComponentClass() {
        return componentClass;
    }

    public ClassLoader getOwningClassLoader() {
        return owningClassLoader;
    }

    public Element getServiceElement() {
        return serviceElement;
    }

    public String getFactoryMethod() {
        return factoryMethod;
    }

    public String getCategory() {
        return category;
    }

    public String getPublicInterfaceClass() {
        return publicInterfaceClass;
    }

    public String getDescription() {
        return description;
    }

    public boolean isPublicVisible() {
        return publicVisible;
    }

    /**
     * Get the service identifier to find the service in the service directory.
     *
     * @return the name of the service prefixed by the applicationPackage i.e. 'locationrr.Module1'
     */
    public String getComponentIdentifier() {
        // Joins the package and name with a dot, e.g. "app" and "Mod1" give "app.Mod1". A null
        // part prints as "null", and a dot inside either part makes two identifiers
        // indistinguishable.
        return owningApplicationPackage + "." + componentName;
    }
}
