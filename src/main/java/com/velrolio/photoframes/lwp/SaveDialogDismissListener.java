package com.velrolio.photoframes.lwp;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/**
 * Closes the save dialog and opens albums with readAlbumsExtras reset to 0 and no extras.
 */
final class SaveDialogDismissListener implements View.OnClickListener {
    private final Dialog dialog;
    final SaveImageClickListener owner;

    SaveDialogDismissListener(SaveImageClickListener ownerListener, Dialog saveDialog) {
        owner = ownerListener;
        dialog = saveDialog;
    }

    @Override
    public final void onClick(View v) {
        PhotoFrame.readAlbumsExtras = 0;
        dialog.dismiss();
        Intent intent = new Intent(owner.frame, Albums.class);
        owner.frame.startActivity(intent);
    }
}
