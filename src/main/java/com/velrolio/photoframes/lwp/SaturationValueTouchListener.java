package com.velrolio.photoframes.lwp;

import android.view.MotionEvent;
import android.view.View;

final class SaturationValueTouchListener implements View.OnTouchListener {
    final ColorPickerDialog dialog;

    SaturationValueTouchListener(ColorPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
