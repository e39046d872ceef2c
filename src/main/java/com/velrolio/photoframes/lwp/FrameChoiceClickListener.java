/*
 * Applies the frame picked in the frame gallery. The tapped position indexes frameResourceIds, and
 * the resource id is stored in the shared FrameState.frameResId and set as the frame container's
 * background. The picker dialog then closes.
 */
package com.velrolio.photoframes.lwp;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

final class FrameChoiceClickListener implements AdapterView.OnItemClickListener {
    private final Dialog dialog;
    final FrameDialogClickListener owner;

    FrameChoiceClickListener(FrameDialogClickListener ownerListener, Dialog alertdialog) {
        owner = ownerListener;
        dialog = alertdialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        FrameState.frameResId = owner.frame.frameResourceIds[position];
        owner.frame.frameContainer.setBackgroundResource(FrameState.frameResId);
        dialog.dismiss();
    }
}
