/*
 * Records the gallery's selected position in selectedPosition, which OpenFrameClickListener uses
 * to pick the frame resource; clearing the selection leaves the last position in place.
 */
package com.velrolio.photoframes.lwp;

import android.view.View;
import android.widget.AdapterView;

final class FrameSelectListener implements AdapterView.OnItemSelectedListener {
    final FramesGallery gallery;

    FrameSelectListener(FramesGallery frameGallery) {
        this.gallery = frameGallery;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
        this.gallery.selectedPosition = position;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapter) {
    }
}
