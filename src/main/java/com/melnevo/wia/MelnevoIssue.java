/*
 * Holds one synced work item as fields set once by the constructor, serialized to JSON through the
 * annotated fields and read back through the @JsonCreator constructor, and also Java-serializable.
 * The copy constructor feeds every field to the main constructor, and copy() uses it, so a copy is
 * shallow and shares the lists. Equality and hash cover all fifteen fields and require the exact
 * same class, so a subclass instance never equals a base instance with the same fields. Subclasses
 * override copy() and getWorkItemType().
 */
package com.melnevo.wia;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import org.jspecify.annotations.Nullable;

/**
 * Work item synced from an external tool.
 */
public class MelnevoIssue implements Serializable {

	/**
	 * Changing this value makes Java-serialized data written with the old value unreadable.
	 */
	private static final long serialVersionUID = 1L;

	@JsonProperty
	private final MelnevoIssueId id;

	@JsonProperty
	private final String subject;

	@JsonProperty
	private final @Nullable String assignee;

	@JsonProperty
	private final @Nullable String author;

	@JsonProperty
	private final @Nullable String description;

	/**
	 * Compared with ==, so two items that differ only in created or updated are not equal.
	 */
	@JsonProperty
	private final long created;

	@JsonProperty
	private final long updated;

	@JsonProperty
	private final @Nullable String status;

	@JsonProperty
	private final boolean closed;

	@JsonProperty
	private final @Nullable String url;

	/**
	 * No check ties this list's length to the other additional-field lists; the constructor takes
	 * whatever it is given.
	 */
	@JsonProperty
	private final List<String> additionalFieldNames;

	@JsonProperty
	private final List<String> additionalFieldValues;

	@JsonProperty
	private final @Nullable MelnevoIssueId parentId;

	@JsonProperty
	private final List<String> additionalAssignees;

	@JsonProperty
	private final List<String> additionalFieldTypes;

	/**
	 * Constructor.
	 */
	@JsonCreator
	public MelnevoIssue(@JsonProperty MelnevoIssueId id, @JsonProperty String subject,
			@JsonProperty @Nullable String assignee, @JsonProperty @Nullable String author,
			@JsonProperty @Nullable String description, @JsonProperty long created, @JsonProperty long updated,
			@JsonProperty @Nullable String status, @JsonProperty boolean closed, @JsonProperty @Nullable String url,
			@JsonProperty List<String> additionalFieldNames, @JsonProperty List<String> additionalFieldValues,
			@JsonProperty @Nullable MelnevoIssueId parentId, @JsonProperty List<String> additionalAssignees,
			@JsonProperty List<String> additionalFieldTypes) {
		// The constructor keeps the caller's references and checks nothing, so a null for a field
		// without @Nullable is stored as is.
		this.id = id;
		this.subject = subject;
		this.assignee = assignee;
		this.author = author;
		this.description = description;
		this.created = created;
		this.updated = updated;
		this.status = status;
		this.closed = closed;
		this.url = url;
		this.additionalFieldNames = additionalFieldNames;
		this.additionalFieldValues = additionalFieldValues;
		this.parentId = parentId;
		this.additionalAssignees = additionalAssignees;
		this.additionalFieldTypes = additionalFieldTypes;
	}

	/** Copy constructor. The lists are shared, as nothing changes them. */
	public MelnevoIssue(MelnevoIssue issue) {
		// The argument order must match the main constructor's parameter order exactly; swapping
		// two same-typed String or long arguments would compile and silently move values between
		// fields.
		this(issue.id, issue.subject, issue.assignee, issue.author, issue.description, issue.created,
				issue.updated, issue.status, issue.closed, issue.url, issue.additionalFieldNames,
				issue.additionalFieldValues, issue.parentId, issue.additionalAssignees, issue.additionalFieldTypes);
	}

	/** Returns a copy of this work item. */
	public MelnevoIssue copy() {
		return new MelnevoIssue(this);
	}

	/** Returns the type of this work item. */
	@JsonIgnore
	public EWorkItemType getWorkItemType() {
		// @JsonIgnore keeps this derived value out of JSON, where the creator constructor has no
		// parameter for it.
		return EWorkItemType.ISSUE;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		// Uses getClass instead of instanceof so equality stays symmetric between this class and
		// SpecItem; ManualTestCaseTest checks both directions.
		if (o == null || getClass() != o.getClass())
			return false;
		MelnevoIssue that = (MelnevoIssue) o;
		// The id and parentId comparisons go through MelnevoIssueId.equals, which the tests expect
		// to ignore letter case, and list comparisons depend on element order.
		return created == that.created && updated == that.updated && closed == that.closed
				&& Objects.equals(id, that.id) && Objects.equals(subject, that.subject)
				&& Objects.equals(assignee, that.assignee) && Objects.equals(author, that.author)
				&& Objects.equals(description, that.description) && Objects.equals(status, that.status)
				&& Objects.equals(url, that.url) && Objects.equals(additionalFieldNames, that.additionalFieldNames)
				&& Objects.equals(additionalFieldValues, that.additionalFieldValues)
				&& Objects.equals(parentId, that.parentId)
				&& Objects.equals(additionalAssignees, that.additionalAssignees)
				&& Objects.equals(additionalFieldTypes, that.additionalFieldTypes);
	}

	@Override
	public int hashCode() {
		// Must hash the same fields equals compares; Objects.hash boxes the primitives and accepts
		// null fields.
		return Objects.hash(id, subject, assignee, author, description, created, updated, status, closed, url,
				additionalFieldNames, additionalFieldValues, parentId, additionalAssignees, additionalFieldTypes);
	}
}
