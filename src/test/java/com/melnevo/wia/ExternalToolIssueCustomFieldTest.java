/*
 * Checks that a custom field survives a JSON round trip through the shared mapper in
 * ManualTestCaseTest. It also checks that the name and ID lists follow the input order and that
 * the value set with setValue takes part in equality.
 */
package com.melnevo.wia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class ExternalToolIssueCustomFieldTest {

	@Test
	void roundTripsThroughJsonAndListsNamesAndIds() throws Exception {
		ExternalToolIssueCustomField priority = new ExternalToolIssueCustomField("cf_1", "Priority", false, "enum");
		priority.setValue("High");
		ExternalToolIssueCustomField owner = new ExternalToolIssueCustomField("cf_2", "Owner", true);

		String json = ManualTestCaseTest.MAPPER.writeValueAsString(priority);
		assertEquals(priority, ManualTestCaseTest.MAPPER.readValue(json, ExternalToolIssueCustomField.class));

		assertEquals(List.of("Priority", "Owner"), ExternalToolIssueCustomField.getNames(List.of(priority, owner)));
		// The input order is reversed here, so an accidental sort would fail this assertion.
		assertEquals(List.of("cf_2", "cf_1"), ExternalToolIssueCustomField.getIds(List.of(owner, priority)));

		ExternalToolIssueCustomField other = new ExternalToolIssueCustomField("cf_1", "Priority", false, "enum");
		other.setValue("Low");
		// Both fields share id, name, flag and type, so only the value set by setValue makes them
		// differ.
		assertNotEquals(priority, other);
	}
}
