package com.melnevo.wia;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * ID of a work item in its external tool. Ordered by {@link ExternalIdOrder}; IDs that differ
 * only in letter case are equal.
 */
public class MelnevoIssueId implements Serializable, Comparable<MelnevoIssueId> {

	private static final long serialVersionUID = 1L;

	@JsonProperty
	private final String externalId;

	/**
	 * Constructor.
	 */
	@JsonCreator
	public MelnevoIssueId(@JsonProperty String externalId) {
		this.externalId = externalId;
	}

	@Override
	public int compareTo(MelnevoIssueId other) {
		return ExternalIdOrder.compare(externalId, other.externalId);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		return compareTo((MelnevoIssueId) o) == 0;
	}

	@Override
	public int hashCode() {
		return ExternalIdOrder.hashIgnoringCase(externalId);
	}

	@Override
	public String toString() {
		return externalId;
	}
}
