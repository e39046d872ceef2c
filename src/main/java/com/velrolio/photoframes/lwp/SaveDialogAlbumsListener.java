/*
 * Wired by the save flow through SaveImageClickListener, whose frame supplies the context for the
 * dialog and for starting Albums; the static readAlbumsExtras flag is set before startActivity is
 * called.
 */
package com.velrolio.photoframes.lwp;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Closes the save dialog and opens albums with extra "ccid" set to 1 and readAlbumsExtras set to 1.
 */
final class SaveDialogAlbumsListener implements View.OnClickListener {
    private final Dialog dialog;
    final SaveImageClickListener owner;

    SaveDialogAlbumsListener(SaveImageClickListener ownerListener, Dialog saveDialog) {
        owner = ownerListener;
        dialog = saveDialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        PhotoFrame.readAlbumsExtras = 1;
        Intent intent = new Intent(owner.frame, Albums.class);
        Bundle extras = new Bundle();
        // "ccid" is the only extra put in the bundle.
        extras.putInt("ccid", 1);
        intent.putExtras(extras);
        owner.frame.startActivity(intent);
    }
}
