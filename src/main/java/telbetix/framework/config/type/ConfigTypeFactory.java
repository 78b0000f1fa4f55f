package telbetix.framework.config.type;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import telbetix.framework.api.ComponentException;
import telbetix.framework.api.IConfigTypeFactory;
import telbetix.framework.api.IConfigurationType;

/**
 * Factory which reads configuration types from their XML form, a "configuration-type" element holding
 * "attribute" and "config-group" elements.
 */
public class ConfigTypeFactory implements IConfigTypeFactory {

    @Override
    public IConfigurationType readFromXML(InputStream inputStream) throws ComponentException {
        // Parser setup, XML and read failures all become ComponentException, so callers handle a
        // single checked type.
        try {
            DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
            return readFromXML(builderFactory.newDocumentBuilder().parse(inputStream).getDocumentElement());
        } catch (ParserConfigurationException | SAXException | IOException e) {
            throw new ComponentException("Failed to read configuration type: " + e.getMessage(), e);
        }
    }

    @Override
    public IConfigurationType readFromXML(Element configurationTypeElement) throws ComponentException {
        return new ConfigurationType(configurationTypeElement);
    }

    /**
     * Get the child elements of the given name in document order.
     *
     * @param parent the parent element.
     * @param name the tag name of the children.
     * @return the matching child elements.
     */
    public static List<Element> childElements(Element parent, String name) {
        List<Element> children = new ArrayList<Element>();
        // Only direct children are collected, unlike getElementsByTagName, which searches all
        // descendants. Without this, a nested "config-group" would also count as a top-level
        // group. Text and comment nodes are skipped.
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            // getNodeName is the qualified name, so a prefixed tag such as "x:attribute" does not
            // match "attribute".
            if (child instanceof Element && child.getNodeName().equals(name)) {
                children.add((Element) child);
            }
        }
        return children;
    }

    /**
     * Get the value of an attribute.
     *
     * @param element the element holding the attribute.
     * @param name the attribute name.
     * @return the value, or null if the element has no such attribute.
     */
    public static String attribute(Element element, String name) {
        // getAttribute cannot tell an absent attribute from an empty one, so hasAttribute is
        // checked first.
        return element.hasAttribute(name) ? element.getAttribute(name) : null;
    }
}
