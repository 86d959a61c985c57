/*
 * Click handler that opens a social profile, first through the app's own URI scheme and, if no
 * activity can handle that, through a web page.
 */
package com.calleza.wallpaper.winter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class FacebookListener implements View.OnClickListener {

	final WallpaperActivity activity;

	FacebookListener(WallpaperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			Intent facebookIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("fb://profile/100000000000001"));
			activity.startActivity(facebookIntent);
		} catch (ActivityNotFoundException e) {
			Intent facebookWebIntent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://www.facebook.com/examplestudio"));
			activity.startActivity(facebookWebIntent);
		}
	}
}
