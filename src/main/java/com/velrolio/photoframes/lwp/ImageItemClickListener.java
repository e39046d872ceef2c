/*
 * Shows the tapped preview bitmap in the frame's main image view and closes the dialog; the
 * position indexes framePreviews directly, so it must follow the adapter's order.
 */
package com.velrolio.photoframes.lwp;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

final class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final EffectsLoadTask owner;
    private final Dialog dialog;

    ImageItemClickListener(EffectsLoadTask effectsLoadTask, Dialog dialog) {
        this.owner = effectsLoadTask;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.owner.frame.mainImageView.setImageBitmap(this.owner.frame.framePreviews[position]);
        this.dialog.dismiss();
    }
}
