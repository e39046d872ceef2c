/*
 * Negative button handler that reports onCancel to the owner's callback unless it is null; closing
 * after a button press does not fire the cancel listener, so onCancel is reported once.
 */
package com.velrolio.photoframes.lwp;

import android.content.DialogInterface;

final class ColorDialogNegativeListener implements DialogInterface.OnClickListener {
    final ColorPickerDialog owner;

    ColorDialogNegativeListener(ColorPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.owner.listener != null) {
            this.owner.listener.onCancel(this.owner);
        }
    }
}
