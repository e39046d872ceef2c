package com.core.game.puzzle;

import android.content.Context;
import android.graphics.Bitmap;

public class PuzzleUtils {
    public static String getElapsedTime(long ms) { return ""; }
    public static Bitmap getImageFromAssetsFile(Context c, String path) { return null; }
    public static Bitmap centerSquareScaleBitmap(Bitmap b, int edge) { return b; }
    public static void showtips(Context c, int resId) {}
}
