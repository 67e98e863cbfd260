package com.solvivik.smart.nfc;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
