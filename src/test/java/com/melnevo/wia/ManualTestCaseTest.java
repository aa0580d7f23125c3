/*
 * Covers the manual test case. It checks that both constructors build equal objects, that the step
 * list cannot be changed and is bounds-checked, and that copies are distinct but equal. It also
 * checks that equals notices a change in any field and that JSON and Java serialization both
 * restore an equal object. The other test classes reuse the shared mapper and fullTestCase.
 */
package com.melnevo.wia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Iterator;
import java.util.List;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.module.paramnames.ParameterNamesModule;
import com.melnevo.wia.ManualTestCase.TestStep;

import org.junit.jupiter.api.Test;

class ManualTestCaseTest {

	/**
	 * Shared with the other test classes so they all bind creator parameters by name.
	 */
	static final ObjectMapper MAPPER = new ObjectMapper().registerModule(new ParameterNamesModule());

	private static final List<TestStep> STEPS = List.of(TestStep.ofAction("Log in"), TestStep.ofCheck("Start page"));

	/** Returns a test case with every field set, none to a default value. */
	static ManualTestCase fullTestCase() {
		// No field has a null, zero, false or empty value, so setting any one of them to null in
		// equalityCoversEveryField gives a different object.
		MelnevoIssueId parent = new MelnevoIssueId("REQ-1");
		return new ManualTestCase(new MelnevoIssueId("TC-2"), "Log in", "alice", "bob", "Logs in", 1, 2, "open",
				true, "https://tracker.example/TC-2", List.of("Priority"), List.of("High"), parent, List.of("carol"),
				List.of("enum"), List.of(new MelnevoIssueId("REQ-3")), List.of("verifies"), List.of(List.of(parent)),
				"Test", "TC", STEPS);
	}

	@Test
	void recordsATestCaseWithItsSteps() {
		MelnevoIssueId id = new MelnevoIssueId("TC-1");
		SpecItem specItem = new SpecItem(id, 5, "alice", "Log in");
		ManualTestCase testCase = new ManualTestCase(specItem, STEPS);

		assertEquals(new ManualTestCase(id, 5, "alice", "Log in", STEPS), testCase);
		assertEquals(STEPS, testCase.getTestSteps());
		assertEquals(STEPS.get(1), testCase.getTestStep(1));
		assertEquals(EWorkItemType.TEST_ITEM, testCase.getWorkItemType());
		assertThrows(UnsupportedOperationException.class, () -> testCase.getTestSteps().add(STEPS.get(0)));
		// STEPS has two entries, so index 2 is one past the end.
		assertThrows(IndexOutOfBoundsException.class, () -> testCase.getTestStep(2));

		ManualTestCase copy = testCase.copy();
		assertNotSame(testCase, copy);
		assertEquals(testCase, copy);
		assertNotEquals(new ManualTestCase(specItem, STEPS.subList(0, 1)), testCase);
		// Both directions are checked because the class test in MelnevoIssue.equals must reject a
		// mix of SpecItem and ManualTestCase either way round.
		assertNotEquals(specItem, new ManualTestCase(specItem, List.of()));
		assertNotEquals(new ManualTestCase(specItem, List.of()), specItem);
	}

	@Test
	void equalityCoversEveryField() throws Exception {
		ManualTestCase testCase = fullTestCase();
		ObjectNode json = MAPPER.valueToTree(testCase);
		for (Iterator<String> names = json.fieldNames(); names.hasNext();) {
			String name = names.next();
			// Jackson reads a null into a primitive as its default by default, so created 1
			// becomes 0 and closed true becomes false; equals must then fail, and the field name
			// is the assertion message.
			ObjectNode changed = json.deepCopy().putNull(name);
			assertNotEquals(testCase, MAPPER.treeToValue(changed, ManualTestCase.class), name);
		}
	}

	@Test
	void storesAndLoadsThroughJsonAndJavaSerialization() throws Exception {
		// The second item is a plain SpecItem copied from a test case, so getClass makes it read
		// back as SpecItem, not as a subclass.
		for (SpecItem item : List.of(fullTestCase(), new SpecItem(fullTestCase()))) {
			assertEquals(item, MAPPER.readValue(MAPPER.writeValueAsString(item), item.getClass()));

			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// Closing the stream flushes it before toByteArray reads the bytes.
			try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
				out.writeObject(item);
			}
			try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
				assertEquals(item, in.readObject());
			}
		}
	}
}
