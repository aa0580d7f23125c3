/*
 * Describes one custom field synced for an issue: the id, name, user-name flag and optional type
 * are fixed when it is built, while the value is set afterwards through setValue. Jackson
 * serializes the annotated fields and rebuilds instances through the four-argument constructor.
 * The static helpers turn a list of fields into their names or ids.
 */
package com.melnevo.wia;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import org.conqat.lib.commons.collections.CollectionUtils;
import org.jspecify.annotations.Nullable;

/**
 * Additional field which is synced for {@link MelnevoIssue}s.
 */
public class ExternalToolIssueCustomField implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonProperty
	private final String id;

	@JsonProperty
	private final String name;

	@JsonProperty
	private final boolean userName;

	@JsonProperty
	private final @Nullable String type;

	/**
	 * The only mutable field, and no constructor sets it, so it starts as null until setValue is
	 * called.
	 */
	@JsonProperty
	private @Nullable String value;

	/**
	 * Constructor.
	 */
	@JsonCreator
	public ExternalToolIssueCustomField(@JsonProperty String id, @JsonProperty String name,
			@JsonProperty boolean userName, @JsonProperty @Nullable String type) {
		this.id = id;
		this.name = name;
		this.userName = userName;
		this.type = type;
	}

	/**
	 * Constructor.
	 */
	public ExternalToolIssueCustomField(@JsonProperty String id, @JsonProperty String name,
			@JsonProperty boolean userName) {
		this.id = id;
		this.name = name;
		this.userName = userName;
		// Same as calling the four-argument constructor with a null type.
		this.type = null;
	}

	/** Returns the id. */
	public String getId() {
		return id;
	}

	/** Returns the name. */
	public String getName() {
		return name;
	}

	/** Returns whether the field is a userName. */
	public boolean isUserName() {
		return userName;
	}

	/** Returns the field type. */
	public @Nullable String getType() {
		return type;
	}

	/**
	 * Sets the value.
	 */
	public void setValue(@Nullable String value) {
		this.value = value;
	}

	/**
	 * Returns the value.
	 */
	public @Nullable String getValue() {
		return value;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		// Comparing getClass rather than using instanceof means an instance of a subclass is never
		// equal to an instance of this class.
		if (o == null || getClass() != o.getClass())
			return false;
		ExternalToolIssueCustomField that = (ExternalToolIssueCustomField) o;
		return userName == that.userName && Objects.equals(id, that.id)
				&& Objects.equals(name, that.name) && Objects.equals(type, that.type)
				&& Objects.equals(value, that.value);
	}

	@Override
	public int hashCode() {
		// Uses the same five fields as equals, value included, so calling setValue on an object
		// already used as a hash key changes its hash.
		return Objects.hash(id, name, userName, type, value);
	}

	/**
	 * Returns the names of the given fields
	 */
	public static List<String> getNames(List<ExternalToolIssueCustomField> fields) {
		return CollectionUtils.map(fields, ExternalToolIssueCustomField::getName);
	}

	/**
	 * Returns the ids of the given fields
	 */
	public static List<String> getIds(List<ExternalToolIssueCustomField> fields) {
		return CollectionUtils.map(fields, ExternalToolIssueCustomField::getId);
	}

}
