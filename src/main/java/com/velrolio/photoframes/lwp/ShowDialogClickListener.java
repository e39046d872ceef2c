/*
 * Shows the frame's fontDialog, reached through the owner, so that dialog must already be built
 * when the button is clicked.
 */
package com.velrolio.photoframes.lwp;

import android.view.View;

final class ShowDialogClickListener implements View.OnClickListener {
    final TextOptionsClickListener owner;

    ShowDialogClickListener(TextOptionsClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.frame.fontDialog.show();
    }
}
