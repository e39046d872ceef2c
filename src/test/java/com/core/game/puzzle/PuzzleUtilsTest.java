/*
 * Checks PuzzleUtils' time formatting and its centre-square crop with scaling, on real bitmaps
 * rendered in native graphics mode.
 */
package com.core.game.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PuzzleUtilsTest
{
    @Test
    public void elapsedTimeIsMinutesAndSeconds()
    {
        // Milliseconds are cut down to whole seconds, so 999 ms is 00:00. 3700000 ms is 61 min 40
        // s: minutes are not folded into hours.
        assertEquals("00:00", PuzzleUtils.getElapsedTime(999));
        assertEquals("01:01", PuzzleUtils.getElapsedTime(61000));
        assertEquals("61:40", PuzzleUtils.getElapsedTime(3700000));
    }
    
    @Test
    public void cropsTheCentreSquareAndScalesIt()
    {
        // Three vertical stripes, each 10 px wide. The centre 10 × 10 square is the green stripe
        // alone, so after scaling to 20 even the corners are green.
        Bitmap b = Bitmap.createBitmap(30, 10, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 30; x++)
        {
            for (int y = 0; y < 10; y++)
            {
                b.setPixel(x, y, x < 10 ? Color.RED : x < 20 ? Color.GREEN : Color.BLUE);
            }
        }
        Bitmap c = PuzzleUtils.centerSquareScaleBitmap(b, 20);
        assertEquals(20, c.getWidth());
        assertEquals(20, c.getHeight());
        assertEquals(Color.GREEN, c.getPixel(0, 0));
        assertEquals(Color.GREEN, c.getPixel(19, 19));
        // A null bitmap gives null.
        assertNull(PuzzleUtils.centerSquareScaleBitmap(null, 20));
    }
}
