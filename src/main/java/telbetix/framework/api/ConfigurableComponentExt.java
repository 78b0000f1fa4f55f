package telbetix.framework.api;

/**
 * This interface defines methods which are used to init a service &amp; release it.
 */
public interface ConfigurableComponentExt {
    /**
     * Initialize the service.
     *
     * @param serviceName name of the service
     * @param typeElement the type of the XML-document within the config Element. Is used for XPath evaluation
     * @param configElement the "service-configuration" config element of the service. The "service-configuration"
     * tag within the XML is not passed.
     * @throws ComponentException If initialization failed.
     */
    void initialize(String serviceName,String typeElement,String configElement) throws ComponentException;

    /**
     * Release the service. This method should cleanly release the resources.
     */
    void release();
}
