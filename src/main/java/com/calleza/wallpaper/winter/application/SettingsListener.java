package com.calleza.wallpaper.winter.application;

// An interface for a class to respond to a change in the settings.
public interface SettingsListener {
    /**
     * Called after AppSettings has cached the new value for key.
     */
    void onSettingChanged(String key);
}
