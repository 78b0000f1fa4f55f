package telbetix.framework.hook;

import telbetix.framework.api.ComponentException;

/**
 * Hook interface used to make services available for Orchestra.
 *
 */
public interface OrchestraServiceHook {

	/**
	 * Method is called whenever a Proxy for an OrchestraService-annotated Service class has to be generated.
	 * @param <T>
	 * @param sofaComponent
	 * @param physicalService
	 * @param listenerClass
	 * @param timeoutMS
	 * @return
	 * @throws ComponentException 
	 */
	public <T> T getProxyForService(String sofaComponent, String physicalService, Class<T> listenerClass, long timeoutMS) throws ComponentException;
}
