/*
 * Has no members, and its private constructor blocks creation from outside.
 */
package com.zenlanex.smart.gzlminiapp.widget.open;

public class WidgetCreatorBuilder {
    private WidgetCreatorBuilder() {
    }
}
