/*
 * Called with a clicked link's URL and returns a boolean decision about it.
 */
package com.solvivik.smart.listener;

public interface LinkClickListener {
    public boolean onLinkClick(String url);
}
