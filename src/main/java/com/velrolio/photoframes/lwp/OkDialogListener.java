package com.velrolio.photoframes.lwp;

import android.content.DialogInterface;

final class OkDialogListener implements DialogInterface.OnClickListener {
    final Main main;

    OkDialogListener(Main main) {
        this.main = main;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
