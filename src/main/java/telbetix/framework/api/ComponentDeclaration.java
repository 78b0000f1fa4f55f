package telbetix.framework.api;

import org.w3c.dom.Element;

/**
 * Description of a ComponentDeclaration.
 */
public class ComponentDeclaration {
    /**
     * The class exposes getters only, so every field keeps the value given to the constructor.
     */
    private String componentTypeName;
    private String owningApplicationPackage;
    /**
     * Holds a class name as text, not a Class object; the same holds for publicInterfaceClass.
     */
    private String componentClass;
    private String factoryMethod;
    /**
     * Kept next to the class name so the name can be resolved against this loader rather than the
     * caller's.
     */
    private ClassLoader owningClassLoader;
    private Element componentDeclarationConfig;
    private String category;
    private String publicInterfaceClass;
    private String description;
    private boolean publicVisible;

    /**
     * Constructor.
     *
     * @param componentTypeName Name of the component Type.
     * @param owningApplicationPackage data about the owning application package name
     * @param owningClassLoader the classloader which loaded the class.
     * @param componentClass the implementing class
     * @param componentDeclarationConfig the extended Configuration which describe the component
     * @param factoryMethod the name of the Factory method.
     * @param category The category of the component (e.g. &quot;Inventory&quot;, &quot;System&quot; ...)
     * @param publicInterfaceClass name of the publicly visible interface(name of the interface class)
     * @param description simple description of the component
     * @param publicVisible is this component visible to other parts in the repsective package or is it private
     *                      to the package.
     */
    public ComponentDeclaration(String componentTypeName,
                                String owningApplicationPackage,
                                ClassLoader owningClassLoader,
                                String componentClass,
                                Element componentDeclarationConfig,
                                String factoryMethod,
                                String category,
                                String publicInterfaceClass,
                                String description,
                                boolean publicVisible) {
        // No argument is checked, so a null is stored and later returned by its getter unchanged.
        this.componentTypeName = componentTypeName;
        this.owningApplicationPackage = owningApplicationPackage;
        this.owningClassLoader = owningClassLoader;
        this.componentClass = componentClass;
        // The DOM element is held by reference, so later edits to its document show through
        // getComponentDeclarationConfig.
        this.componentDeclarationConfig = componentDeclarationConfig;
        this.factoryMethod = factoryMethod;
        this.category = category;
        this.publicInterfaceClass = publicInterfaceClass;
        this.description = description;
        this.publicVisible = publicVisible;
    }

    public String getOwningApplicationPackage() {
        return owningApplicationPackage;
    }

    public String getComponentClass() {
        return componentClass;
    }

    public ClassLoader getOwningClassLoader() {
        return owningClassLoader;
    }

    public Element getComponentDeclarationConfig() {
        return componentDeclarationConfig;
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

    public String getComponentTypeName() {
        return componentTypeName;
    }
}
