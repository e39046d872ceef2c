package com.velrolio.photoframes.lwp;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

/**
 * Maps a touch on the hue bar to the hue, 360 at the top and 0 at the bottom, then redraws the
 * square, moves the cursor and shows the new colour.
 */
final class HueTouchListener implements View.OnTouchListener {
    final ColorPickerDialog dialog;

    HueTouchListener(ColorPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        // Cancel and other actions are left to the view.
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return false;
        }
        float height = this.dialog.hueView.getMeasuredHeight();
        // Kept just above the bottom, where hue 0 would send the cursor to the top.
        float y = Math.max(0.0f, Math.min(event.getY(), height - 0.001f));
        // Height 400 with a touch at y 100 gives hue 270; near the bottom the hue gets close to 0.
        this.dialog.hsv[0] = 360.0f - ((360.0f * y) / height);
        this.dialog.satBriView.setHue(this.dialog.hsv[0]);
        this.dialog.moveCursor();
        // The new colour keeps the saturation and value already chosen.
        this.dialog.newColorView.setBackgroundColor(Color.HSVToColor(this.dialog.hsv));
        return true;
    }
}
