/*
 * Receives a named data change with an untyped payload from an event source.
 */
package com.solvivik.smart.listener;

public interface EventListener {
    void onDataChange(String name, Object data);
}
