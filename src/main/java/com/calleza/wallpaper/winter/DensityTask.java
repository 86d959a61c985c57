/*
 * Defers a density change: the value captured at construction reaches the renderer's updateDensity
 * only when run() is called, on whatever thread runs it.
 */
package com.calleza.wallpaper.winter;

class DensityTask implements Runnable {

    final WallpaperSettingsListener owner;

    /** The new value for the density. */
    private final float value;

    DensityTask(WallpaperSettingsListener owner, float value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        owner.renderer.updateDensity(value);
    }
}
