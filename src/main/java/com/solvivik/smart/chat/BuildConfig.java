package com.solvivik.smart.chat;

public final class BuildConfig {
}
