/*
 * Singleton created lazily and without locking, exposing a single shared Typeface held in one
 * field through its getter.
 */
package com.solvivik.smart.manager;

import android.graphics.Typeface;

public class IconFontManager {
    private static IconFontManager instance;
    private Typeface typeface;


    public static IconFontManager getInstance() {
        if (instance == null) {
            instance = new IconFontManager();
        }
        return instance;
    }

    public Typeface getTypeface() {
        return typeface;
    }

}
