/*
 * Checks that getValue passes both the work item and the requested mode to the accessor and
 * returns whatever the accessor returns, including null.
 */
package com.melnevo.wia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Comparator;
import java.util.function.BiFunction;

import org.junit.jupiter.api.Test;

class IWorkItemValueDescriberTest {

	/** A describer as a caller writes it: raw values only. */
	private static class TypeDescriber implements IWorkItemValueDescriber<MelnevoIssue> {

		@Override
		public String getExactKeyName(MelnevoIssue workItem) {
			return "type";
		}

		@Override
		public BiFunction<MelnevoIssue, ETextValueMode, String> getAccessor() {
			// For a manual test case and RAW, this yields "TEST_ITEM/RAW"; for PLAIN_TEXT, it
			// yields null.
			return (item, mode) -> mode == ETextValueMode.RAW ? item.getWorkItemType() + "/" + mode : null;
		}

		@Override
		public Comparator<MelnevoIssue> getComparator() {
			// The test never calls the comparator, so null is enough here.
			return null;
		}
	}

	@Test
	void getValueHandsItemAndModeToTheAccessor() {
		ManualTestCase testCase = ManualTestCaseTest.fullTestCase();
		assertEquals("TEST_ITEM/RAW", new TypeDescriber().getValue(testCase, ETextValueMode.RAW));
		// The accessor gives null for PLAIN_TEXT, and getValue is expected to pass that through.
		assertNull(new TypeDescriber().getValue(testCase, ETextValueMode.PLAIN_TEXT));
	}
}
