package telbetix.framework.api;

import java.io.InputStream;

import org.w3c.dom.Element;

/**
 * Factory for creating different configuration xml structures.
 *
 */
public interface IConfigTypeFactory {
    /**
     * Create a new configuration type from a XML input stream.
     * @param inputStream the Input source where the XML data for the config type is read from.
     * @return the created Configuration type from the InputStream.
     * @throws ComponentException during creating the configuration type.
     */
    IConfigurationType readFromXML(InputStream inputStream) throws ComponentException;

    /**
     * Create a new configuration type from a XML element.
     * @param configurationTypeElement the XML element where the data for the config type is read from.
     * @return the created Configuration type from the element.
     * @throws ComponentException on parsing the configuration type.
     */
    IConfigurationType readFromXML(Element configurationTypeElement) throws ComponentException;
}
