/*
 * Holds the wallpaper's settings as static fields. They are read once from the private "settings"
 * preferences, with resource values as defaults, and kept current by a PreferenceChangeListener
 * after registerListener is called. initialize must run before any other call, because it sets the
 * preferences and listener that the register methods use. Size and speed are also kept as factors,
 * which are the stored percent divided by 100. Objects that implement SettingsListener are told
 * the changed key after the cached value has been updated.
 */
package com.calleza.wallpaper.winter.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.calleza.wallpaper.winter.R;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class AppSettings {

    /**
     * Resource defaults, kept so that the change listener can fall back to them when a key is read
     * again.
     */
    static int defaultSnowCount;
    static int defaultSnowSize;
    static int defaultSnowSpeed;
    static int defaultFpsCount;
    static boolean defaultScrollHome;
    static String defaultBackground;

    static int snowCount;
    static int snowSize;
    static int snowSpeed;
    static float snowSizeFactor; // snowSize / 100
    static float snowSpeedFactor; // snowSpeed / 100
    static int fps;
    static boolean scrollHome;
    static String background;

    private static SharedPreferences preferences;
    private static PreferenceChangeListener listener;

    public static void initialize(Context context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        Resources resources = context.getResources();

        defaultBackground = resources.getString(R.string.default_background);
        defaultSnowCount = resources.getInteger(R.integer.default_snow_count);
        defaultSnowSize = resources.getInteger(R.integer.default_snow_size);
        defaultSnowSpeed = resources.getInteger(R.integer.default_snow_speed);
        defaultScrollHome = resources.getBoolean(R.bool.default_scroll_home);
        defaultFpsCount = resources.getInteger(R.integer.default_fps_count);

        background = preferences.getString("background", defaultBackground);
        snowCount = preferences.getInt("snow_count", defaultSnowCount);
        snowSize = preferences.getInt("snow_size", defaultSnowSize);
        snowSpeed = preferences.getInt("snow_speed", defaultSnowSpeed);
        scrollHome = preferences.getBoolean("scroll_home", defaultScrollHome);
        fps = preferences.getInt("fps", defaultFpsCount);

        // Example: a stored snow_size of 150 gives a factor of 1.5; the float divisor avoids
        // integer division, which would turn 150 into 1.
        snowSizeFactor = snowSize / 100.0f;
        snowSpeedFactor = snowSpeed / 100.0f;

        // Keeps the cached values in sync once registered
        listener = new PreferenceChangeListener();

    }

    /**
     * Fails if called before initialize, since preferences is still null; the listener sits in a
     * static field because SharedPreferences holds registered listeners only weakly.
     */
    public static void registerListener() {
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    public static void unregisterListener() {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    public static String getBackground() {
        return background;
    }

    public static int getSnowCount() {
        return snowCount;
    }

    public static float getSnowSizeFactor() {
        return snowSizeFactor;
    }

    public static float getSnowSpeedFactor() {
        return snowSpeedFactor;
    }

    public static boolean isScrollHome() {
        return scrollHome;
    }

    public static int getDefaultFpsCount() {
        return defaultFpsCount;
    }

    public static int getFps() {
        return fps;
    }

    /**
     * Listeners are called in the order they were added; one added twice is called twice, and each
     * remove drops only one entry.
     */
    private static List<SettingsListener> listeners = new LinkedList<>();

    public static void addListener(SettingsListener settingsListener) {
        listeners.add(settingsListener);
    }

    public static void removeListener(SettingsListener settingsListener) {
        listeners.remove(settingsListener);
    }

    /**
     * Called by the change listener after the cached field has been updated, so listeners that
     * read the getters see the new value; keys that have no cached field are passed on as well.
     */
    public static void notifyListeners(String key) {
        for(Iterator<SettingsListener> iterator = listeners.iterator(); iterator.hasNext();) {
            SettingsListener settingsListener = iterator.next();
            settingsListener.onSettingChanged(key);
        }
    }

}
