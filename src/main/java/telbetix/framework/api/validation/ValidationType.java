package telbetix.framework.api.validation;

import java.awt.Color;

/**
 * Represents a validation type.
 *
 */
public enum ValidationType {
	/**
	 * The INFO validation type, e.g. Port not found
	 */
	INFO(new Color(0,200,0)), // green
	/**
	 * The WARNING validation type, e.g. field is set to an individual value that will be ignored whenever an input controller
	 * is connected to it.
	 */
	WARNING(new Color(195,180,0)), // yellow
	/**
	 * The ERROR validation type, e.g. is not set but needed for a valid configuration.
	 */
	ERROR(new Color(240,0,0)); // red
	
	/**
	 * Each constant holds one Color instance, shared by every user of that constant.
	 */
	private Color color;
	
	ValidationType(Color color) {
		this.color = color;
	}
	
	/**
	 * @return The color of the validation type.
	 */
	public Color getColor() {
		return color;
	}
	
}
