/*
 * Shares the photo Albums is currently showing as a JPEG stream through the system chooser
 * whenever the bound view is clicked.
 */
package com.velrolio.photoframes.lwp;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Offers the photo shown to other apps through the chooser.
 */
final class ShareClickListener implements View.OnClickListener {
    final Albums albums;

    ShareClickListener(Albums albums) {
        this.albums = albums;
    }

    @Override
    public final void onClick(View view) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        // The file and index are read at click time, so the share always follows the photo shown
        // at that moment.
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(albums.imageFiles[albums.shownIndex]));
        albums.startActivity(Intent.createChooser(share, null));
    }
}
