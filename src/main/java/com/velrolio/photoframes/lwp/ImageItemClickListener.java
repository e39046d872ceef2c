package com.velrolio.photoframes.lwp;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * Shows the tapped preview in the main image and closes the picker dialog.
 */
final class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final EffectsLoadTask owner;
    private final Dialog dialog;

    ImageItemClickListener(EffectsLoadTask effectsLoadTask, Dialog dialog2) {
        this.owner = effectsLoadTask;
        this.dialog = dialog2;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The position indexes framePreviews, so this list must be backed by that same array.
        this.owner.frame.mainImageView.setImageBitmap(this.owner.frame.framePreviews[i]);
        this.dialog.dismiss();
    }
}
