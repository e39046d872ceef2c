package com.velrolio.photoframes.lwp;

import android.content.Context;

/**
 * Runs off the UI thread: with no wallpaper running, builds and loads the settings the screen
 * shows, then sets the screen up on the UI thread.
 */
final class BackgroundThreadTask implements Runnable {
    final Settings settings;

    BackgroundThreadTask(Settings settings) {
        this.settings = settings;
    }

    @Override
    public final void run() {
        // While a wallpaper is running, nothing is loaded and the settings fields keep the values
        // they had.
        if (LiveService.getInstance() == null) {
            WallpaperSettings liveSettings = new WallpaperSettings(this.settings);
            liveSettings.load(this.settings.getSharedPreferences("lwp_settings", Context.MODE_PRIVATE));
            this.settings.liveSettings = liveSettings;
            this.settings.hasSoundSettings = liveSettings.getSoundSupport() > 0;
            this.settings.photoSettingsLevel = liveSettings.getPhotoSettingsLevel();
        }
        // Posted in both cases, so the screen is always set up.
        this.settings.runOnUiThread(this.settings.backgroundLoader);
    }
}
