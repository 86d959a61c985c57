package com.calleza.wallpaper.winter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.calleza.wallpaper.winter.application.App;
import com.calleza.wallpaper.winter.application.AppSettings;
import com.calleza.wallpaper.winter.widget.WidgetProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void appStartLoadsTheDefaultsFromTheResources() {
		assertTrue(app instanceof App);
		assertNotNull(App.getSnowWallpaper());
		assertEquals("#0A1F44", AppSettings.getBackground());
		assertEquals(150, AppSettings.getSnowCount());
		assertEquals(1f, AppSettings.getSnowSizeFactor(), 0f);
		assertEquals(1f, AppSettings.getSnowSpeedFactor(), 0f);
		assertEquals(30, AppSettings.getFps());
		assertTrue(AppSettings.isScrollHome());
	}

	@Test
	public void eachControlShowsAndWritesItsSetting() {
		app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
				.putInt("snow_count", 300).commit();
		SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
		SeekBar count = activity.findViewById(R.id.snow_count);
		assertEquals(300 - 10, count.getProgress());
		RadioGroup backgrounds = activity.findViewById(R.id.background);
		assertEquals(4, backgrounds.getChildCount());

		backgrounds.getChildAt(2).performClick();
		count.setProgress(40 - 10);
		((SeekBar) activity.findViewById(R.id.snow_size)).setProgress(200 - 25);
		((SeekBar) activity.findViewById(R.id.snow_speed)).setProgress(50 - 25);
		((SeekBar) activity.findViewById(R.id.fps)).setProgress(60 - 5);
		((CheckBox) activity.findViewById(R.id.scroll_home)).performClick();

		AppSettings.initialize(app);
		assertEquals("#0F3D2E", AppSettings.getBackground());
		assertEquals(40, AppSettings.getSnowCount());
		assertEquals(2f, AppSettings.getSnowSizeFactor(), 0f);
		assertEquals(0.5f, AppSettings.getSnowSpeedFactor(), 0f);
		assertEquals(60, AppSettings.getFps());
		assertFalse(AppSettings.isScrollHome());
	}

	@Test
	public void aTapOnTheWidgetOpensTheSettings() {
		AppWidgetManager manager = AppWidgetManager.getInstance(app);
		int[] ids = shadowOf(manager).createWidgets(WidgetProvider.class, R.layout.widget, 2);
		shadowOf(manager).getViewFor(ids[1]).findViewById(R.id.widget_frame).performClick();
		assertEquals(SettingsActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
}
