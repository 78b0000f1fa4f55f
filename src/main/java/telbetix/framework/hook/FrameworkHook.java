package telbetix.framework.hook;

/**
 * Base interface for all kinds of global hooks to the framework. All implementations MUST indicate their own
 * specific hooking interface (see getHookInterface method).
 *
 */
public interface FrameworkHook {

	/**
	 * Returns the specific hooking interface this implementation provides.
	 */
	public Class<?> getHookInterface();
}
