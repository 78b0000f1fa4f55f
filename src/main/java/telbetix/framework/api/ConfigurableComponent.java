package telbetix.framework.api;

import org.w3c.dom.Element;

/**
 * A ConfigurableComponent is one which supports a configuration during creation.
 * The services XML-element may contain a "service-configuration" node which contains the configuration.
 */
public interface ConfigurableComponent {

    /**
     * Initialize the configurable. The service-xml element is also provided.
     * @param serviceType the name of the service type.
     * @param typeElement The type of the given configuration. The type is used to allow
     * lazy XML parsing.The type tree contains all available config parameter which are available.
     * @param configElement the complete service-configuration config Element.
     * @throws ComponentException If initialization failed.
     */
    void initialize(String serviceType,Element typeElement, Element configElement) throws ComponentException;

    /**
     * Release the resources of the service.
     */
    void release();
}
