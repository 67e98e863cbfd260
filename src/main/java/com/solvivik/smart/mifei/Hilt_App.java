package com.solvivik.smart.mifei;

import com.solvivik.smart.base.BaseApplication;

/**
 * Base of App in the place of Hilt's generated one. Nothing in the app is injected, so it adds
 * nothing to BaseApplication.
 */
public abstract class Hilt_App extends BaseApplication {
}
