/*
 * Applies the typed caption. It reads the edit box, stores the text in frame.captionText, shows it
 * on both the main text view and the dialog preview, and saves it under the "text" preference key.
 */
package com.velrolio.photoframes.lwp;

import android.content.DialogInterface;
import android.widget.EditText;

final class TextInputOkListener implements DialogInterface.OnClickListener {
    final AddTextClickListener owner;
    private final EditText text;

    TextInputOkListener(AddTextClickListener ownerListener, EditText textEd) {
        owner = ownerListener;
        text = textEd;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        owner.owner.frame.captionText = text.getEditableText().toString();
        owner.owner.frame.textView.setText(owner.owner.frame.captionText);
        owner.owner.frame.previewText.setText(owner.owner.frame.captionText);
        // Concatenating with "" turns a null captionText into the string "null" instead of passing
        // null.
        owner.owner.frame.prefsEditor.putString("text", "" + owner.owner.frame.captionText);
        // commit writes the preference right away and returns only when the write is done.
        owner.owner.frame.prefsEditor.commit();
    }
}
