/*
 * Stores the selected frame's resource id in FrameState before starting PhotoFrame, then finishes
 * the gallery. Any exception, such as an out-of-range selectedPosition, is swallowed, and the
 * gallery stays open.
 */
package com.velrolio.photoframes.lwp;

import android.content.Intent;
import android.view.View;

final class OpenFrameClickListener implements View.OnClickListener {
    final FramesGallery gallery;

    OpenFrameClickListener(FramesGallery frameGallery) {
        this.gallery = frameGallery;
    }

    @Override
    public final void onClick(View view) {
        try {
            Intent openFrameScreen = new Intent(this.gallery, PhotoFrame.class);
            FrameState.frameResId = this.gallery.frameResIds[this.gallery.selectedPosition];
            this.gallery.startActivity(openFrameScreen);
            this.gallery.finish();
        } catch (Exception ex) {
        }
    }
}
