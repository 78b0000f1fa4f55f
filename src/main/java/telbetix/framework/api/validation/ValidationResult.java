package telbetix.framework.api.validation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Collection class for {@link ValidationRecord}.
 *
 */
public class ValidationResult implements Iterable<ValidationRecord>, Serializable {

	private static final long serialVersionUID = 1L;

	private List<ValidationRecord> records = new ArrayList<ValidationRecord>();
	
	/**
	 * One record per identifier: a later record with the same ref shadows the earlier one here,
	 * while the list keeps both.
	 */
	private HashMap<String,ValidationRecord> paramToRecord = new HashMap<String, ValidationRecord>();
	private HashMap<String,ValidationRecord> groupToRecord = new HashMap<String, ValidationRecord>();
	
	/**
	 * Returns a list of all contained validation records.
	 * @return
	 */
	public List<ValidationRecord> getRecords() {
		// Returns the live list; adding to it directly skips the lookup maps.
		return records;
	}
	
	/**
	 * Adds a record to the list of validation results.
	 * @param record
	 */
	public void addRecord(ValidationRecord record) {
		String paramIdentifier = record.getParameterRef();
		String groupIdentifier = record.getGroupRef();
		if(paramIdentifier != null) paramToRecord.put(paramIdentifier, record);
		if(groupIdentifier != null) groupToRecord.put(groupIdentifier, record);
		records.add(record);
	}

	/**
	 * Removes a record from the list of validation results.
	 * @param record
	 */
	public void removeRecord(ValidationRecord record) {
		// ValidationRecord does not override equals, so removal matches by identity.
		records.remove(record);
		// If this record was shadowed, nothing is removed and the earlier record stays
		// unreachable.
		paramToRecord.values().remove(record);
		groupToRecord.values().remove(record);
	}
	
	/**
	 * Returns an iterator over the list of validation results.
	 */
	@Override
	public Iterator<ValidationRecord> iterator() {
		return records.iterator();
	}
	
	

	/**
	 * Returns the record registered for the given parameter identifier, falling back
	 * to the record registered for a group with that identifier.
	 * @param identifier
	 * @return
	 */
	public ValidationRecord getRecordForConfigElement(String identifier) {
		// Parameter refs win over group refs; an unknown identifier gives null.
		ValidationRecord record = paramToRecord.get(identifier);
		if(record == null) record = groupToRecord.get(identifier);
		return record;
	}
}
