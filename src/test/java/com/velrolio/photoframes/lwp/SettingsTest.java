/*
 * Robolectric tests of the Settings preference screen, the static WallpaperSettings store and
 * ListPreferenceMultiSelect. The screen and the tests share WallpaperSettings' static fields and
 * the "lwp_settings" preferences, so setUp resets them before each test. The tests cover two ways
 * into the screen. With a LiveService created, entries come straight from WallpaperSettings.
 * Without one, the screen loads on backgroundThread and finishes on the main looper. The tests
 * also check which keys loadSettings reads and save writes, and which extra entries appear for a
 * given locale and network.
 */
package com.velrolio.photoframes.lwp;

import static com.velrolio.photoframes.lwp.WallpaperTest.click;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The same "lwp_settings" store is read by WallpaperSettings.loadSettings and shown by the
     * Settings screen.
     */
    final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        WallpaperTest.reset();
    }

    SharedPreferences prefs() {
        return ctx.getSharedPreferences("lwp_settings", Context.MODE_PRIVATE);
    }

    /**
     * Returns the class name of an explicit Intent, or else the data URI string, so one helper
     * checks both activity starts and link opens. It throws if nothing was started.
     */
    static String opened(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i.getComponent() != null ? i.getComponent().getClassName() : i.getDataString();
    }

    @Test
    public void screenWithRunningWallpaperUpdatesSettingsAndOpensEntries() {
        // Only create() is run on the service. The template list then shows templateConfig's
        // names, and soundFlags 5 shows sound_touch as checked.
        Robolectric.buildService(LiveService.class).create();
        WallpaperSettings.soundFlags = 5;
        WallpaperSettings.templateConfig.setProperty("0.name", "Classic");
        WallpaperSettings.templateConfig.setProperty("1.name", "Film");
        Settings screen = Robolectric.buildActivity(Settings.class).setup().get();
        assertArrayEquals(new CharSequence[] {"Classic", "Film"},
                ((ListPreference) screen.findPreference("template")).getEntries());
        CheckBoxPreference touch = (CheckBoxPreference) screen.findPreference("sound_touch");
        assertTrue(touch.isChecked());
        assertNull(screen.findPreference("sound_shake"));

        ((ListPreference) screen.findPreference("fps")).setValue("20");
        ((ListPreference) screen.findPreference("step")).setValue("30");
        // List values and the checkbox write through at once: fps and step become ints 20 and 30.
        // Unchecking touch clears the 1 from soundFlags (5 → 4), and checking it again adds it
        // back.
        click(screen, "sound_touch");
        assertEquals(20, WallpaperSettings.fps);
        assertEquals(30, WallpaperSettings.step);
        assertEquals(4, WallpaperSettings.soundFlags);
        click(screen, "sound_touch");
        assertEquals(5, WallpaperSettings.soundFlags);

        click(screen, "photo_settings");
        assertEquals(SetSource.class.getName(), opened(screen));
        click(screen, "preview");
        // Preview receives the wallpaper service's class name in its "lwp" extra.
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(Preview.class.getName(), preview.getComponent().getClassName());
        assertEquals(LiveService.class.getName(), preview.getStringExtra("lwp"));
        click(screen, "puzzlegame");
        assertEquals(StartPuzzle.class.getName(), opened(screen));
        click(screen, "more");
        // The "more" entry opens a market search URI rather than an activity.
        assertEquals("market://search?q=pub:ExampleStudio", opened(screen));
    }

    @Test
    public void screenWithoutWallpaperLoadsInBackgroundThenSetsUp() throws Exception {
        // sound_touch is stored as false, so the test can see the background load carry the stored
        // value onto the screen.
        prefs().edit().putBoolean("sound_touch", false).commit();
        Settings screen = Robolectric.buildActivity(Settings.class).setup().get();
        // Right after setup with no wallpaper running, the template list is not there yet.
        assertNull(screen.findPreference("template"));
        // backgroundThread is private, so it is read by reflection. Joining it for up to 5 s and
        // then idling the main looper runs what the thread posted back, after which liveSettings
        // is enabled.
        Field f = Settings.class.getDeclaredField("backgroundThread");
        f.setAccessible(true);
        ((Thread) f.get(screen)).join(5000);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.liveSettings.isEnabled());
        assertFalse(((CheckBoxPreference) screen.findPreference("sound_touch")).isChecked());
        assertNull(screen.findPreference("sound_shake"));
        click(screen, "photo_settings");
        assertEquals(SetSource.class.getName(), opened(screen));
    }

    @Test
    public void settingsAreReadAndWrittenUnderTheScreensKeys() {
        prefs().edit().putString("fps", "30").putString("step", "60").putBoolean("sound_touch", false)
                .putBoolean("sound_shake", true).putString("shortcut_mode", "2").putBoolean("quickgame", false)
                .putString("template", "1").putString("photo_source", "0").putString("photo_folder", "/sdcard/Trip")
                .putString("photo_websource", "3").putString("photo_web_keyword", "sea")
                .putString("photo_web_username", "ann").putBoolean("photo_web_wifi", true)
                .putBoolean("photo_web_battery_charging", true).commit();
        // Strings parse to ints: "30" → fps 30, "60" → step 60, "2" → shortcutMode 2. sound_touch
        // false with sound_shake true gives soundFlags 4, the same 4 that stays when touch's 1 is
        // cleared. The template value is stored under templateConfig "default". The two boolean
        // web flags become int 1, and the battery level, which has no key here, stays 0.
        WallpaperSettings.loadSettings(ctx);
        assertEquals(30, WallpaperSettings.fps);
        assertEquals(60, WallpaperSettings.step);
        assertEquals(4, WallpaperSettings.soundFlags);
        assertEquals(2, WallpaperSettings.shortcutMode);
        assertFalse(WallpaperSettings.quickGame);
        assertEquals("1", WallpaperSettings.templateConfig.getProperty("default"));
        assertEquals("/sdcard/Trip", WallpaperSettings.photoFolder);
        assertEquals(3, WallpaperSettings.photoWebSource);
        assertEquals("sea", WallpaperSettings.photoWebKeyword);
        assertEquals("ann", WallpaperSettings.photoWebUsername);
        assertEquals(1, WallpaperSettings.photoWebWifi);
        assertEquals(0, WallpaperSettings.photoWebBatteryLevel);
        assertEquals(1, WallpaperSettings.photoWebBatteryCharging);

        // Right after loadSettings, init leaves setupDone false. Once save has run and setupDone
        // is cleared, init sets it true.
        WallpaperSettings.init(ctx);
        assertFalse(WallpaperSettings.setupDone);
        WallpaperSettings.soundFlags = 1;
        WallpaperSettings.fps = 5;
        WallpaperSettings.photoFolder = "/sdcard/Home";
        // save maps soundFlags 1 back to sound_touch true and sound_shake false, and writes fps as
        // the string "5".
        new WallpaperSettings(ctx).save();
        assertTrue(prefs().getBoolean("sound_touch", false));
        assertFalse(prefs().getBoolean("sound_shake", true));
        assertEquals("5", prefs().getString("fps", null));
        assertEquals("/sdcard/Home", prefs().getString("photo_folder", null));
        WallpaperSettings.setupDone = false;
        WallpaperSettings.init(ctx);
        assertTrue(WallpaperSettings.setupDone);
    }

    @Test
    public void multiSelectKeepsCheckedEntriesJoined() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain Activity serves as the dialog's context. The preference takes its entries and
        // values from the fps arrays.
        ListPreferenceMultiSelect pref = new ListPreferenceMultiSelect(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.entries, "@array/fps_entries")
                .addAttribute(android.R.attr.entryValues, "@array/fps_values").build());
        // From "10", ticking list item 3 and closing with OK stores the ticked values joined by
        // ";", giving "10;30".
        pref.setValue("10");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        pref.onPrepareDialogBuilder(builder);
        AlertDialog dialog = builder.show();
        dialog.getListView().performItemClick(null, 3, 3);
        pref.onDialogClosed(true);
        assertEquals("10;30", pref.getValue());

        // A tick that is cancelled is gone when the dialog opens again.
        builder = new AlertDialog.Builder(activity);
        pref.onPrepareDialogBuilder(builder);
        builder.show().getListView().performItemClick(null, 2, 2);
        // Closing with false drops item 2's tick. The next dialog, closed with OK and no clicks,
        // keeps "10;30".
        pref.onDialogClosed(false);
        builder = new AlertDialog.Builder(activity);
        pref.onPrepareDialogBuilder(builder);
        builder.show();
        pref.onDialogClosed(true);
        assertEquals("10;30", pref.getValue());
    }

    @Test
    public void extraEntriesFollowRegionAndNetwork() {
        // With the default locale, feedback, checkupdate and withoutad are absent but "more" is
        // present.
        Settings screen = Robolectric.buildActivity(Settings.class).setup().get();
        assertNull(screen.findPreference("feedback"));
        assertNull(screen.findPreference("checkupdate"));
        assertNull(screen.findPreference("withoutad"));
        assertNotNull(screen.findPreference("more"));

        // The zh-rCN qualifier, which stays for the rest of this test, adds feedback with a
        // FeedbackClickListener and removes "more".
        RuntimeEnvironment.setQualifiers("zh-rCN");
        screen = Robolectric.buildActivity(Settings.class).setup().get();
        assertTrue(screen.findPreference("feedback").getOnPreferenceClickListener() instanceof FeedbackClickListener);
        // No ads are shown, so removing them and checking for updates are hidden.
        assertNull(screen.findPreference("withoutad"));
        assertNull(screen.findPreference("checkupdate"));
        assertNull(screen.findPreference("more"));

        // With no active network, the zh-rCN screen also drops feedback.
        shadowOf(ctx.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        screen = Robolectric.buildActivity(Settings.class).setup().get();
        assertNull(screen.findPreference("feedback"));
        assertNull(screen.findPreference("more"));
    }
}
