package com.melnevo.wia;

import java.util.Comparator;
import java.util.function.BiFunction;

import org.jspecify.annotations.Nullable;

/**
 * Describes a value which can be extracted from a work item.
 */
public interface IWorkItemValueDescriber<T extends MelnevoIssue> {

	/**
	 * @return The key which is used to uniquely identify the property. This should be
	 *         stable and is case-sensitive.
	 */
	String getExactKeyName(T workItem);

	/**
	 * Get the accessor for evaluating a value from the work item
	 */
	BiFunction<T, ETextValueMode, @Nullable String> getAccessor();

	/**
	 * @return A separate comparator for the value, or null if the standard string
	 *         comparison should be used
	 */
	@Nullable
	Comparator<T> getComparator();

	/**
	 * Returns the value with textual input transformed into the desired output
	 * format.
	 */
	default @Nullable String getValue(T workItem, ETextValueMode valueMode) {
		// Fetches the accessor on every call and passes the mode through. The result is null
		// whenever the accessor returns null.
		return getAccessor().apply(workItem, valueMode);
	}

}
