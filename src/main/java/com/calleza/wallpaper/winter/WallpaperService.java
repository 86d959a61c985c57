package com.calleza.wallpaper.winter;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.calleza.engine.core.EventQueue;
import com.calleza.wallpaper.winter.application.App;
import com.calleza.wallpaper.winter.application.AppSettings;

/**
 * The live wallpaper: each engine draws the snow with a GLSurfaceView on the engine's surface.
 */
public class WallpaperService extends android.service.wallpaper.WallpaperService {

	/** Engines that run now (the picker's preview is one); the settings are followed while any do. */
	private static int runningEngines;

	@Override
	public Engine onCreateEngine() {
		return new SnowEngine();
	}

	class SnowEngine extends Engine implements EventQueue, Runnable {

		private final Handler handler = new Handler(Looper.getMainLooper());
		SnowRenderer renderer;
		SnowView view;
		WallpaperSettingsListener settingsListener;
		long frameMillis;

		/** A GLSurfaceView that draws on the engine's surface instead of its own. */
		class SnowView extends GLSurfaceView {

			SnowView(Context context) {
				super(context);
			}

			@Override
			public SurfaceHolder getHolder() {
				return getSurfaceHolder();
			}

			void destroy() {
				onDetachedFromWindow();
			}
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			renderer = App.getSnowWallpaper().createRenderer();
			view = new SnowView(WallpaperService.this);
			view.setEGLContextClientVersion(2);
			view.setRenderer(renderer);
			view.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
			setFrameRate(AppSettings.getDefaultFpsCount(), AppSettings.getFps());
			settingsListener = new WallpaperSettingsListener(this, renderer);
			runningEngines++;
			AppSettings.registerListener();
			AppSettings.addListener(settingsListener);
		}

		@Override
		public void onDestroy() {
			handler.removeCallbacks(this);
			AppSettings.removeListener(settingsListener);
			if (--runningEngines == 0) {
				AppSettings.unregisterListener();
			}
			view.destroy();
			super.onDestroy();
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			handler.removeCallbacks(this);
			if (visible) {
				view.onResume();
				run();
			} else {
				view.onPause();
			}
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep,
				float yOffsetStep, int xPixelOffset, int yPixelOffset) {
			if (AppSettings.isScrollHome()) {
				renderer.setOffset(xOffset);
			}
		}

		/** Draws one frame and asks for the next. */
		@Override
		public void run() {
			view.requestRender();
			handler.postDelayed(this, frameMillis);
		}

		@Override
		public void queueEvent(Runnable task) {
			view.queueEvent(task);
		}

		@Override
		public void setFrameRate(int defaultFps, int fps) {
			frameMillis = 1000 / fps;
			renderer.setFrameRate(defaultFps, fps);
		}
	}
}
