package telbetix.framework.api;

/**
 * Result of an error occurred during a lifecycle call.
 */
public class ComponentDirectoryResult {
    // the service name
    private String componentName;
    // The corresponding exception
    private Throwable errorCause;
    // Description
    private String description;

    /**
     * Constructor.
     * @param componentName the service Name which has a problem.
     * @param description the description of the place which tries to call the service inside the orchestra-framework.
     * @param errorCause the exception reference.
     */
    public ComponentDirectoryResult(String componentName,final String description,final Throwable errorCause) {
        // The argument order is name, description, cause, which differs from the field order.
        this.componentName = componentName;
        // Any Throwable is accepted, and null is kept as given.
        this.errorCause = errorCause;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public String getComponentName() {
        return componentName;
    }

    public Throwable getErrorCause() {
        return errorCause;
    }
}
