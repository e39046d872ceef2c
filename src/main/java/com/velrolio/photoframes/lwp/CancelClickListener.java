/*
 * Dialog button handler that cancels its dialog, which also triggers that dialog's cancel listener
 * if one is set.
 */
package com.velrolio.photoframes.lwp;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final FontSizeClickListener owner;

    CancelClickListener(FontSizeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
