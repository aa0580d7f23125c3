/*
 * Extends the synced work item with extra parent IDs, link roles, groups of linked spec items, a
 * type and its abbreviation. The short constructor fills every field it does not take with null,
 * 0, false or an empty List.of(), and the full constructor is the JSON creator, with the inherited
 * parameters in the base order followed by the five new ones. Copying, equality and hashing extend
 * the base versions, so the inherited fields are always included.
 */
package com.melnevo.wia;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Objects;

import org.jspecify.annotations.Nullable;

/**
 * Spec item (e.g. a requirement) synced from an external tool.
 */
public class SpecItem extends MelnevoIssue {

	private static final long serialVersionUID = 1L;

	@JsonProperty
	private final List<MelnevoIssueId> additionalParents;

	@JsonProperty
	private final List<String> linkRoles;

	@JsonProperty
	private final List<List<MelnevoIssueId>> linkedSpecItems;

	@JsonProperty
	private final @Nullable String type;

	@JsonProperty
	private final @Nullable String typeAbbreviation;

	/**
	 * Constructor. The fields it does not take stay empty.
	 */
	public SpecItem(MelnevoIssueId id, long created, @Nullable String assignee, String subject) {
		// Empty lists come from List.of(), which cannot be modified; SpecItem(id, 5, "alice", "Log
		// in") yields subject "Log in", assignee "alice", created 5, updated 0 and closed false.
		this(id, subject, assignee, null, null, created, 0, null, false, null, List.of(), List.of(), null,
				List.of(), List.of(), List.of(), List.of(), List.of(), null, null);
	}

	/**
	 * Constructor.
	 */
	@JsonCreator
	public SpecItem(@JsonProperty MelnevoIssueId id, @JsonProperty String subject,
			@JsonProperty @Nullable String assignee, @JsonProperty @Nullable String author,
			@JsonProperty @Nullable String description, @JsonProperty long created, @JsonProperty long updated,
			@JsonProperty @Nullable String status, @JsonProperty boolean closed, @JsonProperty @Nullable String url,
			@JsonProperty List<String> additionalFieldNames, @JsonProperty List<String> additionalFieldValues,
			@JsonProperty @Nullable MelnevoIssueId parentId, @JsonProperty List<String> additionalAssignees,
			@JsonProperty List<String> additionalFieldTypes, @JsonProperty List<MelnevoIssueId> additionalParents,
			@JsonProperty List<String> linkRoles, @JsonProperty List<List<MelnevoIssueId>> linkedSpecItems,
			@JsonProperty @Nullable String type, @JsonProperty @Nullable String typeAbbreviation) {
		// Java requires the super call first; the five new fields are set only after it.
		super(id, subject, assignee, author, description, created, updated, status, closed, url,
				additionalFieldNames, additionalFieldValues, parentId, additionalAssignees, additionalFieldTypes);
		this.additionalParents = additionalParents;
		this.linkRoles = linkRoles;
		this.linkedSpecItems = linkedSpecItems;
		this.type = type;
		this.typeAbbreviation = typeAbbreviation;
	}

	/** Copy constructor. The lists are shared, as nothing changes them. */
	public SpecItem(SpecItem specItem) {
		// The inherited fields are copied by the base copy constructor, so this shares the same
		// lists as the source.
		super(specItem);
		this.additionalParents = specItem.additionalParents;
		this.linkRoles = specItem.linkRoles;
		this.linkedSpecItems = specItem.linkedSpecItems;
		this.type = specItem.type;
		this.typeAbbreviation = specItem.typeAbbreviation;
	}

	/**
	 * The covariant return type lets callers copy a SpecItem without a cast.
	 */
	@Override
	public SpecItem copy() {
		return new SpecItem(this);
	}

	@Override
	public EWorkItemType getWorkItemType() {
		return EWorkItemType.SPEC_ITEM;
	}

	@Override
	public boolean equals(Object o) {
		// super.equals checks the class and compares the inherited fields.
		if (!super.equals(o))
			return false;
		// This cast cannot fail, since super.equals returned true only for an object of this exact
		// class.
		SpecItem that = (SpecItem) o;
		return Objects.equals(additionalParents, that.additionalParents) && Objects.equals(linkRoles, that.linkRoles)
				&& Objects.equals(linkedSpecItems, that.linkedSpecItems) && Objects.equals(type, that.type)
				&& Objects.equals(typeAbbreviation, that.typeAbbreviation);
	}

	@Override
	public int hashCode() {
		// Folding in super.hashCode keeps the hash consistent with equals, which also compares the
		// inherited fields.
		return Objects.hash(super.hashCode(), additionalParents, linkRoles, linkedSpecItems, type, typeAbbreviation);
	}
}
