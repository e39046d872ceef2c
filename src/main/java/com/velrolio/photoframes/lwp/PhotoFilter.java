package com.velrolio.photoframes.lwp;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the picture files the wallpaper shows: ".jpg", ".jpeg" and ".png", in any case.
 */
final class PhotoFilter implements FilenameFilter {
    @Override
    public final boolean accept(File dir, String name) {
        // Lower-cased so ".JPG" and ".Png" match too.
        String lower = name.toLowerCase();
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png");
    }
}
