/*
 * Holds a speed value until run(), which hands it to the renderer's updateSpeed on the thread
 * running the task.
 */
package com.calleza.wallpaper.winter;

class SpeedTask implements Runnable {

    final WallpaperSettingsListener owner;

    private final float value;

    SpeedTask(WallpaperSettingsListener owner, float value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        owner.renderer.updateSpeed(value);
    }


}
