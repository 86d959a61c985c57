/*
 * Loads the cached settings, runs startup setup, then builds the single Wallpaper that the static
 * getter returns.
 */
package com.calleza.wallpaper.winter.application;

import com.calleza.common.BaseApplication;
import com.calleza.common.startup.Startup;
import com.calleza.wallpaper.winter.Wallpaper;

public class App extends BaseApplication {

	private static Wallpaper wallpaper;

	@Override
	public void onCreate () {
		super.onCreate();
		AppSettings.initialize(this);
		Startup.init();
		wallpaper = new Wallpaper();
	}

	/**
	 * Returns null until onCreate has run.
	 */
	public static Wallpaper getSnowWallpaper () {
		return wallpaper;
	}

}
