/*
 * Stand-in for the device-cloud SDK: a group of cells of a page built from cells, in the order
 * they appear (the cells' class names).
 */
package com.calverex.smart.archer.api.bean;

import java.util.ArrayList;
import java.util.List;

public class ArcherConfigGroupData {
    private List<String> cells = new ArrayList<>();

    public List<String> getCells() {
        return cells;
    }

    public void setCells(List<String> cells) {
        this.cells = cells;
    }
}
