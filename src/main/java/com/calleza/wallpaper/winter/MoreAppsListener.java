/*
 * Click handler that opens this app's store listing by appending the package name to a store URL,
 * first as a market link and then, if no activity can open it, as a web link.
 */
package com.calleza.wallpaper.winter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calleza.market.StoreLinks;

class MoreAppsListener implements View.OnClickListener {

	final WallpaperActivity activity;

	MoreAppsListener(WallpaperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			Intent playStoreIntent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse(StoreLinks.getMarketUrl()
							+ activity.getPackageName()));
			activity.startActivity(playStoreIntent);
		} catch (ActivityNotFoundException e) {
			// Covers devices with no store app able to handle the market link.
			Intent playStoreWebIntent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse(StoreLinks.getWebUrl()
							+ activity.getPackageName()));
			activity.startActivity(playStoreWebIntent);
		}
	}
}
