/*
 * Stand-in for the device-cloud SDK: the kinds of cells of a page built from cells.
 */
package com.calverex.smart.archer.anno;

public enum CellType {
    DEFAULT
}
