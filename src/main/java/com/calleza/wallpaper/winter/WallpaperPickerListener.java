/*
 * Click handler that sends the user to pick this app's live wallpaper, trying three intents in
 * turn: the picker preselected with WallpaperService, the general live wallpaper chooser, then a
 * vendor-specific action. Each fallback runs only if the previous startActivity threw
 * ActivityNotFoundException.
 */
package com.calleza.wallpaper.winter;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class WallpaperPickerListener implements View.OnClickListener {

	final WallpaperActivity activity;

	WallpaperPickerListener(WallpaperActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("InlinedApi")
	@Override
	public void onClick(View v) {
		try {
			// Try to pass the component name directly to the picker.
			ComponentName component = new ComponentName(activity, WallpaperService.class);
			Intent i = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			i.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, component);
			activity.startActivity(i);

		} catch (ActivityNotFoundException e) {
			// Fall back to old method.
			try {
				Intent i = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);

				// The plain chooser cannot preselect this wallpaper, so a toast tells the user
				// what to select.
				Toast.makeText(activity, R.string.toast_select_wallpaper, Toast.LENGTH_LONG).show();

				activity.startActivity(i);

			} catch (ActivityNotFoundException oldVersionException) {
				// Try to handle Barnes&Noble wallpaper picker.
				try {
					Intent i = new Intent();
					i.setAction("com.bn.nook.CHANGE_WALLPAPER");
					activity.startActivity(i);

				} catch (ActivityNotFoundException e1) {

				}
			}
		}
		// Reached even when all three intents fail, since the last exception is swallowed.
		activity.finish();
	}
}
