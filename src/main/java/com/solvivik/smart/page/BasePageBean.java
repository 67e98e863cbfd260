package com.solvivik.smart.page;

import java.util.List;

/**
 * One page of a paged backend list: its rows.
 */
public class BasePageBean<T> {
    private List<T> rows;

    public List<T> getRows() {
        return rows;
    }
}
