/*
 * Shows a text-entry dialog for the caption, reached through the owning text-options listener's
 * frame. OK hands the edit box to TextInputOkListener, which writes the caption back, and Cancel
 * only closes the dialog.
 */
package com.velrolio.photoframes.lwp;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

final class AddTextClickListener implements View.OnClickListener {
    /**
     * Lets the dialog listeners reach the frame: this class reads owner.frame, and
     * TextInputOkListener reads owner.owner.frame.
     */
    final TextOptionsClickListener owner;

    AddTextClickListener(TextOptionsClickListener ownerListener) {
        owner = ownerListener;
    }

    @Override
    public final void onClick(View v) {
        Context myContext = owner.frame.activityContext;
        String message = myContext.getString(R.string.yourtext);
        String doneOk = myContext.getString(R.string.doneok);
        String cancel = myContext.getString(R.string.cancel);
        AlertDialog.Builder alert = new AlertDialog.Builder(myContext);
        alert.setMessage(message);
        // The edit box is prefilled with captionText, so OK without changes keeps the current text.
        EditText textEd = new EditText(owner.frame.activityContext);
        alert.setView(textEd);
        textEd.setText(owner.frame.captionText);
        // The same EditText is passed to the OK listener, which reads its text only when OK is
        // pressed.
        alert.setPositiveButton(doneOk, new TextInputOkListener(this, textEd));
        alert.setNegativeButton(cancel, new TextInputCancelListener(this));
        alert.create().show();
    }
}
