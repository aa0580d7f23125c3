// Stand-in for the org.conqat.lib.commons class of this name, which is not to be had here.
package org.conqat.lib.commons.utils;

/**
 * Thrown by the constructor of a static utility class.
 */
public class UtilsInstantiationNotSupportedException extends RuntimeException {

	private static final long serialVersionUID = 1L;
}
