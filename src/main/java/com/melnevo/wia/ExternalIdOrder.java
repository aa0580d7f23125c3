package com.melnevo.wia;

import org.conqat.lib.commons.utils.UtilsInstantiationNotSupportedException;

/**
 * Melnevo-style comparison between two work item IDs. Prefers comparing
 * number fragments numerically if possible: "a&lt;b&lt;10&lt;20". Note that the
 * fragment split is character based.
 */
final class ExternalIdOrder {

	/**
	 * Compares two IDs with the Melnevo order. Falls back to
	 * case-insensitive lexicographic order for identical fragment sequences,
	 * which happens if both IDs are only equal modulo letter-case or leading
	 * zeros of numbers (e.g. "ab10c" and "aB010c").
	 */
	static int compare(String firstId, String secondId) {
		// A nonzero fragmentwise result decides. Only IDs whose fragments all match fall through,
		// e.g. "ab10c" and "aB010c".
		int fragmentwiseExternalIdComparison = compareFragmentwise(firstId, secondId);
		if (fragmentwiseExternalIdComparison != 0) {
			return fragmentwiseExternalIdComparison;
		}
		// This returns 0 only for IDs that are equal ignoring case, which keeps the order
		// consistent with hashIgnoringCase. "ab10c" sorts after "aB010c" because '1' > '0'.
		return String.CASE_INSENSITIVE_ORDER.compare(firstId, secondId);
	}

	/**
	 * Calculates a hash code that produces the same result for pairs of IDs that
	 * only have different characters in letter-case.
	 */
	static int hashIgnoringCase(String id) {
		int hash = 0;
		for (int i = 0; i < id.length(); ++i) {
			// Same polynomial as String.hashCode, but over folded characters, so IDs that compare
			// to 0 always hash equal.
			hash = 31 * hash + foldCase(id.charAt(i));
		}
		return hash;
	}

	/**
	 * Compares two IDs fragment by fragment. Each ID can fall apart into any
	 * sequence of letter and digit fragments.
	 * Sequentially compares the nth fragments of two IDs, in this order:
	 * <ol>
	 * <li>Non-empty: The shorter ID is the lesser</li>
	 * <li>Non-numeric: Alphabetical case-ignoring order</li>
	 * <li>Both numeric: The shorter number is the lesser</li>
	 * <li>10 > 002</li>
	 * </ol>
	 */
	private static int compareFragmentwise(String firstId, String secondId) {
		int firstIndex = 0;
		int secondIndex = 0;
		// Each pass consumes at least one character of each ID, because endOfFragment never
		// returns start.
		while (firstIndex < firstId.length() && secondIndex < secondId.length()) {
			int firstFragmentEnd = endOfFragment(firstId, firstIndex);
			int secondFragmentEnd = endOfFragment(secondId, secondIndex);
			int fragmentComparison = compareFragments(firstId, firstIndex, firstFragmentEnd, secondId, secondIndex,
					secondFragmentEnd);
			if (fragmentComparison != 0) {
				return fragmentComparison;
			}
			firstIndex = firstFragmentEnd;
			secondIndex = secondFragmentEnd;
		}
		// Once one ID is exhausted, the ID with characters left is greater: "a1" < "a1b". If both
		// are exhausted the result is 0.
		return Boolean.compare(firstIndex < firstId.length(), secondIndex < secondId.length());
	}

	/**
	 * @return index after the last character of the ID fragment starting at id[start]
	 */
	private static int endOfFragment(String id, int start) {
		// Requires start < id.length(). Only ASCII 0-9 count as digits, so any other character,
		// including a non-ASCII digit, belongs to a letter fragment.
		boolean fragmentIsNumeric = isAsciiDigit(id.charAt(start));
		int end = start + 1;
		while (end < id.length() && isAsciiDigit(id.charAt(end)) == fragmentIsNumeric) {
			++end;
		}
		return end;
	}

	/**
	 * @return Equality or difference between numbers when both fragments are
	 *         numbers, otherwise lexicographic order. If only one side is numeric,
	 *         the letter side comes first
	 */
	private static int compareFragments(String firstId, int firstFragmentStart, int firstFragmentEnd, String secondId,
			int secondFragmentStart, int secondFragmentEnd) {
		boolean firstFragmentIsNumeric = isAsciiDigit(firstId.charAt(firstFragmentStart));
		boolean secondFragmentIsNumeric = isAsciiDigit(secondId.charAt(secondFragmentStart));
		if (firstFragmentIsNumeric != secondFragmentIsNumeric) {
			// true sorts after false, so a letter fragment precedes a number: "a" < "1".
			return Boolean.compare(firstFragmentIsNumeric, secondFragmentIsNumeric);
		}
		if (!firstFragmentIsNumeric) {
			return compareCharacterwise(firstId, firstFragmentStart, firstFragmentEnd, secondId, secondFragmentStart,
					secondFragmentEnd);
		}
		int firstNumberStart = skipLeadingZeros(firstId, firstFragmentStart, firstFragmentEnd);
		int secondNumberStart = skipLeadingZeros(secondId, secondFragmentStart, secondFragmentEnd);
		// Comparing digit counts after stripping zeros avoids parsing, so numbers of any length
		// work without overflow. "10" has 2 digits and "002" has 1, so "10" is greater.
		int digitCountComparison = Integer
				.compare(firstFragmentEnd - firstNumberStart, secondFragmentEnd - secondNumberStart);
		if (digitCountComparison != 0) {
			return digitCountComparison;
		}
		// With equal digit counts, character order equals numeric order.
		return compareCharacterwise(firstId, firstNumberStart, firstFragmentEnd, secondId, secondNumberStart,
				secondFragmentEnd);
	}

	/**
	 * @return Start index of the numbers starting at id[start], after skipping any
	 *         leading zeros (except for "0", which is kept as-is)
	 */
	private static int skipLeadingZeros(String id, int start, int end) {
		int i = start;
		// Stopping before end keeps one digit, so "000" reduces to "0" instead of an empty number.
		while (i < end - 1 && id.charAt(i) == '0') {
			++i;
		}
		return i;
	}

	/**
	 * Compares two ID fragments character by character, ignoring character case.
	 * 
	 * @return The comparison of the first differing characters, otherwise the comparison of the fragments' lengths
	 */
	private static int compareCharacterwise(String firstId, int firstFragmentStart, int firstFragmentEnd,
			String secondId, int secondFragmentStart, int secondFragmentEnd) {
		int commonFragmentLength = Math.min(firstFragmentEnd - firstFragmentStart,
				secondFragmentEnd - secondFragmentStart);
		for (int i = 0; i < commonFragmentLength; ++i) {
			char firstCharacter = foldCase(firstId.charAt(firstFragmentStart + i));
			char secondCharacter = foldCase(secondId.charAt(secondFragmentStart + i));
			int characterComparison = Character.compare(firstCharacter, secondCharacter);
			if (characterComparison != 0) {
				return characterComparison;
			}
		}
		// A fragment that is a prefix of the other is the lesser: "ab" < "abc".
		return Integer.compare(firstFragmentEnd - firstFragmentStart, secondFragmentEnd - secondFragmentStart);
	}

	/**
	 * @return Lower-case character
	 */
	private static char foldCase(char character) {
		// Upper case, then lower case, as String.CASE_INSENSITIVE_ORDER does, so this class agrees
		// with it where case mappings are not symmetric.
		return Character.toLowerCase(Character.toUpperCase(character));
	}

	/**
	 * @return true if ASCII digit, otherwise false
	 */
	private static boolean isAsciiDigit(char character) {
		return '0' <= character && character <= '9';
	}

	/**
	 * Static utility; construction always throws.
	 */
	private ExternalIdOrder() {
		throw new UtilsInstantiationNotSupportedException();
	}
}
