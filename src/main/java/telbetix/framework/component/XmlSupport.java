/*
 * Wraps the JDK's DOM parser and identity transformer so that every XML failure in the directory
 * and repository surfaces as a ComponentException with the file or cause in its message. Each call
 * creates its own builder or transformer. Writing first serializes the whole document to text,
 * then replaces the file with it.
 */
package telbetix.framework.component;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.file.Files;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import telbetix.framework.api.ComponentException;

/**
 * Reading and writing of the XML files and elements of the component directory.
 */
final class XmlSupport {

    /**
     * Not instantiable; every member is static.
     */
    private XmlSupport() {
    }

    static Document newDocument() throws ComponentException {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        } catch (ParserConfigurationException e) {
            throw new ComponentException("Failed to create XML document: " + e.getMessage(), e);
        }
    }

    static Document parse(File file) throws ComponentException {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
        } catch (ParserConfigurationException | SAXException | IOException e) {
            throw new ComponentException("Failed to read " + file + ": " + e.getMessage(), e);
        }
    }

    static void write(Document document, File file) throws ComponentException {
        try {
            // Files.writeString writes UTF-8 and creates or truncates the file; because toText
            // omits the XML declaration, the file has none.
            Files.writeString(file.toPath(), toText(document));
        } catch (IOException e) {
            throw new ComponentException("Failed to write " + file + ": " + e.getMessage(), e);
        }
    }

    /**
     * Get a node as XML text, without XML declaration.
     */
    static String toText(Node node) throws ComponentException {
        try {
            // A transformer without a stylesheet copies its input unchanged, so this serializes
            // any node, from a single element to a whole document.
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter text = new StringWriter();
            transformer.transform(new DOMSource(node), new StreamResult(text));
            return text.toString();
        } catch (TransformerException e) {
            throw new ComponentException("Failed to write XML: " + e.getMessage(), e);
        }
    }

    /**
     * Get the content of an element as XML text, without the element's own tags.
     */
    static String contentToText(Node node) throws ComponentException {
        StringBuilder text = new StringBuilder();
        // Each child, including text and whitespace nodes, is serialized on its own and the pieces
        // are joined. Example: <service-configuration><text>Hi</text></service-configuration>
        // yields "<text>Hi</text>"; an element without children yields no text.
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            text.append(toText(child));
        }
        return text.toString();
    }
}
