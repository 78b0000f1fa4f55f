/*
 * Discovers application packages under a base directory, loads their component types and stored
 * instances, and creates component objects on demand through reflection, field injection and
 * configuration. Every lookup uses one identifier, package + "." + instance name, which keys the
 * instances, the cache of created components, the initialized and started sets and the locks.
 * initializeComponentDirectory must run first. Creation then happens lazily in getComponent, and
 * the life cycle runs initializeLifeCylcManagedComponents, signalStartup and signalShutdown in
 * that order, moving identifiers between the initialized and started sets. Creating and deleting
 * instances updates both the in-memory map and the repository file.
 */
package telbetix.framework.component;

import static telbetix.framework.config.type.ConfigTypeFactory.attribute;
import static telbetix.framework.config.type.ConfigTypeFactory.childElements;

import java.io.File;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.w3c.dom.Element;

import telbetix.framework.api.ComponentDeclaration;
import telbetix.framework.api.ComponentDirectory;
import telbetix.framework.api.ComponentDirectoryResult;
import telbetix.framework.api.ComponentException;
import telbetix.framework.api.ComponentInstanceInfo;
import telbetix.framework.api.ComponentInstanceRepository;
import telbetix.framework.api.ConfigurableComponent;
import telbetix.framework.api.ConfigurableComponentExt;
import telbetix.framework.api.IComponentDeletionHook;
import telbetix.framework.api.InjectComponent;
import telbetix.framework.api.ManagedComponentBase;
import telbetix.framework.api.validation.ValidationRecord;
import telbetix.framework.api.validation.ValidationType;

/**
 * The ComponentDirectory of the framework. Each sub-directory of the base directory is an application package:
 * its "*.jar" files are loaded by a class loader of its own, and its optional "components.xml" declares its
 * component types. The component instances of all packages are kept in the base directory's "services.xml".
 */
public class ComponentDirectoryImpl implements ComponentDirectory {
    /**
     * One loader per package name; the TreeMap keeps the names sorted for getApplicationPackages.
     */
    private final Map<String, ClassLoader> classLoaders = new TreeMap<String, ClassLoader>();
    /**
     * Component types per package, keyed by type name: packages in sorted order, and types in the
     * order of components.xml.
     */
    private final Map<String, Map<String, ComponentDeclaration>> declarations = new TreeMap<String, Map<String, ComponentDeclaration>>();
    /**
     * Every known instance keyed by its full identifier. Load order comes first (packages sorted,
     * then services.xml order), followed by instances created at runtime. An entry has a null type
     * when services.xml names a type that its package does not declare.
     */
    private final Map<String, ComponentInstanceInfo> instances = new LinkedHashMap<String, ComponentInstanceInfo>();
    /**
     * Cache of created component objects; an entry exists from just after construction, before
     * injection and initialize have finished.
     */
    private final Map<String, Object> components = new HashMap<String, Object>();
    /**
     * Identifiers that passed the last initializeLifeCylcManagedComponents run, in instance order;
     * signalStartup walks this set.
     */
    private final Set<String> initialized = new LinkedHashSet<String>();
    /**
     * Identifiers whose onStartup succeeded and that have not been shut down since.
     */
    private final Set<String> started = new LinkedHashSet<String>();
    /**
     * Lock holder per identifier; there is at most one holder at a time.
     */
    private final Map<String, String> locks = new HashMap<String, String>();
    private ComponentInstanceRepository repository;

    @Override
    public void initializeComponentDirectory(File baseDirectory) throws ComponentException {
        // listFiles returns null when the path is not a directory or cannot be read, hence the
        // check below; plain files in the base directory are not packages.
        File[] packageDirectories = baseDirectory.listFiles(File::isDirectory);
        if (packageDirectories == null) {
            throw new ComponentException("Base directory " + baseDirectory + " is not a directory");
        }
        // Created before the loop because each package's stored instances are read from it right
        // after that package's types.
        repository = new ComponentInstanceRepositoryImpl(new File(baseDirectory, "services.xml"));
        // Sorting gives a fixed package order whatever order the file system lists them in.
        Arrays.sort(packageDirectories);
        for (File packageDirectory : packageDirectories) {
            String applicationPackage = packageDirectory.getName();
            ClassLoader classLoader = createClassLoader(packageDirectory);
            Map<String, ComponentDeclaration> types = readComponentTypes(applicationPackage, classLoader,
                    new File(packageDirectory, "components.xml"));
            classLoaders.put(applicationPackage, classLoader);
            declarations.put(applicationPackage, types);
            // Only this package's type map is passed, so a service naming a type of another
            // package gets a null type; services of packages without a directory are never loaded.
            for (ComponentInstanceInfo instance : repository.loadComponentInstances(applicationPackage, types)) {
                instances.put(instance.getFullQualifiedName(), instance);
            }
        }
    }

    private ClassLoader createClassLoader(File packageDirectory) throws ComponentException {
        // Only files directly in the package directory and ending in ".jar" count; with none, the
        // loader finds only classes of its parent.
        File[] jars = packageDirectory.listFiles((directory, name) -> name.endsWith(".jar"));
        // URLClassLoader searches its URLs in order, so when two jars hold the same class, the jar
        // whose name sorts first wins on every start.
        Arrays.sort(jars);
        URL[] urls = new URL[jars.length];
        try {
            for (int i = 0; i < jars.length; i++) {
                urls[i] = jars[i].toURI().toURL();
            }
        } catch (MalformedURLException e) {
            throw new ComponentException("Invalid jar in " + packageDirectory + ": " + e.getMessage(), e);
        }
        // The framework's own loader is the parent, so API types such as ManagedComponentBase are
        // shared by all packages. Each package's own classes stay separate: the same class name in
        // two packages yields two distinct classes.
        return new URLClassLoader(urls, ComponentDirectoryImpl.class.getClassLoader());
    }

    private Map<String, ComponentDeclaration> readComponentTypes(String applicationPackage, ClassLoader classLoader,
                                                                 File componentsFile) throws ComponentException {
        Map<String, ComponentDeclaration> types = new LinkedHashMap<String, ComponentDeclaration>();
        if (componentsFile.exists()) {
            for (Element type : childElements(XmlSupport.parse(componentsFile).getDocumentElement(), "component-type")) {
                // A repeated type name replaces the earlier declaration but keeps its first
                // position, since a LinkedHashMap keeps insertion order on re-insert.
                // Boolean.parseBoolean is true only for "true" in any letter case, so a missing or
                // other value makes the type non-public.
                types.put(attribute(type, "name"), new ComponentDeclaration(attribute(type, "name"), applicationPackage,
                        classLoader, attribute(type, "class"), type, attribute(type, "factory-method"),
                        attribute(type, "category"), attribute(type, "interface"), attribute(type, "description"),
                        Boolean.parseBoolean(attribute(type, "public"))));
            }
        }
        return types;
    }

    @Override
    public Class<?> getClassForApplicationPackage(String applicationPackage, String className) throws ComponentException {
        ClassLoader classLoader = classLoaders.get(applicationPackage);
        if (classLoader == null) {
            throw new ComponentException("Unknown application package " + applicationPackage);
        }
        try {
            return classLoader.loadClass(className);
        } catch (ClassNotFoundException e) {
            throw new ComponentException("Class " + className + " not found in application package " + applicationPackage, e);
        }
    }

    /**
     * Identifiers are package + "." + instance name, such as "demo.greeter"; an unknown one fails
     * here instead of yielding null.
     */
    private ComponentInstanceInfo instance(String componentIdentifier) throws ComponentException {
        ComponentInstanceInfo instance = instances.get(componentIdentifier);
        if (instance == null) {
            throw new ComponentException("Unknown component instance " + componentIdentifier);
        }
        return instance;
    }

    private ComponentDeclaration declaration(ComponentInstanceInfo instance) throws ComponentException {
        // A null type means services.xml names a type that the package's components.xml does not
        // declare; such an instance can be listed but never created.
        if (instance.getComponentType() == null) {
            throw new ComponentException("The type of component instance " + instance.getFullQualifiedName()
                    + " is not declared by its application package");
        }
        return instance.getComponentType();
    }

    @Override
    public <T> T getComponent(String componentName, Class<T> serviceClass) throws ComponentException {
        // Resolving first makes an unknown name fail before any creation. A component of the wrong
        // class is still created and cached before the class check below fails.
        ComponentInstanceInfo instance = instance(componentName);
        Object component = getComponent(instance.getOwningApplicationPackage(), instance.getComponentName());
        if (!serviceClass.isInstance(component)) {
            throw new ComponentException("Component " + componentName + " is not a " + serviceClass.getName());
        }
        return serviceClass.cast(component);
    }

    @Override
    public Object getComponent(String applicationPackage, String serviceName) throws ComponentException {
        ComponentInstanceInfo instance = instance(applicationPackage + "." + serviceName);
        Object component = components.get(instance.getFullQualifiedName());
        // The first call for an instance builds it, and later calls return the cached object,
        // including an object that is still being built while its fields are injected.
        return component != null ? component : createComponent(instance);
    }

    private Object createComponent(ComponentInstanceInfo instance) throws ComponentException {
        ComponentDeclaration type = declaration(instance);
        Class<?> componentClass = getClassForApplicationPackage(instance.getOwningApplicationPackage(), type.getComponentClass());
        String identifier = instance.getFullQualifiedName();
        try {
            // Without a factory method the class needs a no-argument constructor. With one,
            // getMethod finds only a public method without parameters, and invoke with a null
            // target works only if that method is static.
            Object component = type.getFactoryMethod() == null ? componentClass.getDeclaredConstructor().newInstance()
                    : componentClass.getMethod(type.getFactoryMethod()).invoke(null);
            // kept before the fields are filled, so that two components may inject each other
            components.put(identifier, component);
            // Injection runs before initialize. For A and B injecting each other, B is created,
            // injected with the cached A and initialized while A itself is not yet initialized.
            injectComponents(instance, component);
            // Either element may be absent, and initialize then receives null for it.
            Element typeElement = firstChild(type.getComponentDeclarationConfig(), "configuration-type");
            Element configElement = firstChild(instance.getServiceElement(), "service-configuration");
            // A component implementing both interfaces gets both initialize calls, the DOM form
            // first.
            if (component instanceof ConfigurableComponent) {
                ((ConfigurableComponent) component).initialize(type.getComponentTypeName(), typeElement, configElement);
            }
            // The extended form gets text instead of DOM: the type element with its own tags, and
            // the configuration only as its content, e.g. "<text>Hi</text>" for a
            // service-configuration holding just that element.
            if (component instanceof ConfigurableComponentExt) {
                ((ConfigurableComponentExt) component).initialize(instance.getComponentName(),
                        typeElement == null ? null : XmlSupport.toText(typeElement),
                        configElement == null ? null : XmlSupport.contentToText(configElement));
            }
            return component;
        } catch (Exception e) {
            // Dropping the half-built entry lets a later call start again from scratch; components
            // created for injection remain cached.
            components.remove(identifier);
            // An exception thrown inside a constructor or factory method arrives as
            // InvocationTargetException and is wrapped again with the identifier; a
            // ComponentException passes through unchanged.
            throw e instanceof ComponentException ? (ComponentException) e
                    : new ComponentException("Failed to create component " + identifier + ": " + e, e);
        }
    }

    private static Element firstChild(Element parent, String name) {
        List<Element> children = childElements(parent, name);
        // Null when the parent has no child of that name; only the first match is used.
        return children.isEmpty() ? null : children.get(0);
    }

    private void injectComponents(ComponentInstanceInfo instance, Object component) throws Exception {
        // Walks from the concrete class up through every superclass, so annotated fields declared
        // in base classes are filled too.
        for (Class<?> type = component.getClass(); type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                InjectComponent injection = field.getAnnotation(InjectComponent.class);
                if (injection != null) {
                    // An empty serviceName makes the field name the instance name.
                    String name = injection.serviceName().isEmpty() ? field.getName() : injection.serviceName();
                    // A name that is already a full identifier is used as it is. Otherwise it is
                    // taken relative to the injecting instance's package, e.g. a field "store" in
                    // package demo resolves to "demo.store". An unknown name fails in instance().
                    ComponentInstanceInfo injected = instances.containsKey(name) ? instances.get(name)
                            : instance(instance.getOwningApplicationPackage() + "." + name);
                    // Allows private fields to be set; a value of the wrong type makes Field.set
                    // throw, and createComponent wraps that.
                    field.setAccessible(true);
                    field.set(component, getComponent(injected.getOwningApplicationPackage(), injected.getComponentName()));
                }
            }
        }
    }

    @Override
    public <T> boolean isInterfaceSupportedByComponent(String componentIdentifier, Class<T> serviceClass) throws ComponentException {
        ComponentInstanceInfo instance = instance(componentIdentifier);
        // Answers from the declared class without creating the component, but it still loads the
        // class, so an untyped instance or a missing class throws.
        return serviceClass.isAssignableFrom(getComponentClass(instance.getOwningApplicationPackage(), instance.getComponentName()));
    }

    @Override
    public Class<?> getComponentClass(String applicationPackage, String serviceName) throws ComponentException {
        ComponentDeclaration type = declaration(instance(applicationPackage + "." + serviceName));
        return getClassForApplicationPackage(applicationPackage, type.getComponentClass());
    }

    @Override
    public List<ComponentDeclaration> getComponentDeclarations() {
        List<ComponentDeclaration> all = new ArrayList<ComponentDeclaration>();
        // Packages in sorted order and each package's types in components.xml order, collected
        // into a new list on every call.
        for (Map<String, ComponentDeclaration> types : declarations.values()) {
            all.addAll(types.values());
        }
        return all;
    }

    @Override
    public List<ComponentInstanceInfo> getComponentInstances() {
        // A copy, so changes a caller makes to the list do not reach the directory.
        return new ArrayList<ComponentInstanceInfo>(instances.values());
    }

    @Override
    public List<ComponentInstanceInfo> getComponentInstances(String applicationPackage) {
        List<ComponentInstanceInfo> found = new ArrayList<ComponentInstanceInfo>();
        for (ComponentInstanceInfo instance : instances.values()) {
            if (instance.getOwningApplicationPackage().equals(applicationPackage)) {
                found.add(instance);
            }
        }
        return found;
    }

    @Override
    public List<ComponentDirectoryResult> initializeLifeCylcManagedComponents() throws ComponentException {
        List<ComponentDirectoryResult> results = new ArrayList<ComponentDirectoryResult>();
        // Each run starts from an empty set, so only instances that pass this time are started
        // later; the started set is not touched.
        initialized.clear();
        for (ComponentInstanceInfo instance : instances.values()) {
            // Untyped instances are skipped without a result entry.
            if (instance.getComponentType() == null) {
                continue;
            }
            // step records how far the instance got, so its result tells whether class lookup,
            // creation or validation failed.
            String step = "getComponentClass";
            try {
                if (isInterfaceSupportedByComponent(instance.getFullQualifiedName(), ManagedComponentBase.class)) {
                    step = "getComponent";
                    // Creates the component, with its injected dependencies, if it does not exist
                    // yet.
                    ManagedComponentBase component = getComponent(instance.getFullQualifiedName(), ManagedComponentBase.class);
                    step = "validate";
                    // validate receives null instead of a configuration. The first ERROR record
                    // aborts this instance with that record's description, and records of other
                    // types are ignored.
                    for (ValidationRecord record : component.validate(null)) {
                        if (record.getType() == ValidationType.ERROR) {
                            throw new ComponentException(record.getDescription());
                        }
                    }
                    initialized.add(instance.getFullQualifiedName());
                }
            } catch (Exception e) {
                // A failure is recorded and the loop goes on with the next instance; instances not
                // implementing ManagedComponentBase give neither a result nor an initialized
                // entry.
                results.add(new ComponentDirectoryResult(instance.getFullQualifiedName(), step, e));
            }
        }
        return results;
    }

    @Override
    public List<ComponentDirectoryResult> signalStartup() throws ComponentException {
        List<ComponentDirectoryResult> results = new ArrayList<ComponentDirectoryResult>();
        // Runs in initialized order. Every initialized identifier has a cached component, because
        // initialization created it.
        for (String identifier : initialized) {
            try {
                // Started components are skipped, so a second call starts only those that failed
                // before or were newly initialized. A component whose onStartup throws is not
                // marked started and is tried again on the next call.
                if (!started.contains(identifier)) {
                    ((ManagedComponentBase) components.get(identifier)).onStartup();
                    started.add(identifier);
                }
            } catch (Exception e) {
                results.add(new ComponentDirectoryResult(identifier, "onStartup", e));
            }
        }
        return results;
    }

    @Override
    public List<ComponentDirectoryResult> signalShutdown() throws ComponentException {
        List<ComponentDirectoryResult> results = new ArrayList<ComponentDirectoryResult>();
        // Iterates over a copy because entries are removed inside the loop; components stop in the
        // same order they were started.
        for (String identifier : new ArrayList<String>(started)) {
            // Removed before onShutdown, so a component whose shutdown throws still counts as
            // stopped and is not tried again.
            started.remove(identifier);
            try {
                ((ManagedComponentBase) components.get(identifier)).onShutdown();
            } catch (Exception e) {
                results.add(new ComponentDirectoryResult(identifier, "onShutdown", e));
            }
        }
        return results;
    }

    @Override
    public List<String> getApplicationPackages() {
        return new ArrayList<String>(classLoaders.keySet());
    }

    @Override
    public List<ComponentDeclaration> getServiceTypes(String applicationPackage) {
        // An unknown package gives an empty list instead of an error.
        return new ArrayList<ComponentDeclaration>(declarations.getOrDefault(applicationPackage,
                Collections.<String, ComponentDeclaration>emptyMap()).values());
    }

    @Override
    public ComponentInstanceInfo createComponentInstance(String applicationPackage, String serviceTypeName, String serviceInstanceName, String description) throws ComponentException {
        Map<String, ComponentDeclaration> types = declarations.get(applicationPackage);
        if (types == null) {
            throw new ComponentException("Unknown application package " + applicationPackage);
        }
        ComponentDeclaration type = types.get(serviceTypeName);
        if (type == null) {
            throw new ComponentException("Unknown component type " + serviceTypeName + " in application package " + applicationPackage);
        }
        String identifier = applicationPackage + "." + serviceInstanceName;
        // The duplicate check uses the same package + "." + name key as every lookup.
        if (instances.containsKey(identifier)) {
            throw new ComponentException("Component instance " + identifier + " already exists");
        }
        // Built in a new document of its own; the repository copies the element into its document
        // when storing it.
        Element service = XmlSupport.newDocument().createElement("service");
        service.setAttribute("package", applicationPackage);
        service.setAttribute("name", serviceInstanceName);
        service.setAttribute("type", serviceTypeName);
        if (description != null) {
            service.setAttribute("description", description);
        }
        // An empty service-configuration lets createComponent find a configuration element before
        // any values exist.
        service.appendChild(service.getOwnerDocument().createElement("service-configuration"));
        ComponentInstanceInfo instance = new ComponentInstanceInfo(applicationPackage, serviceInstanceName, service, description, type);
        // Persisted before the map is updated, so a failed write leaves the instance map
        // unchanged. The new instance is neither initialized nor started until the life-cycle
        // methods run again.
        repository.storeComponentInstance(instance);
        instances.put(identifier, instance);
        return instance;
    }

    @Override
    public void deleteComponentInstance(String applicationPackage, String serviceName) throws ComponentException {
        ComponentInstanceInfo instance = instance(applicationPackage + "." + serviceName);
        String identifier = instance.getFullQualifiedName();
        // Every other typed instance implementing IComponentDeletionHook is asked whether it
        // references this one, and asking creates it if needed. A single yes aborts the deletion
        // before anything has changed.
        for (ComponentInstanceInfo other : instances.values()) {
            if (other != instance && other.getComponentType() != null
                    && isInterfaceSupportedByComponent(other.getFullQualifiedName(), IComponentDeletionHook.class)
                    && getComponent(other.getFullQualifiedName(), IComponentDeletionHook.class).referencesComponentInstance(instance)) {
                throw new ComponentException("Component instance " + identifier + " is referenced by " + other.getFullQualifiedName());
            }
        }
        // Removal runs from the file to the instance map, the life-cycle sets and the cache; a
        // running component is then shut down and then released.
        repository.deleteComponentInstances(identifier);
        instances.remove(identifier);
        initialized.remove(identifier);
        Object component = components.remove(identifier);
        // component is null when the instance was never created; started cannot hold it then, and
        // both instanceof tests below fail, so nothing is called.
        if (started.remove(identifier)) {
            ((ManagedComponentBase) component).onShutdown();
        }
        // At most one release call, even when both interfaces are implemented; the DOM form takes
        // precedence.
        if (component instanceof ConfigurableComponent) {
            ((ConfigurableComponent) component).release();
        } else if (component instanceof ConfigurableComponentExt) {
            ((ConfigurableComponentExt) component).release();
        }
    }

    @Override
    public ClassLoader getClassLoaderForApplicationPackage(String applicationPackage) {
        return classLoaders.get(applicationPackage);
    }

    @Override
    public void lockComponent(String applicationPackageName, String serviceName, String owner) {
        // The first owner keeps the lock; a lock request from another owner while it is held
        // changes nothing.
        locks.putIfAbsent(applicationPackageName + "." + serviceName, owner);
    }

    @Override
    public void unLockComponent(String applicationPackageName, String serviceName, String owner) {
        // Removes the lock only when owner is the current holder.
        locks.remove(applicationPackageName + "." + serviceName, owner);
    }

    @Override
    public String isLockedComponent(String applicationPackageName, String serviceName, String owner) {
        // Gives the current holder, or null when unlocked, to any caller.
        return locks.get(applicationPackageName + "." + serviceName);
    }
}
