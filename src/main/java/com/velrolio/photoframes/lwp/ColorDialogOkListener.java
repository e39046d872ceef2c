/*
 * Positive button handler that turns the owner's hsv array into a fully opaque colour int with
 * Color.HSVToColor and passes it to the callback's onOk.
 */
package com.velrolio.photoframes.lwp;

import android.content.DialogInterface;
import android.graphics.Color;

final class ColorDialogOkListener implements DialogInterface.OnClickListener {
    final ColorPickerDialog owner;

    ColorDialogOkListener(ColorPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.owner.listener != null) {
            this.owner.listener.onOk(this.owner, Color.HSVToColor(this.owner.hsv));
        }
    }
}
