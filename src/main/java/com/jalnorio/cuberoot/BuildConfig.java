package com.jalnorio.cuberoot;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
