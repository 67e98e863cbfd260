package com.solvivik.smart.module_tuya;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
