package com.melnevo.wia;

/**
 * Output format in which a describer returns a text value.
 */
public enum ETextValueMode {

	/** As the external tool stores it. */
	RAW,

	/** As plain text. */
	PLAIN_TEXT
}
