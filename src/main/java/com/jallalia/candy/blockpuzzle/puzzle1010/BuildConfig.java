package com.jallalia.candy.blockpuzzle.puzzle1010;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
