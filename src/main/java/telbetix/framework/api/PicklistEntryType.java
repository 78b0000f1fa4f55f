package telbetix.framework.api;

/**
 * Description of a data element for a picklist.
 *
 */
public interface PicklistEntryType {
    /**
     * get the Value of list item.
     * @return  the value.
     */
    String getValue();

    /**
     * Description name of the element.
     * @return  the name.
     */
    String getName();

    /**
     * @return the description of the value.
     */
    String getDescription();
}
