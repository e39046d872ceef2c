package com.velrolio.photoframes.lwp;

import android.view.View;
import android.view.ViewTreeObserver;

final class DialogLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ColorPickerDialog dialog;
    final View view;

    DialogLayoutListener(ColorPickerDialog dialog, View view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
    }
}
