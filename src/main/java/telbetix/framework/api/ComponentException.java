package telbetix.framework.api;

/**
 * Checked exception for all errors of the component framework, e.g. a failed initialization, an unknown
 * application package or component, or an invalid configuration.
 */
public class ComponentException extends Exception {

    /**
     * Fixed because Exception is Serializable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     *
     * @param message the description of the error.
     */
    public ComponentException(String message) {
        super(message);
    }

    /**
     * Constructor.
     *
     * @param message the description of the error.
     * @param cause the exception which caused the error.
     */
    public ComponentException(String message, Throwable cause) {
        // Keeps the cause so getCause reports the original error.
        super(message, cause);
    }
}
