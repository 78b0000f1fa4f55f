/*
 * Checks that the configuration type factory reads the XML type tree: attributes, nested groups,
 * parameters, pick lists and occurrence bounds. It also checks that path lookups and parent-chain
 * lookups find the expected element types. The factory is fetched from a directory initialized on
 * an empty temporary folder. Malformed XML and a non-numeric bound are both expected to fail with
 * ComponentException.
 */
package telbetix.framework.config.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import telbetix.framework.api.ComponentDirectoryFactory;
import telbetix.framework.api.ComponentException;
import telbetix.framework.api.IConfigElement;
import telbetix.framework.api.IConfigGroupType;
import telbetix.framework.api.IConfigParamType;
import telbetix.framework.api.IConfigTypeFactory;
import telbetix.framework.api.IConfigurationType;

public class ConfigTypeFactoryTest {

    /**
     * server occurs exactly once and holds two parameters plus a nested tls group that may repeat
     * without limit. peer's dynamic entry refers to another component's parameter, and &apos;
     * decodes to an apostrophe in its description.
     */
    private static final String TYPE = "<configuration-type>"
            + "<attribute name='version' display-name='Version' description='Format of this configuration'/>"
            + "<config-group name='server' display-name='Server' description='Where to listen' min-occurs='1' max-occurs='1'>"
            + "  <config-param name='port' type='int' default='8080' display-name='Port' description='TCP port'>"
            + "    <pick-list-entry value='8080' name='HTTP' description='plain'/>"
            + "    <pick-list-entry value='8443' name='HTTPS' description='secure'/>"
            + "  </config-param>"
            + "  <config-param name='peer' type='string'>"
            + "    <dyn-pick-list-entry reference='demo.store/server/port' description='the store&apos;s port'/>"
            + "  </config-param>"
            + "  <config-group name='tls' min-occurs='0' max-occurs='unbounded'><config-param name='cert' type='file'/></config-group>"
            + "</config-group>"
            + "</configuration-type>";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private IConfigTypeFactory factory() throws Exception {
        // The directory must be initialized before the factory can be fetched; an empty folder is
        // enough.
        ComponentDirectoryFactory.initialize(folder.getRoot());
        return ComponentDirectoryFactory.getConfigTypeFactory();
    }

    /**
     * Encodes the text as UTF-8 so the parser reads it from a byte stream.
     */
    private static InputStream xml(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void readsTheTypeTreeAndFindsItsElements() throws Exception {
        IConfigurationType type = factory().readFromXML(xml(TYPE));

        assertEquals("Version", type.getAttributeTypes().get(0).getDisplayName());
        IConfigGroupType server = type.getConfigGroupTypes().get(0);
        assertEquals("Where to listen", server.getDescription());
        IConfigParamType port = server.getConfigParamTypes().get(0);
        assertEquals("int", port.getConfigParamType());
        assertEquals("8080", port.getDefaultValue());
        // Pick-list entries keep document order, so index 1 is the 8443 entry.
        assertEquals("HTTPS", port.getPickList().get(1).getName());
        assertEquals("8443", port.getPickList().get(1).getValue());
        assertEquals("demo.store/server/port", server.getConfigParamTypes().get(1).getDynPickList().get(0).getReference());
        IConfigGroupType tls = server.getConfigGroupTypes().get(0);
        assertEquals(0, tls.minOccurs());
        // "unbounded" reads as Integer.MAX_VALUE, and a parameter without max-occurs reads as 1.
        assertEquals(Integer.MAX_VALUE, tls.maxOccurs());
        assertEquals(1, port.maxOccurs());

        // The returned objects must be the very ones reachable through the getters, not equal
        // copies.
        assertSame(server, type.findByName("server"));
        assertSame(tls.getConfigParamTypes().get(0), type.findByName("server/tls/cert"));
        // key is not declared under tls, and tls is not a top-level group, so both lookups give
        // null.
        assertNull(type.findByName("server/tls/key"));
        assertNull(type.findByName("tls"));

        IConfigElement serverGroup = element(null, "server");
        // Builds the chain server, tls, cert. The lookup must go by type names, since identifiers
        // such as "tls1" match no declared name.
        assertSame(tls.getConfigParamTypes().get(0), type.findTypeForElement(element(element(serverGroup, "tls"), "cert")));
    }

    @Test
    public void invalidInputGivesComponentException() throws Exception {
        IConfigTypeFactory factory = factory();
        // The root element is never closed, so parsing fails and the error arrives wrapped in
        // ComponentException.
        assertThrows(ComponentException.class, () -> factory.readFromXML(xml("<configuration-type>")));
        // min-occurs 'one' is not a number, so the group cannot be built.
        assertThrows(ComponentException.class, () -> factory.readFromXML(
                xml("<configuration-type><config-group name='server' min-occurs='one'/></configuration-type>")));
    }

    /**
     * A minimal config element whose parent is fixed at creation and ignored by setParent.
     * getIdentifier appends "1" to the type name, so it never equals the type name.
     */
    private static IConfigElement element(IConfigElement parent, String typeName) {
        return new IConfigElement() {
            @Override
            public void setParent(IConfigElement newParent) {
            }

            @Override
            public IConfigElement getParent() {
                return parent;
            }

            @Override
            public String getIdentifier() {
                return typeName + "1";
            }

            @Override
            public String getTypeName() {
                return typeName;
            }
        };
    }
}
