/*
 * Builds a spec item and wraps it with two steps in a manual test case, sorts six IDs in their
 * natural order and prints them, then writes the test case to JSON, reads it back and prints
 * whether the copy equals the original.
 */
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.module.paramnames.ParameterNamesModule;
import com.melnevo.wia.ManualTestCase;
import com.melnevo.wia.ManualTestCase.TestStep;
import com.melnevo.wia.MelnevoIssueId;
import com.melnevo.wia.SpecItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Builds a spec item and a manual test case, sorts IDs and round-trips the test case through JSON. */
public class Example {

	public static void main(String[] args) throws Exception {
		// The short SpecItem constructor takes id, created, assignee and subject in that order;
		// updated stays 0 and the list fields stay empty.
		SpecItem specItem = new SpecItem(new MelnevoIssueId("REQ-7"), 1_700_000_000_000L, "alice", "Log in");
		ManualTestCase testCase = new ManualTestCase(specItem,
				List.of(TestStep.ofAction("Enter user and password"), TestStep.ofCheck("The start page shows")));

		List<MelnevoIssueId> ids = new ArrayList<>();
		for (String id : List.of("20", "b", "a10", "10", "A2", "a")) {
			ids.add(new MelnevoIssueId(id));
		}
		// MelnevoIssueIdTest expects the order a, A2, a10, b, 10, 20 for these IDs.
		Collections.sort(ids);
		System.out.println("Sorted IDs: " + ids);

		// The module lets Jackson bind the unnamed @JsonProperty creator parameters by their
		// compiled parameter names.
		ObjectMapper mapper = new ObjectMapper().registerModule(new ParameterNamesModule());
		String json = mapper.writeValueAsString(testCase);
		System.out.println("JSON: " + json);
		ManualTestCase readBack = mapper.readValue(json, ManualTestCase.class);
		System.out.println("Read back: " + readBack.getWorkItemType() + " with steps " + readBack.getTestSteps()
				+ ", equal to the original: " + readBack.equals(testCase));
	}
}
