package com.solvivik.smart.scene;

public final class BuildConfig {
}
