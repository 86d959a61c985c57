package com.calleza.wallpaper.winter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calleza.wallpaper.winter.application.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SnowRendererTest {

	private SnowRenderer renderer;

	@Before
	public void startRenderer() {
		renderer = App.getSnowWallpaper().createRenderer();
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 480, 800);
	}

	/** The flake's centre: x, y and its size. */
	static float[] place(Snowflake flake) {
		float[] vertices = new float[12];
		flake.writeVertices(vertices, 0);
		return new float[] { (vertices[0] + vertices[6]) / 2, (vertices[1] + vertices[4]) / 2,
				vertices[6] - vertices[0] };
	}

	/** The highest flake: it falls in the next frame, far from the bottom where flakes respawn. */
	private Snowflake highFlake() {
		Snowflake highest = renderer.flakes[0];
		for (Snowflake flake : renderer.flakes) {
			if (place(flake)[1] > place(highest)[1]) {
				highest = flake;
			}
		}
		return highest;
	}

	@Test
	public void snowFallsAndRespawnsAboveTheTop() {
		assertEquals(150, renderer.flakes.length);
		assertEquals(150 * 6, renderer.batch.getIndexCount());
		Snowflake flake = highFlake();
		float y = place(flake)[1];
		renderer.onDrawFrame(null);
		assertEquals(y - 1, place(flake)[1], 1e-3f);

		float lowest = y;
		for (int frame = 0; frame < 2000 && place(flake)[1] <= lowest; frame++) {
			lowest = place(flake)[1];
			renderer.onDrawFrame(null);
		}
		assertTrue(lowest + place(flake)[2] / 2 < 2);
		assertTrue(place(flake)[1] > 800);
		assertTrue(place(flake)[0] >= 0 && place(flake)[0] <= 480 * SnowRenderer.FIELD_WIDTH + 1);
	}

	@Test
	public void speedFrameRateAndDensityChangeWhatIsDrawn() {
		renderer.updateSpeed(2f);
		renderer.setFrameRate(30, 15);
		Snowflake flake = highFlake();
		float y = place(flake)[1];
		renderer.onDrawFrame(null);
		assertEquals(y - 4, place(flake)[1], 1e-3f);

		renderer.updateDensity(0.5f);
		assertEquals(75 * 6, renderer.batch.getIndexCount());
		renderer.updateDensity(0f);
		assertEquals(0, renderer.batch.getIndexCount());
	}

	@Test
	@Config(qualifiers = "w480dp-h800dp")
	public void aSmallScreenGetsTheLowResTextures() throws Exception {
		assertEquals(LowResTextureSet.class, textureSetOf(new TextureSetProvider()));
	}

	@Test
	@Config(qualifiers = "w800dp-h1280dp")
	public void aLargeScreenGetsTheHighResTextures() throws Exception {
		assertEquals(HighResTextureSet.class, textureSetOf(new TextureSetProvider()));
	}

	private static Class<?> textureSetOf(TextureSetProvider provider) throws Exception {
		java.lang.reflect.Field field = TextureSetProvider.class.getDeclaredField("textureSet");
		field.setAccessible(true);
		return field.get(provider).getClass();
	}
}
