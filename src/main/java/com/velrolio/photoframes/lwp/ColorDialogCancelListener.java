/*
 * Forwards a dialog cancel, such as a back press, to the owner's callback as onCancel, and does
 * nothing when no callback was given.
 */
package com.velrolio.photoframes.lwp;

import android.content.DialogInterface;

final class ColorDialogCancelListener implements DialogInterface.OnCancelListener {
    final ColorPickerDialog owner;

    ColorDialogCancelListener(ColorPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (this.owner.listener != null) {
            this.owner.listener.onCancel(this.owner);
        }
    }
}
