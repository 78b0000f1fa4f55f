package telbetix.framework.api;

/**
 * Top level interface of a config element which has a parent.
 * The root element of a configuration has no parent.
 *
 */
public interface IConfigElement {
    /**
     * Set the parent element for the given config element.
     *
     * @param parent the new parent
     */
    public void setParent(IConfigElement parent);

    /**
     * get the parent of given config.
     * @return the parent of the config element
     */
    public IConfigElement getParent();

    /**
     * get the unique identifier for the given configItem object.
     *
     * @return the unique identifier name for the configItem which must be uniq within its owning config group.
     */
    public String getIdentifier();

    /**
     * get the  name for the given configItem object. The name is used to identify the configItem at the
     * ConfigType description.
     *
     * @return the type name of the configItem.
     */
    public String getTypeName();

}
