package com.solvivik.smart.google.push;

public final class BuildConfig {
}
