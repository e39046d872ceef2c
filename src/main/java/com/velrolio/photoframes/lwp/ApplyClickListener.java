package com.velrolio.photoframes.lwp;

import android.view.View;

/**
 * Button handler that passes the owner's frame to PhotoFrame.showColorPicker.
 */
final class ApplyClickListener implements View.OnClickListener {
    final TextOptionsClickListener owner;

    ApplyClickListener(TextOptionsClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        PhotoFrame.showColorPicker(this.owner.frame);
    }
}
