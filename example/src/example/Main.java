/*
 * Starts the framework on the base directory named by the first argument, prints its packages and
 * declared types, then drives the life cycle. The order matters: the "silent" instance is created
 * before initializeLifeCylcManagedComponents, so that it is validated with the rest, and
 * signalStartup follows validation. The temporary instance is deleted again before signalShutdown.
 */
package example;

import java.io.File;

import telbetix.framework.api.ComponentDeclaration;
import telbetix.framework.api.ComponentDirectory;
import telbetix.framework.api.ComponentDirectoryFactory;
import telbetix.framework.api.ComponentDirectoryResult;

/**
 * A host that starts the framework on the base directory given as first argument.
 */
public class Main {

    public static void main(String[] args) throws Exception {
        // args[0] is required; run without an argument, this line throws
        // ArrayIndexOutOfBoundsException.
        ComponentDirectoryFactory.initialize(new File(args[0]));
        ComponentDirectory directory = ComponentDirectoryFactory.getInstance();
        System.out.println("packages: " + directory.getApplicationPackages());
        for (ComponentDeclaration type : directory.getComponentDeclarations()) {
            System.out.println("type: " + type.getOwningApplicationPackage() + "." + type.getComponentTypeName() + " (" + type.getComponentClass() + ")");
        }

        directory.createComponentInstance("demo", "Greeter", "silent", "Has no greeting yet");
        for (ComponentDirectoryResult failed : directory.initializeLifeCylcManagedComponents()) {
            System.out.println("failed: " + failed.getComponentName() + " at " + failed.getDescription() + ": " + failed.getErrorCause().getMessage());
        }
        directory.signalStartup();
        System.out.println(directory.getComponent("demo.greeter", Greeter.class).greet("telbetix"));

        directory.deleteComponentInstance("demo", "silent");
        directory.signalShutdown();
        System.out.println("instances: " + directory.getComponentInstances());
    }
}
