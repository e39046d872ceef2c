/*
 * The main settings screen of the live wallpaper. onCreate loads WallpaperSettings and, when the
 * live service is running, reads its capabilities: sound support, photo settings level and
 * templates. It then inflates R.xml.settings, removes entries that do not apply, and attaches
 * click listeners that call back into this activity's package-private actions. Preference changes
 * are copied into WallpaperSettings static fields, and only a template change broadcasts a
 * refresh. Lifecycle, back-key and touch events are forwarded to AdManager. When no live settings
 * were found at creation, onPostResume starts a background task once.
 */
package com.velrolio.photoframes.lwp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;

import com.ads.promo.AdManager;
import com.ads.promo.AppConfig;

import java.util.Properties;

public class Settings extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * Created at most once, from onPostResume, and only while liveSettings is null.
	 */
	private Thread backgroundThread = null;
	/**
	 * Stays null when LiveService has no instance or returns no settings; setupPreferences is then
	 * skipped.
	 */
	WallpaperSettings liveSettings = null;
	boolean hasSoundSettings = false;
	int photoSettingsLevel = 0;
	Properties templateProperties = null;
	int templateCount = 0;
	String proLink = "PRO_LINK";
	Runnable backgroundLoader = new BackgroundLoader(this);
	public AdManager adManager;

	/**
	 * Chooses a web page or a market search depending on AppConfig.isCN, then opens it with
	 * ACTION_VIEW.
	 */
	final void moreapp() {
		String u;
		if (AppConfig.isCN(this)) {
			u = "http://developer.example";
		} else {
			u = "market://search?q=pub:ExampleStudio";
		}
		Uri uri = Uri.parse(u);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(it);
	}

	/**
	 * Called from onCreate only when liveSettings is non-null, so hasSoundSettings and
	 * photoSettingsLevel have been read from the service.
	 */
	final void setupPreferences() {

		PreferenceCategory category = (PreferenceCategory) findPreference("sound_main");
		// soundFlags bit 1 means touch sound and bit 4 means shake sound. For example, flags 5
		// check both boxes and flags 4 check only shake. Without sound support the whole
		// "sound_main" category is removed.
		if (hasSoundSettings) {
			((CheckBoxPreference) findPreference("sound_touch"))
					.setChecked((WallpaperSettings.soundFlags & 1) != 0);
			((CheckBoxPreference) findPreference("sound_shake"))
					.setChecked((WallpaperSettings.soundFlags & 4) != 0);
			// The shake option stays only when the string resource supportshakechange is exactly
			// "1".
			if (!"1".equals(getString(R.string.supportshakechange))) {
				((PreferenceCategory) findPreference("sound_main"))
						.removePreference(findPreference("sound_shake"));
			}
		} else {
			((PreferenceScreen) findPreference("lwp_settings"))
					.removePreference(category);
		}

		Preference photoSettings;
		photoSettings = findPreference("photo_settings");
		// A level of 0 removes the photo settings entry, and any positive level makes it
		// clickable.
		if (photoSettingsLevel > 0) {
			photoSettings
					.setOnPreferenceClickListener(new PhotoSettingsClickListener(
							this));
		} else {
			((PreferenceCategory) findPreference("visiualsetting"))
					.removePreference(photoSettings);
		}

		// The fps and step options are kept only when supportfpschange is "1"; otherwise the
		// handlers for those keys below are never reached from this screen.
		if (!"1".equals(getString(R.string.supportfpschange))) {
			PreferenceCategory exList;
			exList = ((PreferenceCategory) findPreference("extra"));
			exList.removePreference(findPreference("fps"));
			exList.removePreference(findPreference("step"));
		}

		findPreference("preview")
				.setOnPreferenceClickListener(
						new PreviewClickListener(
								this));
	}

	/**
	 * Checks the permissions this package requests, not the ones granted, by substring, so
	 * "CAMERA" matches "android.permission.CAMERA". Any exception during lookup gives false.
	 */
	public static boolean hasPermission(Context context, String permission) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
			String[] permissions = packageInfo.requestedPermissions;
			for (String per : permissions) {
				if (per.indexOf(permission)>=0) {
					return true;
				}
			}
			return false;
		} catch (Exception e) {
			return false;
		}
	}
	/**
	 * This has three outcomes. Online in CN: feedback, update and ad-removal are wired and "more"
	 * is removed, and if ads are not shown the ad-removal and update entries are removed too.
	 * Online elsewhere: only "more" of the four stays. Offline: all four go.
	 */
	private void configureExtras() {

		findPreference("puzzlegame")
				.setOnPreferenceClickListener(
						new PuzzleGameClickListener(
								this));
		if (AppConfig.isNet(this)) {
			if (AppConfig.isCN(this)) {
					findPreference("feedback")
							.setOnPreferenceClickListener(
									new FeedbackClickListener(
											this));
					findPreference("checkupdate")
							.setOnPreferenceClickListener(
									new CheckUpdateClickListener(
											this));
					findPreference("withoutad")
							.setOnPreferenceClickListener(
									new WithoutAdClickListener(
											this));
					PreferenceCategory exList;
					exList = (PreferenceCategory) findPreference("extra");
					exList.removePreference(findPreference("more"));
					// adManager was assigned in onCreate before configureExtras runs, so it is set
					// here.
					if ( !adManager.isShow() ) {
						exList.removePreference(findPreference("withoutad"));
						exList.removePreference(findPreference("checkupdate"));
					}
			} else {
				PreferenceCategory exList;
				exList = (PreferenceCategory) findPreference("extra");
				exList.removePreference(findPreference("checkupdate"));
				exList.removePreference(findPreference("feedback"));
				exList.removePreference(findPreference("withoutad"));
			}
		} else {
			((PreferenceCategory) findPreference("extra"))
					.removePreference(findPreference("more"));
			PreferenceCategory exList;
			exList = (PreferenceCategory) findPreference("extra");
			exList.removePreference(findPreference("checkupdate"));
			exList.removePreference(findPreference("feedback"));
			exList.removePreference(findPreference("withoutad"));
		}
	}

	final void checkupdate() {
		adManager.checkupdate();
	}

	final void feedback() {
		adManager.feedback();
	}

	/**
	 * Nothing opens when resolveLwp returns null; "edit" is "0" here, while Start passes "s".
	 */
	final void openPreview() {
		String lwp = PreviewHelper.resolveLwp(WallpaperSettings.currentLwp);
		if (lwp != null) {
			Intent i = new Intent(this, Preview.class);
			i.putExtra("lwp", lwp);
			i.putExtra("edit", "0");
			startActivity(i);
		}
	}

	final void openpuzzle() {
		startActivity(new Intent(this, StartPuzzle.class));
	}

	final void withoutad() {
		adManager.pointdialog();
	}

	/**
	 * super is not called, so whether the back key closes the screen is left entirely to
	 * AdManager.
	 */
	@Override
	public void onBackPressed() {
		adManager.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set before configureExtras and the lifecycle callbacks, all of which use
		// adManager.
		adManager = AdManager.getInstance(this);
		// Loads stored values into WallpaperSettings before the service and template fields are
		// read below.
		WallpaperSettings.loadSettings(this);
		setTitle(getString(R.string.setting));
		LiveService liveService = LiveService.getInstance();
		if (liveService != null) {
			liveSettings = liveService.getSettings();
			if (liveSettings != null) {
				hasSoundSettings = liveSettings.getSoundSupport() > 0;
				photoSettingsLevel = liveSettings.getPhotoSettingsLevel();
				templateProperties = WallpaperSettings.getTemplateProperties();
				templateCount = WallpaperSettings.getTemplateCount();
			}
		}
		// Must precede addPreferencesFromResource so the preferences bind to the "lwp_settings"
		// file.
		getPreferenceManager().setSharedPreferencesName("lwp_settings");
		addPreferencesFromResource(R.xml.settings);
		setContentView(R.layout.settings);
		getPreferenceManager().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);
		ListPreference preference = (ListPreference) findPreference("template");
		// A choice list is built only for more than one template. With a count of 3, the values
		// are "0","1","2" and the labels come from the properties "0.name","1.name","2.name".
		// Otherwise the entry is removed.
		if (templateProperties != null && templateCount > 1) {
			CharSequence[] entries = new CharSequence[templateCount];
			CharSequence[] entryValues = new CharSequence[templateCount];
			for (int i = 0; i < templateCount; i++) {
				entryValues[i] = String.valueOf(i);
				entries[i] = templateProperties.getProperty(String
						.valueOf(i) + ".name");
			}
			preference.setEntries(entries);
			preference.setEntryValues(entryValues);
		} else {
			((PreferenceCategory) findPreference("visiualsetting"))
					.removePreference(preference);
		}
		if (liveSettings != null)
			setupPreferences();
		findPreference("puzzlegame")
				.setOnPreferenceClickListener(
						new PuzzleGameClickListener(
								this));
		findPreference("more").setOnPreferenceClickListener(
				new MoreAppsClickListener(this));
		configureExtras();
	}

	@Override
	protected void onDestroy() {
		getPreferenceManager().getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(this);
		adManager.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		adManager.onPause();
		super.onPause();
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// Closes this screen instead of loading when Main exists and has set finishOnResume.
		if (Main.getInstance() != null && Main.finishOnResume) {
			finish();
		} else {
			// The null check on backgroundThread prevents a second thread on later resumes.
			if (backgroundThread == null && liveSettings == null) {
				backgroundThread = new Thread(null, new BackgroundThreadTask(
						this), "MagnetBackgroud");
				backgroundThread.start();
			}
		}
	}

	@Override
	protected void onResume() {
		// The instance is fetched again on each resume before its onResume is forwarded.
		adManager = AdManager.getInstance(this);
		adManager.onResume();
		super.onResume();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// Each branch returns once its key is handled. For the numeric keys, a value that fails to
		// parse keeps the previous setting.
		if (key.equalsIgnoreCase("fps")) {
			try {
				WallpaperSettings.fps = Integer.parseInt(sharedPreferences
						.getString(key, String.valueOf(WallpaperSettings.fps)));
				return;
			} catch (Exception e) {
				return;
			}
		}
		if (key.equalsIgnoreCase("step")) {
			try {
				WallpaperSettings.step = Integer.parseInt(sharedPreferences
						.getString(key, String.valueOf(WallpaperSettings.step)));
				return;
			} catch (Exception e) {
				return;
			}
		}
		if (key.equalsIgnoreCase("sound_touch")) {
			try {
				if (sharedPreferences.getBoolean(key, true)) {
					WallpaperSettings.soundFlags |= 1;
				} else {
					// Masking with 0xfe clears bit 1 and also every bit above the lowest eight;
					// for example, 5 becomes 4.
					WallpaperSettings.soundFlags &= 0xfe;
				}
				return;
			} catch (Exception e) {
				return;
			}
		}
		if (key.equalsIgnoreCase("sound_shake")) {
			try {
				if (sharedPreferences.getBoolean(key, false))
					WallpaperSettings.soundFlags |= 4;
				else
					WallpaperSettings.soundFlags &= 0xfb;
				return;
			} catch (Exception e) {
				return;
			}
		}
		if (key.equalsIgnoreCase("shortcut_mode")) {
			try {
				WallpaperSettings.shortcutMode = Integer.parseInt(sharedPreferences
						.getString(key, String.valueOf(WallpaperSettings.shortcutMode)));
				return;
			} catch (Exception e) {
				return;
			}
		}
		// Unlike the other keys, this one is compared case-sensitively, and an absent value
		// defaults to true.
		if ( key.equals("quickgame") ) {
			try {
				WallpaperSettings.quickGame = sharedPreferences.getBoolean("quickgame", true);
			} catch (Exception e) {
			}
			return;
		}
		// An empty value leaves templateConfig untouched, but the refresh is still broadcast. This
		// is the only key here that triggers a refresh.
		if (key.equalsIgnoreCase("template")) {
			String template = sharedPreferences.getString(key, "");
			if (template.length() > 0)
				WallpaperSettings.templateConfig.setProperty("default", template);
			Intent intent = new Intent();
			intent.setAction(WallpaperEngine.ACTION_REFRESH);
			sendBroadcast(intent);
		}
	}

	@Override
	public void onUserInteraction() {
		adManager.onUserInteraction(32,4);
		super.onUserInteraction();
	}

}
