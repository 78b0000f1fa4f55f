/*
 * Pairs a session identifier, fixed at construction, with an attribute map that callers change in
 * place.
 */
package telbetix.framework.api.session;

import java.util.HashMap;
import java.util.Map;

/**
 * A framework-internal representation of a user session.
 *
 */
public class Session {

	private String sessionIdentifier;
	
	private Map<String,Object> sessionAttributes = new HashMap<String,Object>();
	
	public Session(String sessionIdentifier) {
		super();
		this.sessionIdentifier = sessionIdentifier;
	}

	public Map<String, Object> getSessionAttributes() {
		// Returns the live map rather than a copy, so caller edits persist in this session.
		return sessionAttributes;
	}

	public String getSessionIdentifier() {
		return sessionIdentifier;
	}
	
	
}
