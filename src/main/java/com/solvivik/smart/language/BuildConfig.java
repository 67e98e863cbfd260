package com.solvivik.smart.language;

public final class BuildConfig {
}
