package telbetix.framework.api.session;

/**
 * Interface for a container-specific sessioe hook, allowing retrieval from the container-specific session (for scripts).
 * 
 *
 */
public interface ContainerSessionHook {
	/**
	 * Returns the container-specific session if exists or creates a new one.
	 * @return
	 */
	public Session getOrCreateActiveSession();
	
	/**
	 * Returns the identifier of the current container-affine user session.
	 * @return
	 */
	public String getActiveSessionIdentifier();
	
	/**
	 * Returns the identifier of the stateless session.
	 * @return
	 */
	public String inferGlobalSessionIdentifier();
}
