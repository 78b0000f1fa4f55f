package telbetix.framework.hook;

import javax.xml.namespace.QName;

import telbetix.framework.api.ComponentException;

/**
 * Hook interface used to make SOFA events available for Orchestra.
 *
 */
public interface OrchestraSignalHook {

	/**
	 * Method is called whenever an OrchestraSignal (manager) has to be generated.
	 * @param <T>
	 * @return
	 * @throws ComponentException 
	 */
	public <T> OrchestraSignalSender<T> createSignalSender(QName event, Class<T> payloadType) throws ComponentException;
}
