package com.velrolio.photoframes.lwp;

import android.content.Intent;
import android.view.View;

/**
 * Deletes the photo shown, then opens Albums afresh so the folder is listed again.
 */
final class DeleteClickListener implements View.OnClickListener {
    final Albums albums;

    DeleteClickListener(Albums albums) {
        this.albums = albums;
    }

    @Override
    public final void onClick(View view) {
        // The result of delete is not checked; Albums reopens either way.
        albums.imageFiles[albums.shownIndex].delete();
        PhotoFrame.readAlbumsExtras = 0;
        // A new Albums is started and this one finished, so the folder is read again.
        albums.startActivity(new Intent(albums, Albums.class));
        albums.finish();
    }
}
