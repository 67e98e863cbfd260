/*
 * Stand-in for the device-cloud SDK: what a cell may ask of the list that holds it.
 */
package com.calverex.smart.archer.api;

public interface IContainerControl {
    /** Binds the cell's view again (after its data changed). */
    void updateCell(AbsBaseArcherCell cell);
}
