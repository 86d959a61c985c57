package com.calleza.wallpaper.winter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

/**
 * The settings screen: writes each change at once to the preferences that AppSettings reads.
 */
public class SettingsActivity extends Activity {

	private SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		preferences = getSharedPreferences("settings", MODE_PRIVATE);

		String background = preferences.getString("background",
				getString(R.string.default_background));
		String[] names = getResources().getStringArray(R.array.background_names);
		String[] colors = getResources().getStringArray(R.array.background_colors);
		RadioGroup group = findViewById(R.id.background);
		for (int i = 0; i < colors.length; i++) {
			RadioButton button = new RadioButton(this);
			button.setText(names[i]);
			button.setChecked(colors[i].equalsIgnoreCase(background));
			String color = colors[i];
			button.setOnCheckedChangeListener((view, checked) -> {
				if (checked) {
					preferences.edit().putString("background", color).apply();
				}
			});
			group.addView(button);
		}

		bindSeekBar(R.id.snow_count, "snow_count", R.integer.default_snow_count, 10, 1000);
		bindSeekBar(R.id.snow_size, "snow_size", R.integer.default_snow_size, 25, 300);
		bindSeekBar(R.id.snow_speed, "snow_speed", R.integer.default_snow_speed, 25, 300);
		bindSeekBar(R.id.fps, "fps", R.integer.default_fps_count, 5, 60);

		CheckBox scrollHome = findViewById(R.id.scroll_home);
		scrollHome.setChecked(preferences.getBoolean("scroll_home",
				getResources().getBoolean(R.bool.default_scroll_home)));
		scrollHome.setOnCheckedChangeListener((view, checked) ->
				preferences.edit().putBoolean("scroll_home", checked).apply());
	}

	/** Shows the stored value on the seek bar, from min to max, and stores each change. */
	private void bindSeekBar(int id, String key, int defaultId, int min, int max) {
		SeekBar seekBar = findViewById(id);
		seekBar.setMax(max - min);
		seekBar.setProgress(preferences.getInt(key, getResources().getInteger(defaultId)) - min);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
				preferences.edit().putInt(key, progress + min).apply();
			}

			@Override
			public void onStartTrackingTouch(SeekBar bar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar bar) {
			}
		});
	}
}
