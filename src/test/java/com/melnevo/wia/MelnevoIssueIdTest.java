/*
 * Checks that IDs sort in the external-ID order, that equality and hash ignore letter case, and
 * that ExternalIdOrder.compare keeps each rule named in the assertion messages.
 */
package com.melnevo.wia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.Test;

class MelnevoIssueIdTest {

	@Test
	void sortsInExternalIdOrderAndIgnoresCaseForEquality() {
		List<String> order = List.of("a", "A2", "a10", "b", "10", "20");
		List<MelnevoIssueId> ids = new ArrayList<>();
		order.forEach(id -> ids.add(new MelnevoIssueId(id)));
		// The fixed seed gives the same shuffled start order on every run.
		Collections.shuffle(ids, new Random(1));
		Collections.sort(ids);
		assertEquals(order, ids.stream().map(MelnevoIssueId::toString).toList());

		assertEquals(new MelnevoIssueId("Req-7a"), new MelnevoIssueId("rEQ-7A"));
		assertEquals(new MelnevoIssueId("Req-7a").hashCode(), new MelnevoIssueId("rEQ-7A").hashCode());
	}

	@Test
	void externalIdOrderRules() {
		assertTrue(ExternalIdOrder.compare("z", "1") < 0, "letter fragment before number fragment");
		assertTrue(ExternalIdOrder.compare("10", "002") > 0, "numbers by value");
		// The number fragments 000 and 0 count as equal, so the next letters decide, and c sorts
		// after b.
		assertTrue(ExternalIdOrder.compare("000c", "0b") > 0, "leading zeros skipped, 000 == 0");
		// "a1" and "a01b" match on a and on 1 versus 01, then "a1" runs out first, so it is the
		// lesser.
		assertTrue(ExternalIdOrder.compare("a1", "a01b") < 0, "prefix ID is the lesser");
		assertTrue(ExternalIdOrder.compare("ab2", "abc1") < 0, "prefix fragment is the lesser");
		// Every fragment matches when case and leading zeros are ignored, so only the
		// case-insensitive fallback can order these two IDs.
		assertTrue(ExternalIdOrder.compare("ab10c", "aB010c") > 0, "case-insensitive fallback");
	}
}
