package com.melnevo.wia;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.conqat.lib.commons.collections.CollectionUtils;
import org.conqat.lib.commons.collections.UnmodifiableList;
import org.conqat.lib.commons.test.IndexValueClass;

/**
 * Manual test case
 */
@IndexValueClass(containedInBackup = true)
public class ManualTestCase extends SpecItem {

	/**
	 * Changing this stops instances serialized under the current value from being read.
	 */
	private static final long serialVersionUID = 1L;

	/** JSON property name of {@link #testSteps} */
	public static final String TEST_STEPS_JSON_PROPERTY_NAME = "testSteps";

	/** Steps (action and check) of the test. */
	@JsonProperty(TEST_STEPS_JSON_PROPERTY_NAME)
	private final List<TestStep> testSteps;

	/**
	 * Constructor.
	 *
	 * @param specItem  Spec item that represents this manual test case
	 * @param testSteps Steps (action and check) of the test
	 */
	public ManualTestCase(SpecItem specItem, List<TestStep> testSteps) {
		super(specItem);
		// Copies the list so that later changes to the caller's list do not affect this test case.
		// The steps themselves are shared, which is fine because their fields are final.
		this.testSteps = new ArrayList<>(testSteps);
	}

	/**
	 * Constructor.
	 *
	 * @param id          The id of the issue
	 * @param created     The creation timestamp.
	 * @param assignee    The assignee id or null
	 * @param subject     The subject
	 * @param testSteps   Steps (action and check) of the test
	 */
	public ManualTestCase(MelnevoIssueId id, long created,
						  String assignee, String subject, List<TestStep> testSteps) {
		super(id, created, assignee, subject);
		// Same copy as above, for the same reason.
		this.testSteps = new ArrayList<>(testSteps);
	}

	/**
	 * Constructor. Only used for deserialization
	 */
	@JsonCreator
	public ManualTestCase(@JsonProperty MelnevoIssueId id,
						  @JsonProperty String subject,
						  @JsonProperty String assignee,
						  @JsonProperty String author,
						  @JsonProperty String description,
						  @JsonProperty long created,
						  @JsonProperty long updated,
						  @JsonProperty String status,
						  @JsonProperty boolean closed,
						  @JsonProperty String url,
						  @JsonProperty List<String> additionalFieldNames,
						  @JsonProperty List<String> additionalFieldValues,
						  @JsonProperty MelnevoIssueId parentId,
						  @JsonProperty List<String> additionalAssignees,
						  @JsonProperty List<String> additionalFieldTypes,
						  @JsonProperty List<MelnevoIssueId> additionalParents,
						  @JsonProperty List<String> linkRoles,
						  @JsonProperty List<List<MelnevoIssueId>> linkedSpecItems,
						  @JsonProperty String type,
						  @JsonProperty String typeAbbreviation,
						  @JsonProperty List<TestStep> testSteps) {
		super(id, subject, assignee, author, description, created, updated,
				status, closed, url, additionalFieldNames, additionalFieldValues,
				parentId, additionalAssignees, additionalFieldTypes,
				additionalParents, linkRoles, linkedSpecItems, type,
				typeAbbreviation);
		// Unlike the other constructors, this keeps the given list instance as is.
		this.testSteps = testSteps;
	}

	/** Copy constructor. */
	public ManualTestCase(ManualTestCase testCase) {
		super(testCase);
		// A new list, so the copy and the original never share a list instance. The TestStep
		// objects are shared.
		this.testSteps = new ArrayList<>(testCase.testSteps);
	}

	@Override
	public ManualTestCase copy() {
		return new ManualTestCase(this);
	}

	@Override
	public EWorkItemType getWorkItemType() {
		return EWorkItemType.TEST_ITEM;
	}

	/** Returns the steps of the test. */
	public UnmodifiableList<TestStep> getTestSteps() {
		// Callers get an unmodifiable list and cannot change the steps through it.
		return CollectionUtils.asUnmodifiable(testSteps);
	}

	/** Returns the i-th step of the test. */
	public TestStep getTestStep(int i) {
		// Throws IndexOutOfBoundsException unless 0 <= i < number of steps.
		return testSteps.get(i);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		// Because of the getClass check above, a plain SpecItem never equals a ManualTestCase.
		// super.equals compares the inherited fields.
		if (!super.equals(o))
			return false;
		ManualTestCase that = (ManualTestCase) o;
		return Objects.equals(testSteps, that.testSteps);
	}

	@Override
	public int hashCode() {
		// Combines the inherited hash with the steps, matching the fields compared in equals.
		return Objects.hash(super.hashCode(), testSteps);
	}

	/** Test step of a manual test case. Describes an action and an expected result. */
	@IndexValueClass(containedInBackup = true)
	public static class TestStep implements Serializable {

		private static final long serialVersionUID = 1L;

		/** Cannot be {@code null}, but may be empty. */
		@JsonProperty
		private final String action;

		/** Cannot be {@code null}, but may be empty. */
		@JsonProperty
		private final String check;

		/**
		 * Constructor.
		 *
		 * @param action Cannot be {@code null}, but may be empty
		 * @param check  Cannot be {@code null}, but may be empty
		 */
		@JsonCreator
		public TestStep(@JsonProperty String action, @JsonProperty String check) {
			// There is no null check here, so callers and deserialized data must keep both values
			// non-null.
			this.action = action;
			this.check = check;
		}

		/** Creates a test step with the given action and empty check. */
		public static TestStep ofAction(String action) {
			// Uses the empty string rather than null to keep check non-null.
			return new TestStep(action, "");
		}

		/** Creates a test step with empty action and the given check. */
		public static TestStep ofCheck(String check) {
			// Uses the empty string rather than null to keep action non-null.
			return new TestStep("", check);
		}

		/** Returns the action. */
		public String getAction() {
			return action;
		}

		/** Returns the check. */
		public String getCheck() {
			return check;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o)
				return true;
			if (o == null || getClass() != o.getClass())
				return false;
			TestStep testStep = (TestStep) o;
			return Objects.equals(action, testStep.action) && Objects.equals(check, testStep.check);
		}

		@Override
		public int hashCode() {
			return Objects.hash(action, check);
		}

		@Override
		public String toString() {
			return "TestStep{" +
					"action='" + action + '\'' +
					", check='" + check + '\'' +
					'}';
		}

	}
}
