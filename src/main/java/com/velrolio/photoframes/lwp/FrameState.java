/*
 * Holds frame state shared through static fields across screens; startTime is set once, when the
 * class is loaded.
 */
package com.velrolio.photoframes.lwp;

import android.graphics.Bitmap;

import java.util.Date;

public final class FrameState {
    public static Bitmap frameBitmap;
    public static int frameResId = R.drawable.zframe1;
    public static int selectedIndex = 0;
    public static long startTime = new Date().getTime();
}
