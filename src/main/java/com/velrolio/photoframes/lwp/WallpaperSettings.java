/*
 * Holds the wallpaper's settings in static fields that every screen and the service read directly.
 * read() fills them from the "lwp_settings" preferences, keeping each field's current value when
 * its key is missing. save() writes them back and marks setup as done. Numeric settings are stored
 * as strings and parsed back. The touch and shake sound switches are packed into soundFlags as
 * bits 1 and 4. An instance only adds a context to write with and a loaded flag set by load.
 * refresh reloads and then asks the running LiveService, if any, to refresh its engine.
 */
package com.velrolio.photoframes.lwp;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Properties;

/**
 * The wallpaper's settings: static fields shared by the service and its screens, read from and
 * written to the "lwp_settings" preferences under the keys Settings and SetSource handle.
 */
public class WallpaperSettings {
    /**
     * Mirrors the "setup_done" key: init reads it, and save sets it to true.
     */
    static boolean setupDone;
    static boolean showingDialog;
    static int screenWidth;
    static int screenHeight;
    static String currentLwp = LiveService.class.getName();
    /**
     * Bit 1 is the touch sound and bit 4 the shake sound. read keeps every other bit as it is.
     */
    static int soundFlags = 1;
    static int fps = 10;
    static int step = 10;
    static int shortcutMode;
    static boolean quickGame = true;
    /**
     * The "default" property holds the stored template. getTemplateCount counts the "0.name",
     * "1.name" and following entries.
     */
    static Properties templateConfig = new Properties();
    static int photoSource;
    static String photoFolder = "";
    static int photoWebSource;
    static String photoWebKeyword = "";
    static String photoWebUsername = "";
    static int photoWebWifi;
    static int photoWebBatteryLevel;
    static int photoWebBatteryCharging;

    private final Context context;
    private boolean loaded;

    WallpaperSettings(Context context) {
        this.context = context;
    }

    /**
     * Every caller gets the same named, app-private preferences file.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("lwp_settings", Context.MODE_PRIVATE);
    }

    static void init(Context context) {
        // Only the setup flag is read here. The other fields keep their defaults until
        // loadSettings or load.
        setupDone = prefs(context).getBoolean("setup_done", false);
    }

    static void loadSettings(Context context) {
        read(prefs(context));
    }

    // A key not stored yet keeps the field's current value.
    private static void read(SharedPreferences p) {
        // Stored as text, so non-numeric text stored under the key makes parseInt throw
        // NumberFormatException.
        fps = Integer.parseInt(p.getString("fps", String.valueOf(fps)));
        step = Integer.parseInt(p.getString("step", String.valueOf(step)));
        // Example: soundFlags 7, with sound_touch false and sound_shake true, gives (7 & ~5) = 2,
        // then 2 | 0 | 4 = 6.
        soundFlags = (soundFlags & ~5)
                | (p.getBoolean("sound_touch", (soundFlags & 1) != 0) ? 1 : 0)
                | (p.getBoolean("sound_shake", (soundFlags & 4) != 0) ? 4 : 0);
        shortcutMode = Integer.parseInt(p.getString("shortcut_mode", String.valueOf(shortcutMode)));
        quickGame = p.getBoolean("quickgame", quickGame);
        String template = p.getString("template", "");
        // Only a non-empty stored template replaces the "default" property. Otherwise the property
        // keeps whatever it held.
        if (template.length() > 0)
            templateConfig.setProperty("default", template);
        photoSource = Integer.parseInt(p.getString("photo_source", String.valueOf(photoSource)));
        photoFolder = p.getString("photo_folder", photoFolder);
        photoWebSource = Integer.parseInt(p.getString("photo_websource", String.valueOf(photoWebSource)));
        photoWebKeyword = p.getString("photo_web_keyword", photoWebKeyword);
        photoWebUsername = p.getString("photo_web_username", photoWebUsername);
        // These int fields are stored as booleans: any nonzero value is saved as true and read
        // back as 1.
        photoWebWifi = p.getBoolean("photo_web_wifi", photoWebWifi != 0) ? 1 : 0;
        photoWebBatteryLevel = p.getBoolean("photo_web_battery_level", photoWebBatteryLevel != 0) ? 1 : 0;
        photoWebBatteryCharging = p.getBoolean("photo_web_battery_charging", photoWebBatteryCharging != 0) ? 1 : 0;
    }

    void load(SharedPreferences prefs) {
        read(prefs);
        // Only this path sets loaded, which isEnabled reports. The static loadSettings reads the
        // same keys without setting it.
        loaded = true;
    }

    void save() {
        SharedPreferences.Editor e = prefs(context).edit();
        e.putString("fps", String.valueOf(fps));
        e.putString("step", String.valueOf(step));
        e.putBoolean("sound_touch", (soundFlags & 1) != 0);
        e.putBoolean("sound_shake", (soundFlags & 4) != 0);
        e.putString("shortcut_mode", String.valueOf(shortcutMode));
        e.putBoolean("quickgame", quickGame);
        // The template key is written only once a default template exists, so until then it stays
        // absent.
        if (templateConfig.getProperty("default") != null)
            e.putString("template", templateConfig.getProperty("default"));
        e.putString("photo_source", String.valueOf(photoSource));
        e.putString("photo_folder", photoFolder);
        e.putString("photo_websource", String.valueOf(photoWebSource));
        e.putString("photo_web_keyword", photoWebKeyword);
        e.putString("photo_web_username", photoWebUsername);
        e.putBoolean("photo_web_wifi", photoWebWifi != 0);
        e.putBoolean("photo_web_battery_level", photoWebBatteryLevel != 0);
        e.putBoolean("photo_web_battery_charging", photoWebBatteryCharging != 0);
        e.putBoolean("setup_done", true);
        // commit writes synchronously before setupDone is raised in memory.
        e.commit();
        setupDone = true;
    }

    boolean isEnabled() {
        return loaded;
    }

    int getPreviewWidth() {
        return screenWidth;
    }

    int getPreviewHeight() {
        return screenHeight;
    }

    void refresh() {
        // Reloads through this instance's context. When getInstance returns null, only the static
        // fields change.
        load(prefs(context));
        LiveService service = LiveService.getInstance();
        if (service != null)
            service.refreshEngine();
    }

    int getSoundSupport() {
        return 1;
    }

    int getPhotoSettingsLevel() {
        return 1;
    }

    static Properties getTemplateProperties() {
        return templateConfig;
    }

    static int getTemplateCount() {
        int count = 0;
        // Counts consecutive keys from 0 and stops at the first gap: with 0.name, 1.name and
        // 3.name present, the result is 2.
        while (templateConfig.getProperty(count + ".name") != null)
            count++;
        return count;
    }
}
