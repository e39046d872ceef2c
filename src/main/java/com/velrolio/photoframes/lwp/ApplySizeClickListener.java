/*
 * Applies the frame's stored textSize to both the main text view and the preview text, reaching
 * the frame through two owner links.
 */
package com.velrolio.photoframes.lwp;

import android.content.DialogInterface;

final class ApplySizeClickListener implements DialogInterface.OnClickListener {
    final FontSizeClickListener owner;

    ApplySizeClickListener(FontSizeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.owner.owner.frame.textView.setTextSize(this.owner.owner.frame.textSize);
        this.owner.owner.frame.previewText.setTextSize(this.owner.owner.frame.textSize);
    }
}
