package telbetix.framework.hook;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HookManager {

    private static Map<String, Object> serviceHooks = new ConcurrentHashMap<String, Object>();

    /**
     * Registers a hook object for retrieval from a specific component class.
     * @param <T>
     * @param hookClass
     * @param hookObject
     */
    public static <T> void registerHook(Class<T> hookClass, final T hookObject) {
    	// Keyed by canonical name, so re-registering replaces the earlier hook; ConcurrentHashMap
    	// throws on a null hook or an anonymous class.
    	serviceHooks.put(hookClass.getCanonicalName(), hookObject);
    }

    /**
     * Retrieves a hook object from a specific hook class.
     * @param <T>
     * @param serviceClass
     * @return
     */
    public static <T> T getServiceHook(Class<T> serviceClass) {
    	// Returns null when nothing is registered for this class.
    	if(!serviceHooks.containsKey(serviceClass.getCanonicalName())) return null;
    	return serviceClass.cast(serviceHooks.get(serviceClass.getCanonicalName()));
    }
}
