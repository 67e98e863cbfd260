package com.solvivik.smart.bind;

public final class BuildConfig {
}
