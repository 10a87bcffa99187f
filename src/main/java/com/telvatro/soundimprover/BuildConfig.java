package com.telvatro.soundimprover;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
