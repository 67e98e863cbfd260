/*
 * Stand-in for the device-cloud SDK: marks a cell class of a page built from cells, with the name
 * it is known by and its kind.
 */
package com.calverex.smart.archer.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ArcherCell {
    String name();

    CellType type() default CellType.DEFAULT;
}
