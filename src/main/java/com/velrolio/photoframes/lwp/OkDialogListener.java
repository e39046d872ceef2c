package com.velrolio.photoframes.lwp;

import android.content.DialogInterface;

/**
 * OK of the no-chooser dialog: the dialog is gone, and Main closes.
 */
final class OkDialogListener implements DialogInterface.OnClickListener {
    final Main main;

    OkDialogListener(Main main) {
        this.main = main;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Cleared before finishing, so another dialog can be shown later.
        WallpaperSettings.showingDialog = false;
        this.main.finish();
    }
}
