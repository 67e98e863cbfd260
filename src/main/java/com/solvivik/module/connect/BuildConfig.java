package com.solvivik.module.connect;

public final class BuildConfig {
}
