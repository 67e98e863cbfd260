/*
 * Front for language switching that loads its implementation by class name at construction. When
 * that class can't be created, it degrades quietly: wrapResources returns resources unchanged and
 * isLanguageEnabled reports false.
 */
package com.solvivik.smart.manager;

import android.content.Context;
import android.content.res.Resources;

import com.solvivik.smart.api.ChangeLanguageApi;
import com.solvivik.smart.utils.AppUtil;
import com.solvivik.smart.utils.SharedPreferenceUtil;

public class ChangeLanguageManager {

    private static ChangeLanguageManager instance;
    private ChangeLanguageApi api;

    private ChangeLanguageManager() {
        try {
            String className = "com.solvivik.smart.language.ChangeLanguage";
            // Any failure here is printed and leaves api null for the life of the singleton.
            api = (ChangeLanguageApi) Class.forName(className).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ChangeLanguageManager getInstance() {
        if (instance == null) {
            instance = new ChangeLanguageManager();
        }
        return instance;
    }

    public void applyLanguage(Context context) {
        // The code is stored first because the implementation reads the same "language" preference
        // when it applies the locale.
        SharedPreferenceUtil.getInstance().put("language", AppUtil.getLanguageCode(context));
        if (api != null) {
            api.applyLanguage(context);
        }
    }

    public Resources wrapResources(Resources resources) {
        if (api == null) {
            return resources;
        }
        return api.wrapResources(resources);
    }

    public boolean isLanguageEnabled() {
        return api != null && api.isLanguageChanged();
    }

}
