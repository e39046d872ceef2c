package com.velrolio.photoframes.lwp;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Button of a dialog shown by MainHandler: starts its action, when it has one, as an Intent action.
 */
final class DialogActionListener implements DialogInterface.OnClickListener {
    final Main main;
    final String action;

    DialogActionListener(Main main, String action) {
        this.main = main;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // With no action, the button only closes the dialog.
        if (this.action != null && this.action.length() > 0) {
            this.main.startActivity(new Intent(this.action));
        }
    }
}
