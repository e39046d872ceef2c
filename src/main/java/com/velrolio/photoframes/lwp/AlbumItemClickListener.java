package com.velrolio.photoframes.lwp;

import android.view.View;
import android.widget.AdapterView;

final class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    final Albums albums;

    AlbumItemClickListener(Albums albums) {
        this.albums = albums;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
