/*
 * Declares a marker annotation with no members, kept only in source.
 */
package com.solvivik.smart.view;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface HorizontalPosition {
}
