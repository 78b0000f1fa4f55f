package telbetix.framework.api.session;

/**
 * API class giving access to session information.
 * 
 *
 */
public class SessionManager {

	/**
	 * Until setSessionHook is called, every accessor below throws NullPointerException.
	 */
	private static ContainerSessionHook sessionHook;
	
	/**
	 * Replaces any earlier hook; later calls all go through the new one.
	 */
	public static void setSessionHook(ContainerSessionHook sessionHook) {
		SessionManager.sessionHook = sessionHook;
	}

	/**
	 * Retrieves the active framework session based upon the container.
	 * @return
	 */
	public static Session getOrCreateActiveSession() {
		return sessionHook.getOrCreateActiveSession();
	}

	/**
	 * Retrieves the identifier of the current container-affine user session.
	 * @return
	 */
	public static String inferActiveSessionIdentifier() {
		return sessionHook.getActiveSessionIdentifier();
	}

	/**
	 * Retrieves the identifier for the logically global (single) session of the framework.
	 * @return
	 */
	public static String inferGlobalSessionIdentifier() {
		return sessionHook.inferGlobalSessionIdentifier();
	}
	
}
