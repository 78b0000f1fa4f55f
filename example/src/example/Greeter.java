/*
 * Builds greetings from the text of the first "text" element inside the component's service
 * configuration, and takes part in the framework life cycle as a managed component. initialize
 * must run first, since greet, validate and the startup and shutdown messages all read the
 * configuration element and the configuration type it stores. validate reports an error when the
 * type requires "greeting/text" but no text element is present.
 */
package example;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import telbetix.framework.api.ComponentDirectoryFactory;
import telbetix.framework.api.ComponentException;
import telbetix.framework.api.ConfigFactory;
import telbetix.framework.api.IConfigElementType;
import telbetix.framework.api.IConfiguration;
import telbetix.framework.api.IConfigurationType;
import telbetix.framework.api.ManagedComponent;
import telbetix.framework.api.validation.ValidationRecord;
import telbetix.framework.api.validation.ValidationResult;
import telbetix.framework.api.validation.ValidationType;

/**
 * A component that greets with the text of its configuration, "greeting/text".
 */
public class Greeter implements ManagedComponent {
    private IConfigurationType configurationType;
    private Element configElement;

    @Override
    public void initialize(String serviceType, Element typeElement, Element configElement) throws ComponentException {
        // Parsed once here so that validate can later look up the occurrence limits of
        // "greeting/text" without reading the XML again.
        this.configurationType = ComponentDirectoryFactory.getConfigTypeFactory().readFromXML(typeElement);
        this.configElement = configElement;
    }

    /**
     * Greet someone.
     *
     * @param name who to greet.
     * @return the greeting.
     */
    public String greet(String name) {
        return text() + ", " + name + "!";
    }

    private String text() {
        // getElementsByTagName searches all descendants in document order, not only direct
        // children, so a nested "text" element also counts; only the first match is used, and with
        // none the result is null.
        NodeList texts = configElement.getElementsByTagName("text");
        return texts.getLength() == 0 ? null : texts.item(0).getTextContent();
    }

    @Override
    public ValidationResult validate(IConfiguration configuration) {
        ValidationResult result = new ValidationResult();
        IConfigElementType text = configurationType.findByName("greeting/text");
        // An entry with min-occurs 0 never fails here; with min-occurs 1 or more, a missing text
        // yields one ERROR record whose message is the entry's display name followed by " is
        // missing".
        if (text.minOccurs() > 0 && text() == null) {
            result.addRecord(new ValidationRecord(ValidationType.ERROR, text.getDisplayName() + " is missing", "greeting", "text"));
        }
        return result;
    }

    @Override
    public void onStartup() {
        System.out.println("started: " + text());
    }

    @Override
    public void onShutdown() {
        System.out.println("stopped: " + text());
    }

    @Override
    public void release() {
    }

    @Override
    public ConfigFactory getConfigFactory() {
        return null;
    }

    @Override
    public IConfigurationType getConfigurationType() {
        return configurationType;
    }

    @Override
    public IConfiguration getConfiguration() {
        return null;
    }

    @Override
    public void setConfiguration(IConfiguration configuration) {
    }

    @Override
    public IConfiguration getDefaultConfiguration() {
        return null;
    }

    @Override
    public String getLocalizedString(String code, String defaultValue) {
        // The default is returned unchanged for every code, so nothing is translated.
        return defaultValue;
    }
}
