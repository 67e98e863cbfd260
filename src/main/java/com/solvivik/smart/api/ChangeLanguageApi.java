/*
 * Contract for switching the app's display language on contexts and Resources, and for checking
 * whether that language has changed.
 */
package com.solvivik.smart.api;

import android.content.Context;
import android.content.res.Resources;

public interface ChangeLanguageApi {
    /**
     * 设置语言
     */
    void applyLanguage(Context baseContext);

    /**
     * 包装Resources语言
     */
    Resources wrapResources(Resources origin);

    /**
     * 语言是否已变更
     */
    boolean isLanguageChanged();
}
