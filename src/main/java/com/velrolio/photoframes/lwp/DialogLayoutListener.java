package com.velrolio.photoframes.lwp;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Places the hue cursor and the target once the picker has its sizes, then stops listening.
 */
final class DialogLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ColorPickerDialog dialog;
    final View view;

    DialogLayoutListener(ColorPickerDialog dialog, View view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        // Sizes are 0 before the first layout, so the cursor and target can only be placed here.
        this.dialog.moveCursor();
        this.dialog.moveTarget();
        // Removed after the first call so later layouts leave the cursor and target where the user
        // put them.
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
