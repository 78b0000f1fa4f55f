package telbetix.framework.api;

/**
 * Interface which abstracts a generic attribute which also has its name as attribute.
 *
 */
public interface IAttributeType {
    /**
     * The name of the attribute
     * @return the name
     */
    String getName();


    /**
     * @return the display name of the attribute
     */
    String getDisplayName();

    /**
     * @return the description of the attribute which appears for the jsp-UI
     */
    String getDescription();
}
