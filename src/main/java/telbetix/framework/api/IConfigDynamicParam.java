package telbetix.framework.api;

/**
 * A configuration parameter which value is updated by additional informations within Application Packages.
 *
 */
public interface IConfigDynamicParam extends IConfigParam {

    /**
     * Set the reference path pointing to the source of the value for the dynamic causation parameter.
     * @param referencePath the value of the reference.
     */
    void setReferencePath(String referencePath);

    /**
     * get the reference path which will be used to update the parameters value..
     * @return the reference path to the value
     */
    String getReferencePath();
}
