/*
 * Exercises the component directory end to end on a temporary base folder. It covers packages
 * found as sub-folders, component types declared per package, and service instances declared in
 * one shared file. It also covers reflective creation and injection, lifecycle signals, deletion
 * hooks, locks and error cases. setUp writes these files and initializes the directory before each
 * test. Some tests initialize again on the same folder to show that created or deleted instances
 * are kept. The nested Recorder, Greeter and Store classes count lifecycle calls so the assertions
 * can check how often the directory made them.
 */
package telbetix.framework.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;

import telbetix.framework.api.ComponentDeclaration;
import telbetix.framework.api.ComponentDirectory;
import telbetix.framework.api.ComponentDirectoryFactory;
import telbetix.framework.api.ComponentDirectoryResult;
import telbetix.framework.api.ComponentException;
import telbetix.framework.api.ComponentInstanceInfo;
import telbetix.framework.api.ConfigFactory;
import telbetix.framework.api.ConfigurableComponentExt;
import telbetix.framework.api.IComponentDeletionHook;
import telbetix.framework.api.IConfiguration;
import telbetix.framework.api.IConfigurationType;
import telbetix.framework.api.InjectComponent;
import telbetix.framework.api.ManagedComponent;
import telbetix.framework.api.validation.ValidationRecord;
import telbetix.framework.api.validation.ValidationResult;
import telbetix.framework.api.validation.ValidationType;

public class ComponentDirectoryTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Holds one folder per application package plus the shared services.xml.
     */
    private File base;
    private ComponentDirectory directory;

    @Before
    public void setUp() throws Exception {
        // Both "demo" and "other" are package folders, but only demo declares component types, so
        // other is expected to list none.
        base = folder.newFolder("base");
        File demo = new File(base, "demo");
        demo.mkdir();
        new File(base, "other").mkdir();
        // Greeter is declared with a category, an interface, a description, public visibility and
        // a configuration type. Store has only a class and a factory method, so its optional
        // fields are expected to read back null.
        Files.writeString(new File(demo, "components.xml").toPath(), "<components>"
                + "<component-type name='Greeter' class='" + Greeter.class.getName() + "' category='System'"
                + "  interface='" + ConfigurableComponentExt.class.getName() + "' description='Says hello' public='true'>"
                + "  <configuration-type><config-group name='main'><config-param name='greeting' type='string'/></config-group></configuration-type>"
                + "</component-type>"
                + "<component-type name='Store' class='" + Store.class.getName() + "' factory-method='create'/>"
                + "</components>");
        // Declares three instances in this order: greeter with a configuration, store without one,
        // and ghost, whose type Missing is declared nowhere, so it is listed but cannot be
        // created.
        Files.writeString(new File(base, "services.xml").toPath(), "<services>"
                + "<service package='demo' name='greeter' type='Greeter' description='First greeter'>"
                + "  <service-configuration><greeting>Hello</greeting></service-configuration>"
                + "</service>"
                + "<service package='demo' name='store' type='Store'/>"
                + "<service package='demo' name='ghost' type='Missing'/>"
                + "</services>");
        // A jar placed in the package folder lets the tests check that the package's class loader
        // sees resources packed inside it.
        try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(demo, "demo.jar")))) {
            jar.putNextEntry(new ZipEntry("demo/greeting.txt"));
            jar.write("Hello".getBytes(StandardCharsets.UTF_8));
        }
        directory = initialize();
    }

    /**
     * Initializes again on the same base folder and returns the fresh directory, so tests can see
     * what survives a new initialization.
     */
    private ComponentDirectory initialize() throws ComponentException {
        ComponentDirectoryFactory.initialize(base);
        return ComponentDirectoryFactory.getInstance();
    }

    @Test
    public void listsPackagesTypesAndClasses() throws Exception {
        // The packages are expected in this order, and "other" is listed even though it holds no
        // files.
        assertEquals(List.of("demo", "other"), directory.getApplicationPackages());
        assertNotNull(directory.getClassLoaderForApplicationPackage("demo").getResource("demo/greeting.txt"));
        List<ComponentDeclaration> types = directory.getServiceTypes("demo");
        assertEquals("Greeter", types.get(0).getComponentTypeName());
        assertEquals("System", types.get(0).getCategory());
        assertTrue(types.get(0).isPublicVisible());
        // Types keep their components.xml order: index 0 is Greeter and index 1 is Store.
        assertEquals("create", types.get(1).getFactoryMethod());
        assertNull(types.get(1).getCategory());
        assertEquals(2, directory.getComponentDeclarations().size());
        assertTrue(directory.getServiceTypes("other").isEmpty());
        assertSame(Greeter.class, directory.getClassForApplicationPackage("demo", Greeter.class.getName()));
        // ghost still counts as an instance despite its unknown type; at index 2 of the list
        // across all packages, its component type is null.
        assertEquals(3, directory.getComponentInstances("demo").size());
        assertNull(directory.getComponentInstances().get(2).getComponentType());
    }

    @Test
    public void createdInstanceIsFoundAgainAfterNewInitialize() throws Exception {
        // The new instance is appended after the three declared ones, at index 3. It survives a
        // fresh initialize, with a full name made of package, dot and name.
        directory.createComponentInstance("demo", "Greeter", "second", "Second greeter");
        assertEquals("second", directory.getComponentInstances("demo").get(3).getComponentName());

        ComponentInstanceInfo found = initialize().getComponentInstances("demo").get(3);
        assertEquals("demo.second", found.getFullQualifiedName());
        assertEquals("Second greeter", found.getDescription());
        assertEquals("Greeter", found.getComponentType().getComponentTypeName());
    }

    @Test
    public void getComponentInjectsAndInitializes() throws Exception {
        // Components are fetched either by full name and class or by package and name; both ways
        // must give the same objects that injection wired together.
        Greeter greeter = directory.getComponent("demo.greeter", Greeter.class);
        Store store = (Store) directory.getComponent("demo", "store");

        // Greeter's injected field gives no service name and still resolves to store, while Store
        // names "demo.greeter" explicitly. The two mutual references must point at exactly these
        // two objects.
        assertSame(store, greeter.store);
        assertSame(greeter, store.greeter);
        assertTrue(store.madeByFactory);
        // The Element-based initialize receives the type name and the configuration-type and
        // service-configuration elements. The String-based one receives the service name, the
        // configuration type as XML text with double-quoted attributes, and only the inner content
        // of service-configuration.
        assertEquals("Greeter", greeter.serviceType);
        assertEquals("configuration-type", greeter.typeElement.getTagName());
        assertEquals("service-configuration", greeter.configElement.getTagName());
        assertEquals("greeter", greeter.extName);
        assertTrue(greeter.extType.startsWith("<configuration-type><config-group name=\"main\">"));
        assertEquals("<greeting>Hello</greeting>", greeter.extConfig);
        // The answer is true only for an instance whose class implements the given interface.
        assertTrue(directory.isInterfaceSupportedByComponent("demo.store", IComponentDeletionHook.class));
        assertFalse(directory.isInterfaceSupportedByComponent("demo.greeter", IComponentDeletionHook.class));
        assertSame(Store.class, directory.getComponentClass("demo", "store"));
    }

    @Test
    public void lifecycleLeavesOutTheComponentWithValidationError() throws Exception {
        // The instance is created without a configuration, so Greeter.validate reports the ERROR
        // "greeting missing".
        directory.createComponentInstance("demo", "Greeter", "broken", null);

        // Only the failing instance is returned, with the validation message as its error cause;
        // instances without errors are not listed.
        List<ComponentDirectoryResult> failed = directory.initializeLifeCylcManagedComponents();
        assertEquals(1, failed.size());
        assertEquals("demo.broken", failed.get(0).getComponentName());
        assertEquals("greeting missing", failed.get(0).getErrorCause().getMessage());

        // Startup reports no failures here. The broken instance is skipped and never started, and
        // a second signal does not start greeter again.
        assertTrue(directory.signalStartup().isEmpty());
        Greeter greeter = directory.getComponent("demo.greeter", Greeter.class);
        Greeter broken = directory.getComponent("demo.broken", Greeter.class);
        assertEquals(1, greeter.startups);
        assertEquals(0, broken.startups);
        directory.signalStartup();
        assertEquals(1, greeter.startups);

        // Shutdown reaches each started component once, including store, which is reached here
        // through greeter's injected field.
        assertTrue(directory.signalShutdown().isEmpty());
        assertEquals(1, greeter.shutdowns);
        assertEquals(1, greeter.store.shutdowns);
    }

    @Test
    public void deletionRefusedByAHookThenAllowed() throws Exception {
        // Store's deletion hook reports that it references greeter, so the deletion is refused
        // with an exception and the instance count stays at 3.
        assertThrows(ComponentException.class, () -> directory.deleteComponentInstance("demo", "greeter"));
        assertEquals(3, directory.getComponentInstances().size());

        directory.initializeLifeCylcManagedComponents();
        directory.signalStartup();
        Store store = directory.getComponent("demo.store", Store.class);
        // Deleting a started component shuts it down and releases it once each, and it can no
        // longer be fetched. The deletion survives a fresh initialize, which leaves 2 instances.
        directory.deleteComponentInstance("demo", "store");

        assertEquals(1, store.shutdowns);
        assertEquals(1, store.releases);
        assertThrows(ComponentException.class, () -> directory.getComponent("demo", "store"));
        assertEquals(2, initialize().getComponentInstances().size());
    }

    @Test
    public void lockIsHeldByItsFirstOwnerUntilItUnlocks() {
        // A second owner's lock request leaves the first owner in place, and the second owner's
        // unlock does not release it. isLockedComponent answers the owner's name, or null once
        // that owner unlocks.
        directory.lockComponent("demo", "greeter", "alice");
        directory.lockComponent("demo", "greeter", "bob");
        assertEquals("alice", directory.isLockedComponent("demo", "greeter", "bob"));
        directory.unLockComponent("demo", "greeter", "bob");
        assertEquals("alice", directory.isLockedComponent("demo", "greeter", "alice"));
        directory.unLockComponent("demo", "greeter", "alice");
        assertNull(directory.isLockedComponent("demo", "greeter", "alice"));
    }

    @Test
    public void errorsGiveComponentException() throws Exception {
        // A file instead of a folder cannot serve as the base.
        assertThrows(ComponentException.class, () -> ComponentDirectoryFactory.initialize(new File(base, "services.xml")));
        // An unknown package gives a null class loader, while the lookups below on unknown names
        // throw instead.
        assertNull(directory.getClassLoaderForApplicationPackage("nothing"));
        assertThrows(ComponentException.class, () -> directory.getClassForApplicationPackage("nothing", Greeter.class.getName()));
        assertThrows(ComponentException.class, () -> directory.getClassForApplicationPackage("demo", "demo.Nothing"));
        assertThrows(ComponentException.class, () -> directory.createComponentInstance("nothing", "Greeter", "g", null));
        assertThrows(ComponentException.class, () -> directory.createComponentInstance("demo", "Nothing", "g", null));
        // greeter already exists in demo, so a second instance with that name is refused.
        assertThrows(ComponentException.class, () -> directory.createComponentInstance("demo", "Greeter", "greeter", null));
        assertThrows(ComponentException.class, () -> directory.getComponent("demo", "nothing"));
        // ghost is declared, but its type Missing is not, so the instance cannot be created.
        assertThrows(ComponentException.class, () -> directory.getComponent("demo", "ghost"));
        // demo.store exists but is not a Greeter, so the typed lookup fails.
        assertThrows(ComponentException.class, () -> directory.getComponent("demo.store", Greeter.class));
        assertThrows(ComponentException.class, () -> directory.deleteComponentInstance("demo", "nothing"));
    }

    /** The recording base of the test's components. */
    public abstract static class Recorder implements ManagedComponent {
        /**
         * These fields are package-private so the tests can read them directly. The first three
         * hold what the Element-based initialize received, and the counters record how often each
         * lifecycle method ran.
         */
        String serviceType;
        Element typeElement;
        Element configElement;
        int startups;
        int shutdowns;
        int releases;

        @Override
        public void initialize(String serviceType, Element typeElement, Element configElement) {
            this.serviceType = serviceType;
            this.typeElement = typeElement;
            this.configElement = configElement;
        }

        @Override
        public void release() {
            releases++;
        }

        @Override
        public void onStartup() {
            startups++;
        }

        @Override
        public void onShutdown() {
            shutdowns++;
        }

        @Override
        public ValidationResult validate(IConfiguration configuration) {
            // An empty result means every subclass that keeps this validate, such as Store, passes
            // validation.
            return new ValidationResult();
        }

        @Override
        public ConfigFactory getConfigFactory() {
            return null;
        }

        @Override
        public IConfigurationType getConfigurationType() {
            return null;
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
            // Returns the caller's default unchanged, so no localization is applied.
            return defaultValue;
        }
    }

    /** Injects the store by its field name; an ERROR without a greeting. */
    public static class Greeter extends Recorder implements ConfigurableComponentExt {
        /**
         * No serviceName is given, so the target is resolved from the field name "store".
         */
        @InjectComponent
        Store store;
        String extName;
        String extType;
        String extConfig;

        /**
         * This second initialize receives the service name and XML text instead of elements.
         */
        @Override
        public void initialize(String serviceName, String typeElement, String configElement) {
            extName = serviceName;
            extType = typeElement;
            extConfig = configElement;
        }

        @Override
        public ValidationResult validate(IConfiguration configuration) {
            // Relies on configElement having been set by the Element-based initialize before
            // validation. A missing greeting element gives one ERROR for parameter greeting in
            // group main.
            ValidationResult result = new ValidationResult();
            if (configElement.getElementsByTagName("greeting").getLength() == 0) {
                result.addRecord(new ValidationRecord(ValidationType.ERROR, "greeting missing", "main", "greeting"));
            }
            return result;
        }
    }

    /** Made by its factory method; injects the greeter by its full name and refuses its deletion. */
    public static class Store extends Recorder implements IComponentDeletionHook {
        /**
         * Names the target by its full name "demo.greeter" instead of relying on the field name.
         */
        @InjectComponent(serviceName = "demo.greeter")
        Greeter greeter;
        boolean madeByFactory;

        /**
         * Named by factory-method='create' in components.xml; the flag shows the instance came
         * from here rather than from a plain constructor call.
         */
        public static Store create() {
            Store store = new Store();
            store.madeByFactory = true;
            return store;
        }

        @Override
        public boolean referencesComponentInstance(ComponentInstanceInfo componentInstanceToBeDeleted) {
            // Vetoes deletion only of an instance named "greeter", whatever its package, so
            // deleting store itself is allowed.
            return componentInstanceToBeDeleted.getComponentName().equals("greeter");
        }
    }
}
