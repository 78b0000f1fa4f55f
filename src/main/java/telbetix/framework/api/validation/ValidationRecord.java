package telbetix.framework.api.validation;

import java.io.Serializable;

/**
 * Represents a single record regarding an issue with a validation.
 *
 */
public class ValidationRecord implements Serializable {
	
	/**
	 * Fixed version; changing the fields breaks reading of earlier serialized records.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * The type of the validation error.
	 */
	private ValidationType type;
	/**
	 * The description of the validation error.
	 */
	private String description;
	/**
	 * Identifier of the group the error applies to, if any.
	 */
	private String groupRef;
	/**
	 * Identifier of the field whose value causes the error, if any.
	 */
	private String parameterRef;
	
	/**
	 * Instantiates an empty ValidationRecord object.
	 */
	public ValidationRecord() {
	}
	
	/**
	 * Instantiates a ValidationRecord for the specified validation type with a
	 * given description, optionally attached to a group or a component of that group.
	 * @param type
	 * @param description
	 * @param groupRef
	 * @param parameterRef
	 */
	public ValidationRecord(ValidationType type, String description, String groupRef,
			String parameterRef) {
		// All arguments may be null; a null groupRef or parameterRef keeps the record out of that
		// ValidationResult lookup.
		super();
		this.type = type;
		this.description = description;
		this.groupRef = groupRef;
		this.parameterRef = parameterRef;
	}

	/**
	 * Returns the type of the validation error.
	 * @return
	 */
	public ValidationType getType() {
		return type;
	}

	/**
	 * Sets the type of the validation error.
	 * @param type
	 */
	public void setType(ValidationType type) {
		this.type = type;
	}

	/**
	 * Returns the description of the validation error.
	 * @return
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the description of the validation error.
	 * @param description
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Returns the identifier of the group the error applies to, if any.
	 * @return
	 */
	public String getGroupRef() {
		return groupRef;
	}

	/**
	 * Sets the identifier of the group the error applies to.
	 * @param groupRef
	 */
	public void setGroupRef(String groupRef) {
		// Changing this after the record was added to a ValidationResult does not move it in that
		// result's group lookup.
		this.groupRef = groupRef;
	}

	/**
	 * Returns the identifier of the field whose value causes the error, if any.
	 * @return
	 */
	public String getParameterRef() {
		return parameterRef;
	}

	/**
	 * Sets the identifier of the field whose value causes the error.
	 * @param parameterRef
	 */
	public void setParameterRef(String parameterRef) {
		// Changing this after the record was added to a ValidationResult does not move it in that
		// result's parameter lookup.
		this.parameterRef = parameterRef;
	}
}
