/*
 * Holds the root and content views that KeyboardPatchLayoutListener reads.
 */
package com.solvivik.smart.view;

import android.view.View;

public class KeyboardPatch {
    View rootView;
    View contentView;
}
