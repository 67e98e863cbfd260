package com.solvivik.smart.feedback;

public final class BuildConfig {}
