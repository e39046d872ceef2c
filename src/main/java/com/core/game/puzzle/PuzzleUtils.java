/*
 * Static helpers for the puzzle screens: formatting a time, loading a picture from assets,
 * cropping it to a square and showing a short toast.
 */
package com.core.game.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public final class PuzzleUtils
{
    private PuzzleUtils()
    {
    }
    
    /** Milliseconds as "mm:ss". */
    public static String getElapsedTime(long ms)
    {
        // Negative values count as 0. 125000 ms is 125 s and gives "02:05"; minutes do not wrap at
        // an hour, so 3600000 gives "60:00".
        long s = Math.max(0L, ms) / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
    
    public static Bitmap getImageFromAssetsFile(Context context, String path)
    {
        InputStream in = null;
        try
        {
            in = context.getAssets().open(path);
            return BitmapFactory.decodeStream(in);
        }
        catch (IOException e)
        {
            // A missing asset gives null instead of an exception, the same result decodeStream
            // gives for data it cannot read.
            return null;
        }
        finally
        {
            if (in != null)
            {
                try
                {
                    // An error on close is ignored, because the bitmap has already been decoded by
                    // then.
                    in.close();
                }
                catch (IOException e)
                {
                }
            }
        }
    }
    
    /** The centre square of the bitmap, scaled to edge x edge; null for null. */
    public static Bitmap centerSquareScaleBitmap(Bitmap bitmap, int edge)
    {
        if (bitmap == null || edge <= 0)
        {
            // A null bitmap, or an edge of 0 or less, is returned unchanged.
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int side = Math.min(w, h);
        // Crops equally from both sides of the longer dimension: 400 x 300 gives side 300,
        // starting at x = 50, y = 0.
        Bitmap square = Bitmap.createBitmap(bitmap, (w - side) / 2, (h - side) / 2, side, side);
        return Bitmap.createScaledBitmap(square, edge, edge, true);
    }
    
    public static void showtips(Context context, int resId)
    {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
