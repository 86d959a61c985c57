package com.calleza.wallpaper.winter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;

import com.calleza.wallpaper.winter.application.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WallpaperServiceTest {

	private WallpaperService.SnowEngine engine;
	private SnowRenderer renderer;
	private SharedPreferences settings;

	@Before
	public void startEngine() {
		WallpaperService service = Robolectric.setupService(WallpaperService.class);
		engine = (WallpaperService.SnowEngine) service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		renderer = engine.renderer;
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 480, 800);
		settings = RuntimeEnvironment.getApplication()
				.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	@After
	public void endEngine() {
		if (engine != null) {
			engine.onDestroy();
		}
	}

	@Test
	public void settingsReachTheRendererAtTheNextFrame() {
		Snowflake flake = renderer.flakes[0];
		float size = SnowRendererTest.place(flake)[2];
		settings.edit().putString("background", "#FF8000").putInt("snow_count", 40)
				.putInt("snow_size", 200).putInt("fps", 15).commit();

		assertEquals(150, renderer.flakes.length);
		assertEquals(size, SnowRendererTest.place(flake)[2], 1e-3f);
		assertEquals(0x0A / 255f, renderer.red, 1e-3f);
		assertEquals(66, engine.frameMillis);
		assertEquals(2f, renderer.frameStep, 1e-6f);

		renderer.onDrawFrame(null);
		assertEquals(1f, renderer.red, 1e-3f);
		assertEquals(0x80 / 255f, renderer.green, 1e-3f);
		assertEquals(40, renderer.flakes.length);
		assertEquals(40 * 6, renderer.batch.getIndexCount());
		// The old flakes are gone; the new ones are drawn at twice their base size.
		float newSize = SnowRendererTest.place(renderer.flakes[0])[2];
		assertTrue(newSize >= 10 && newSize <= 20);
	}

	@Test
	public void snowSizeChangesTheRunningFlakes() {
		Snowflake flake = renderer.flakes[0];
		float size = SnowRendererTest.place(flake)[2];
		settings.edit().putInt("snow_size", 50).commit();
		renderer.onDrawFrame(null);
		assertEquals(size / 2, SnowRendererTest.place(flake)[2], 1e-3f);
	}

	@Test
	public void speedAndDensityReachTheRendererOnTheGlThread() throws InterruptedException {
		WallpaperSettingsListener listener = engine.settingsListener;
		listener.setSpeed(3f);
		listener.setDensity(0.5f);
		for (int i = 0; i < 500 && renderer.density != 0.5f; i++) {
			Thread.sleep(10);
		}
		assertEquals(3f, renderer.speed, 0f);
		assertEquals(75 * 6, renderer.batch.getIndexCount());
	}

	@Test
	public void framesAreAskedForWhileVisibleOnly() {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		engine.onVisibilityChanged(true);
		assertEquals(Duration.ofMillis(SystemClock.uptimeMillis() + 33),
				looper.getNextScheduledTaskTime());
		engine.onVisibilityChanged(false);
		assertEquals(Duration.ZERO, looper.getNextScheduledTaskTime());
	}

	@Test
	public void theViewPansWithTheHomeScreenOnlyWithScrollHome() {
		engine.onOffsetsChanged(0f, 0f, 0.25f, 0f, 0, 0);
		assertEquals(0f, renderer.offset, 0f);
		settings.edit().putBoolean("scroll_home", false).commit();
		engine.onOffsetsChanged(1f, 0f, 0.25f, 0f, -480, 0);
		assertEquals(0f, renderer.offset, 0f);
	}

	@Test
	public void anEndedEngineNoLongerFollowsTheSettings() {
		engine.onDestroy();
		engine = null;
		settings.edit().putInt("snow_count", 40).commit();
		renderer.onDrawFrame(null);
		assertEquals(150, renderer.flakes.length);
		assertEquals(150, AppSettings.getSnowCount());
	}
}
