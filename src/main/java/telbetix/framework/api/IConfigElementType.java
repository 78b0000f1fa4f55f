package telbetix.framework.api;

/**
 * Description of a ConfigElement.
 *
 */
public interface IConfigElementType {
    /**
     * @return the min occurance of the given configItem reference.
     */
    int minOccurs();

    /**
     * @return the max occurance of the given configItem reference.
     */
    int maxOccurs();

    /**
     * @return name of the element.
     */
    String getName();

    /**
     * @return name of the element which appears in the JSP-UI.
     */
    String getDisplayName();

    /**
     *
     * @return Description of the element which appears in the JSP-UI.
     */
    String getDescription();
}
