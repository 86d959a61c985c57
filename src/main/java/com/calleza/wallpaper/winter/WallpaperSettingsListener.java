/*
 * Routes setting changes to the renderer or the engine, and queues speed and density changes on
 * the EventQueue as SpeedTask and DensityTask, so the renderer applies them when the queue runs
 * them.
 */
package com.calleza.wallpaper.winter;

import com.calleza.engine.core.EventQueue;
import com.calleza.wallpaper.winter.application.AppSettings;
import com.calleza.wallpaper.winter.application.SettingsListener;

public final class WallpaperSettingsListener implements SettingsListener {

    private EventQueue engine;

    SnowRenderer renderer;

    public WallpaperSettingsListener(EventQueue engine, SnowRenderer renderer) {
        this.engine = engine;
        this.renderer = renderer;
    }

    @Override
    public void onSettingChanged(String key) {

        if ("background".equals(key)) {
            renderer.onBackgroundChanged();

        } else if ("snow_count".equals(key)) {
            renderer.onSnowCountChanged();

        } else if ("snow_size".equals(key)) {
            renderer.onSnowSizeChanged();

        } else if ("fps".equals(key)) {
            // Both the default and the current fps are read fresh from AppSettings on each change.
            engine.setFrameRate(AppSettings.getDefaultFpsCount(), AppSettings.getFps());
        }
    }

    public void setSpeed(float speed) {
        engine.queueEvent(new SpeedTask(this, speed));
    }


    public void setDensity(float density) {
        engine.queueEvent(new DensityTask(this, density));
    }
}
