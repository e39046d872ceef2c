package com.velrolio.photoframes.lwp;

import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

/**
 * Shows the tapped thumbnail's photo large and keeps its index for delete and share.
 */
final class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    final Albums albums;

    AlbumItemClickListener(Albums albums) {
        this.albums = albums;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes imageFiles directly, so the grid must list files in the same order;
        // delete and share use this index.
        albums.shownIndex = position;
        albums.photoView.setImageURI(Uri.fromFile(albums.imageFiles[position]));
    }
}
