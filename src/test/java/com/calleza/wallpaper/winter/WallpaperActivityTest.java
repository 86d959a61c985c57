package com.calleza.wallpaper.winter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallpaperActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final WallpaperActivity activity = Robolectric.setupActivity(WallpaperActivity.class);

	private Intent click(int button) {
		activity.findViewById(button).performClick();
		return shadowOf(app).getNextStartedActivity();
	}

	/** Lets only activities that handle the given intents be started. */
	private void handleOnly(Intent... intents) {
		shadowOf(app).checkActivities(true);
		for (Intent intent : intents) {
			ResolveInfo info = new ResolveInfo();
			info.activityInfo = new ActivityInfo();
			info.activityInfo.packageName = "other.app";
			info.activityInfo.name = "other.app.Main";
			shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
		}
	}

	@Test
	public void eachButtonStartsItsPage() {
		Intent picker = click(R.id.set_wallpaper);
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
		assertEquals(new ComponentName(activity, WallpaperService.class), picker
				.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		assertTrue(activity.isFinishing());

		assertEquals(Uri.parse("market://details?id=com.calleza.wallpaper.winter"),
				click(R.id.more_apps).getData());
		assertEquals(Uri.parse("fb://profile/100000000000001"), click(R.id.facebook).getData());
	}

	@Test
	public void setWallpaperFallsBackToTheOlderChooserWithAToast() {
		Intent chooser = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
		handleOnly(chooser);
		assertEquals(chooser.getAction(), click(R.id.set_wallpaper).getAction());
		assertEquals(app.getString(R.string.toast_select_wallpaper), ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void setWallpaperTriesTheNookActionAndClosesWhenNothingHandlesIt() {
		Intent nook = new Intent("com.bn.nook.CHANGE_WALLPAPER");
		handleOnly(nook);
		assertEquals(nook.getAction(), click(R.id.set_wallpaper).getAction());
		shadowOf(app.getPackageManager()).removeResolveInfosForIntent(nook, "other.app");
		assertNull(click(R.id.set_wallpaper));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void moreAppsAndFacebookFallBackToTheWeb() {
		Intent storeWeb = new Intent(Intent.ACTION_VIEW, Uri.parse(
				"https://play.google.com/store/apps/details?id=com.calleza.wallpaper.winter"));
		Intent facebookWeb = new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://www.facebook.com/examplestudio"));
		handleOnly(storeWeb, facebookWeb);
		assertEquals(storeWeb.getData(), click(R.id.more_apps).getData());
		assertEquals(facebookWeb.getData(), click(R.id.facebook).getData());
	}
}
