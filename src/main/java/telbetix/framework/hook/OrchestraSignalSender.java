package telbetix.framework.hook;

import telbetix.framework.api.ComponentException;

/**
 * Single event handler for Orchestra Signals.
 *
 */
public interface OrchestraSignalSender<T> {
	
	/**
	 * Method is called whenever an event has to be send.
	 * @throws ComponentException 
	 */
	public void sendSignal(T data) throws ComponentException;
}
