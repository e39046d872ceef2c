/*
 * Opens the frame picker: a dialog with no title that back and outside taps cannot close, sized to
 * the full screen width and half the screen height. It holds a gallery backed by ResourceAdapter.
 * Item taps go to FrameChoiceClickListener and the cancel icon to FrameDialogCancelListener; both
 * are given the dialog so they can close it.
 */
package com.velrolio.photoframes.lwp;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;

final class FrameDialogClickListener implements View.OnClickListener {
    final PhotoFrame frame;

    FrameDialogClickListener(PhotoFrame photoFrame) {
        frame = photoFrame;
    }

    @Override
    public final void onClick(View v) {
        // Any exception while building or showing the dialog is caught and ignored, so the click
        // then does nothing.
        try {
            Dialog alertdialog = new Dialog(frame);
            // No title bar; the transparent background lets the layout's own shape show.
            alertdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertdialog.setContentView(R.layout.framedialog);
            // Because back and outside taps cannot close it, the cancel icon and a gallery choice
            // are the only ways out.
            alertdialog.setCancelable(false);
            ViewGroup.LayoutParams lp = ((RelativeLayout) alertdialog.findViewById(R.id.alayout)).getLayoutParams();
            lp.width = frame.screenWidth;
            lp.height = frame.screenHeight / 2;
            ImageView btnCancel = (ImageView) alertdialog.findViewById(R.id.btnCancel);
            Gallery gallery = (Gallery) alertdialog.findViewById(R.id.gallery1);
            gallery.setSpacing(4);
            gallery.setAdapter(new ResourceAdapter(frame, frame));
            btnCancel.setOnClickListener(new FrameDialogCancelListener(this, alertdialog));
            gallery.setOnItemClickListener(new FrameChoiceClickListener(this, alertdialog));
            alertdialog.show();
        } catch (Exception e) {
        }
    }
}
