package com.velrolio.photoframes.lwp;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Shows the dialogs Main.sendDialogMessage asks for (type 1003) on the main thread.
 */
final class MainHandler extends Handler {
    final Main main;

    MainHandler(Main main) {
        this.main = main;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle bdl = msg.getData();
        // Other message types are ignored.
        if (bdl.getInt("type") == 1003) {
            // A button with no label is not shown.
            new AlertDialog.Builder(this.main)
                    .setTitle(R.string.app_name)
                    .setMessage(bdl.getString("txt"))
                    .setPositiveButton(bdl.getString("ok"), new DialogActionListener(this.main, bdl.getString("oaction")))
                    .setNegativeButton(bdl.getString("cancel"), new DialogActionListener(this.main, bdl.getString("caction")))
                    .show();
        }
    }
}
