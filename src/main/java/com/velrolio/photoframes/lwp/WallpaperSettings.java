package com.velrolio.photoframes.lwp;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Properties;

public class WallpaperSettings {
    static boolean setupDone;
    static boolean showingDialog;
    static int screenWidth;
    static int screenHeight;
    static String currentLwp = LiveService.class.getName();
    static int soundFlags = 1;
    static int fps = 10;
    static int step = 10;
    static int shortcutMode;
    static boolean quickGame = true;
    static Properties templateConfig = new Properties();
    static int photoSource;
    static String photoFolder = "";
    static int photoWebSource;
    static String photoWebKeyword = "";
    static String photoWebUsername = "";
    static int photoWebWifi;
    static int photoWebBatteryLevel;
    static int photoWebBatteryCharging;

    WallpaperSettings(Context context) {
    }

    static void init(Context context) {
    }

    static void loadSettings(Context context) {
    }

    void load(SharedPreferences prefs) {
    }

    void save() {
    }

    boolean isEnabled() {
        return false;
    }

    int getPreviewWidth() {
        return screenWidth;
    }

    int getPreviewHeight() {
        return screenHeight;
    }

    void refresh() {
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
        return 0;
    }
}
