/*
 * Closes the frame picker dialog when its cancel icon is tapped and leaves the current frame
 * unchanged; the owner reference is stored but not read here.
 */
package com.velrolio.photoframes.lwp;

import android.app.Dialog;
import android.view.View;

final class FrameDialogCancelListener implements View.OnClickListener {
    private final Dialog dialog;
    final FrameDialogClickListener owner;

    FrameDialogCancelListener(FrameDialogClickListener ownerListener, Dialog alertdialog) {
        owner = ownerListener;
        dialog = alertdialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
