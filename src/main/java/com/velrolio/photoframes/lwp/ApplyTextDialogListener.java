/*
 * Copies the preview text into the frame's main text view, then cancels the dialog, so any cancel
 * listener on that dialog also fires.
 */
package com.velrolio.photoframes.lwp;

import android.app.Dialog;
import android.view.View;

final class ApplyTextDialogListener implements View.OnClickListener {
    final TextOptionsClickListener owner;
    private final Dialog dialog;

    ApplyTextDialogListener(TextOptionsClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.owner.frame.textView.setText(this.owner.frame.previewText.getText());
        this.dialog.cancel();
    }
}
