package com.quavivex.lhdb;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
