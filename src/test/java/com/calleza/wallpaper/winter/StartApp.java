package com.calleza.wallpaper.winter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host here, and prints what it shows:
 * mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		ViewGroup buttons = (ViewGroup) Robolectric.setupActivity(WallpaperActivity.class)
				.findViewById(R.id.set_wallpaper).getParent();
		StringBuilder labels = new StringBuilder("Launcher screen buttons:");
		for (int i = 0; i < buttons.getChildCount(); i++) {
			View button = buttons.getChildAt(i);
			labels.append(" [").append(((TextView) button).getText()).append(']');
		}
		System.out.println(labels);

		WallpaperService service = Robolectric.setupService(WallpaperService.class);
		WallpaperService.SnowEngine engine = (WallpaperService.SnowEngine) service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onVisibilityChanged(true);
		SnowRenderer renderer = engine.renderer;
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 480, 800);
		System.out.println("Wallpaper on a 480x800 surface: " + renderer.flakes.length + " flakes, "
				+ engine.frameMillis + " ms a frame");
		print("before", renderer);
		for (int frame = 0; frame < 30; frame++) {
			renderer.onDrawFrame(null);
		}
		print("after 30 frames", renderer);
		engine.onVisibilityChanged(false);
		engine.onDestroy();
	}

	private static void print(String when, SnowRenderer renderer) {
		StringBuilder line = new StringBuilder("Flakes (x, y, size) " + when + ":");
		for (int i = 0; i < 4; i++) {
			float[] place = SnowRendererTest.place(renderer.flakes[i]);
			line.append(String.format(" (%.0f, %.0f, %.1f)", place[0], place[1], place[2]));
		}
		System.out.println(line);
	}
}
