package com.velrolio.photoframes.lwp;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

/**
 * Maps a touch on the square to saturation (x) and value (y, 1 at the top), then moves the
 * target and shows the new colour.
 */
final class SaturationValueTouchListener implements View.OnTouchListener {
    final ColorPickerDialog dialog;

    SaturationValueTouchListener(ColorPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return false;
        }
        float width = this.dialog.satBriView.getMeasuredWidth();
        float height = this.dialog.satBriView.getMeasuredHeight();
        float x = Math.max(0.0f, Math.min(event.getX(), width));
        float y = Math.max(0.0f, Math.min(event.getY(), height));
        // Width 200 with x 50 gives saturation 0.25; clamping keeps it within 0..1.
        this.dialog.hsv[1] = x / width;
        // y 0 gives value 1, and the bottom edge gives 0.
        this.dialog.hsv[2] = 1.0f - (y / height);
        this.dialog.moveTarget();
        this.dialog.newColorView.setBackgroundColor(Color.HSVToColor(this.dialog.hsv));
        return true;
    }
}
