/*
 * Copies a changed preference into the matching AppSettings field, recomputes the size or speed
 * factor where needed, and then tells settings listeners which key changed.
 */
package com.calleza.wallpaper.winter.application;

import android.content.SharedPreferences;

class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // Each read falls back to the resource default, so removing a key resets the field.
        if("background".equals(key)){
            AppSettings.background = preferences.getString("background", AppSettings.defaultBackground);
        } else if ("snow_count".equals(key)){
            AppSettings.snowCount = preferences.getInt("snow_count", AppSettings.defaultSnowCount);
        } else if ("snow_size".equals(key)){
            AppSettings.snowSize = preferences.getInt("snow_size", AppSettings.defaultSnowSize);
            AppSettings.snowSizeFactor = AppSettings.snowSize / 100.0f;
        } else if("snow_speed".equals(key)){
            AppSettings.snowSpeed = preferences.getInt("snow_speed", AppSettings.defaultSnowSpeed);
            AppSettings.snowSpeedFactor = AppSettings.snowSpeed / 100.0f;
        } else if("scroll_home".equals(key)){
            AppSettings.scrollHome = preferences.getBoolean("scroll_home", AppSettings.defaultScrollHome);
        } else if("fps".equals(key)){
            AppSettings.fps = preferences.getInt("fps", AppSettings.defaultFpsCount);
        }
        // Runs for every key, including keys not cached here, and only after the field update so
        // that listeners see the new value.
        AppSettings.notifyListeners(key);
    }
}
