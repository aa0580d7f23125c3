package com.melnevo.wia;

/**
 * Types of work items.
 */
public enum EWorkItemType {

	/** An issue. */
	ISSUE,

	/** A spec item. */
	SPEC_ITEM,

	/** A test item, such as a manual test case. */
	TEST_ITEM
}
