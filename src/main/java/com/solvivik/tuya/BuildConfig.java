package com.solvivik.tuya;

public final class BuildConfig {
}
