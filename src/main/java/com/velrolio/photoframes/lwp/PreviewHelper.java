package com.velrolio.photoframes.lwp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Helpers for opening the wallpaper preview; keeps the preview size.
 */
final class PreviewHelper {
    static int previewWidth;
    static int previewHeight;

    // The preview starts at the screen size recorded in WallpaperSettings.
    static void init() {
        previewWidth = WallpaperSettings.screenWidth;
        previewHeight = WallpaperSettings.screenHeight;
    }

    static boolean isIntentAvailable(Context context, String action) {
        // True when at least one activity matches the action with the default category.
        return !context.getPackageManager()
                .queryIntentActivities(new Intent(action), PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    // An empty or missing name gives null, so no preview is opened.
    static String resolveLwp(String name) {
        return name == null || name.length() == 0 ? null : name;
    }

    static void applyPreview(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }
}
