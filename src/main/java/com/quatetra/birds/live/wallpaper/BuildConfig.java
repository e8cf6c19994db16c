package com.quatetra.birds.live.wallpaper;

// Don't modify this file. It's generated on each build

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
