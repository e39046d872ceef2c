/*
 * Handles Cancel in the caption text dialog by cancelling it, so the caption, the views and the
 * saved preference stay as they were.
 */
package com.velrolio.photoframes.lwp;

import android.content.DialogInterface;

final class TextInputCancelListener implements DialogInterface.OnClickListener {
    final AddTextClickListener owner;

    TextInputCancelListener(AddTextClickListener ownerListener) {
        owner = ownerListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        dialog.cancel();
    }
}
