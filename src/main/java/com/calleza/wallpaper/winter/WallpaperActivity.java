package com.calleza.wallpaper.winter;

import android.app.Activity;
import android.os.Bundle;

/**
 * The launcher screen: sets the wallpaper, shows more apps, opens the Facebook page.
 */
public class WallpaperActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallpaper);
		findViewById(R.id.set_wallpaper).setOnClickListener(new WallpaperPickerListener(this));
		findViewById(R.id.more_apps).setOnClickListener(new MoreAppsListener(this));
		findViewById(R.id.facebook).setOnClickListener(new FacebookListener(this));
	}
}
