// Stand-in for the org.conqat.lib.commons annotation of this name, which is not to be had here.
package org.conqat.lib.commons.test;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class whose instances are stored as index values.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IndexValueClass {

	/** Whether the instances are part of a backup. */
	boolean containedInBackup();
}
