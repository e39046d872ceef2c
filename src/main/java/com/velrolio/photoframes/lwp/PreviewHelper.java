package com.velrolio.photoframes.lwp;

import android.content.Context;

final class PreviewHelper {
    static void init() {
    }

    static boolean isIntentAvailable(Context context, String action) {
        return false;
    }

    static String resolveLwp(String name) {
        return name;
    }

    static void applyPreview(int width, int height) {
    }
}
