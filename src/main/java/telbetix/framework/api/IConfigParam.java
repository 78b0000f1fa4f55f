package telbetix.framework.api;

/**
 * Interface of a configuration parameter.
 *
 */
public interface IConfigParam extends IConfigElement {
    /**
     * Get the value of the configuration parameter.
     *
     * @return the Value of the parameter.
     */
    String getValue();

    /**
     * Set the value of the configuration parameter.
     *
     * @param value the Value of the parameter.
     */
    void setValue(String value);
}
