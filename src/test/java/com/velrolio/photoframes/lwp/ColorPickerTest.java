/*
 * Drives ColorPickerDialog, which opens on green, through touches and layout. It checks where the
 * hue cursor and the saturation-value target sit. It checks that the hue bar maps y to hue, with
 * 360 at the top and 0 at the bottom. The square maps x to saturation and y to value, running from
 * 1 at the top to 0 at the bottom. Touches outside are clamped, and OK passes the chosen colour to
 * the callback. The last test draws SaturationValueView alone into a bitmap and checks its
 * gradient.
 */
package com.velrolio.photoframes.lwp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorPickerTest {
    ColorPickerDialog picker;
    /**
     * Written only by onOk.
     */
    int picked;

    @Before
    public void showPicker() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        picker = new ColorPickerDialog(activity, Color.GREEN, new ColorPickerCallback() {
            @Override
            public void onCancel(ColorPickerDialog dialog) {
            }

            @Override
            public void onOk(ColorPickerDialog dialog, int color) {
                picked = color;
            }
        });
        picker.show();
        // Runs the main looper so the dialog lays out and the markers are placed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A single ACTION_DOWN at view-local coordinates is enough to set a colour.
     */
    static void touch(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    static float centreY(View marker) {
        return marker.getTop() + marker.getHeight() / 2f;
    }

    int newSwatch() {
        // The colour of the new-colour swatch, read from its background.
        return ((ColorDrawable) picker.newColorView.getBackground()).getColor();
    }

    @Test
    public void afterLayoutCursorAndTargetShowTheStartColour() {
        // Green is hue 120, two thirds down the bar; saturation 1 and value 1 are the top right.
        View hue = picker.hueView;
        // A tolerance of 1.5 px allows for rounding in the marker layout.
        assertEquals(hue.getTop() + hue.getHeight() * 2 / 3f, centreY(picker.cursor), 1.5f);
        View square = picker.satBriView;
        assertEquals(square.getRight(), picker.target.getLeft() + picker.target.getWidth() / 2f, 1.5f);
        assertEquals(square.getTop(), centreY(picker.target), 1.5f);
    }

    @Test
    public void hueBarMapsYToHueWith360AtTheTop() {
        View hue = picker.hueView;
        float height = hue.getMeasuredHeight();
        // y 0 gives 360. y height / 4 gives 360 − 360 / 4 = 270.
        touch(hue, 5, 0);
        assertEquals(360f, picker.hsv[0], 0.01f);
        touch(hue, 5, height / 4);
        assertEquals(270f, picker.hsv[0], 0.01f);
        // Green starts with saturation 1 and value 1, so only the hue changes. The square's hue
        // follows the bar.
        assertEquals(Color.HSVToColor(new float[] {270f, 1f, 1f}), newSwatch());
        assertEquals(270f, picker.satBriView.color[0], 0.01f);
        // Markers move on the main looper, so their positions are checked after idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(hue.getTop() + height / 4, centreY(picker.cursor), 1.5f);
        // Below the bar the hue stays just above 0, so the cursor stays at the bottom.
        touch(hue, 5, height + 40);
        // Hue within 0.01 of 0.
        assertEquals(0f, picker.hsv[0], 0.01f);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(hue.getBottom(), centreY(picker.cursor), 1.5f);
    }

    @Test
    public void squareMapsXToSaturationAndYToValueAndOkGivesTheColour() {
        View square = picker.satBriView;
        float width = square.getMeasuredWidth();
        float height = square.getMeasuredHeight();
        // x at a quarter of the width gives saturation 0.25. y at a quarter of the height gives
        // value 1 − 0.25 = 0.75, and the hue stays 120.
        touch(square, width / 4, height / 4);
        assertEquals(0.25f, picker.hsv[1], 0.001f);
        assertEquals(0.75f, picker.hsv[2], 0.001f);
        int expected = Color.HSVToColor(new float[] {120f, 0.25f, 0.75f});
        assertEquals(expected, newSwatch());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(square.getTop() + height / 4, centreY(picker.target), 1.5f);
        // OK hands the current colour to onOk.
        picker.dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(expected, picked);
        // Outside the square the touch is held to its edges.
        touch(square, -10, height + 10);
        // x −10 is held to saturation 0, and y height + 10 is held to value 0.
        assertEquals(0f, picker.hsv[1], 0f);
        assertEquals(0f, picker.hsv[2], 0f);
    }

    @Test
    public void squareDrawsSaturationAcrossAndValueDownForItsHue() {
        // A size of 101 px makes pixel 100 the far edge and pixel 50 exactly halfway, which gives
        // saturation 0.5 and value 0.5 at the centre.
        SaturationValueView view = new SaturationValueView(picker.dialog.getContext(), null);
        view.setHue(240f);
        view.measure(View.MeasureSpec.makeMeasureSpec(101, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(101, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 101, 101);
        Bitmap bitmap = Bitmap.createBitmap(101, 101, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Top left is saturation 0, value 1, which is white. Top right is the pure hue, blue at
        // 240. The bottom is value 0, which is black.
        assertColor(Color.WHITE, bitmap.getPixel(0, 0));
        assertColor(Color.BLUE, bitmap.getPixel(100, 0));
        assertColor(Color.BLACK, bitmap.getPixel(50, 100));
        assertColor(Color.HSVToColor(new float[] {240f, 0.5f, 0.5f}), bitmap.getPixel(50, 50));
    }

    static void assertColor(int expected, int actual) {
        String message = Integer.toHexString(expected) + " vs " + Integer.toHexString(actual);
        // Up to 4 per channel allows for gradient rounding. Alpha is not compared.
        assertEquals(message, Color.red(expected), Color.red(actual), 4);
        assertEquals(message, Color.green(expected), Color.green(actual), 4);
        assertEquals(message, Color.blue(expected), Color.blue(actual), 4);
    }
}
