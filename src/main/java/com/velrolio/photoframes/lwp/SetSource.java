/*
 * A preference screen for choosing where the wallpaper's photos come from, backed by the
 * "lwp_settings" preference file. Each watched key is copied into a static field of
 * WallpaperSettings when it changes, and every change ends with a WallpaperEngine.ACTION_REFRESH
 * broadcast so the engine reloads. If source 0 is picked while no folder is set, SelectFolder is
 * started for a result, and onActivityResult stores the returned path in both WallpaperSettings
 * and the preference. The change listener lives from onCreate to onDestroy.
 */
package com.velrolio.photoframes.lwp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.PreferenceActivity;

public class SetSource extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK carries a chosen folder, so a cancelled picker leaves the folder and the
		// stored preference as they were.
		if ( resultCode == RESULT_OK ) {
			WallpaperSettings.photoFolder = data.getStringExtra("current");
			// The preference's own editor writes into the "lwp_settings" file that onCreate
			// selected.
			SharedPreferences.Editor editor = findPreference("photo_folder").getEditor();
			editor.putString("photo_folder", WallpaperSettings.photoFolder);
			editor.commit();
			// Tells the running wallpaper to reload with the new folder.
			Intent intent = new Intent();
			intent.setAction(WallpaperEngine.ACTION_REFRESH);
			sendBroadcast(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getString(R.string.supportinteractive));
		// This must come before addPreferencesFromResource so the inflated preferences read and
		// write "lwp_settings" and not the default preference file.
		getPreferenceManager().setSharedPreferencesName("lwp_settings");
		addPreferencesFromResource(R.xml.settingsphotosource);
		// This is paired with the unregister call in onDestroy, which keeps the activity from
		// being notified after it is gone.
		getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
		findPreference("photo_folder").setOnPreferenceClickListener(new PhotoFolderClickListener(this));
		((EditTextPreference) findPreference("photo_web_keyword")).getEditText().setSingleLine(true);
		((EditTextPreference) findPreference("photo_web_username")).getEditText().setSingleLine(true);
	}

	@Override
	protected void onDestroy() {
		getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		if ("photo_source".equals(key)) {
			try {
				// The list stores a string, which is parsed here. The current value is passed as
				// the default and a failed parse is swallowed, so "1" gives 1 while a non-number
				// keeps the old source.
				WallpaperSettings.photoSource = Integer.parseInt(sharedPreferences.getString("photo_source",String.valueOf(WallpaperSettings.photoSource)));
			} catch ( Exception e ) {}
			// Source 0 with an empty folder means no folder has been picked yet. Request code 0
			// goes to SelectFolder, and the answer arrives in onActivityResult.
			if ( WallpaperSettings.photoSource == 0 && "".equals(WallpaperSettings.photoFolder) ) {
				startActivityForResult(new Intent(this, SelectFolder.class), 0);				
			}
		}
		else if ("photo_websource".equals(key)) {
			try {
				WallpaperSettings.photoWebSource = Integer.parseInt(sharedPreferences.getString("photo_websource", String.valueOf(WallpaperSettings.photoWebSource)));
			} catch ( Exception e ) {}
		}
		else if ("photo_web_keyword".equals(key)) {
			try {
				WallpaperSettings.photoWebKeyword = sharedPreferences.getString("photo_web_keyword", WallpaperSettings.photoWebKeyword);
			} catch ( Exception e ) {}
		}
		else if ("photo_web_username".equals(key)) {
			try {
				WallpaperSettings.photoWebUsername = sharedPreferences.getString("photo_web_username", WallpaperSettings.photoWebUsername);
			} catch ( Exception e ) {}
		}
		else if ("photo_web_wifi".equals(key)) {
			try {
				// Checkbox values are kept as ints: checked becomes 1 and unchecked becomes 0. The
				// same holds for the two battery keys below.
				WallpaperSettings.photoWebWifi = sharedPreferences.getBoolean(key, false) ? 1 : 0;
			} catch ( Exception e ) {}
		}
		else if ("photo_web_battery_level".equals(key)) {
			try {
				WallpaperSettings.photoWebBatteryLevel = sharedPreferences.getBoolean(key, false) ? 1 : 0;
			} catch ( Exception e ) {}
		}
		else if ("photo_web_battery_charging".equals(key)) {
			try {
				WallpaperSettings.photoWebBatteryCharging = sharedPreferences.getBoolean(key, false) ? 1 : 0;
			} catch ( Exception e ) {}
		}
		// This runs for every key, including keys that match no branch above.
		Intent intent = new Intent();
		intent.setAction(WallpaperEngine.ACTION_REFRESH);
		sendBroadcast(intent);
	}
}
