package com.velrolio.photoframes.lwp;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {
    final Albums albums;

    ShareClickListener(Albums albums) {
        this.albums = albums;
    }

    @Override
    public final void onClick(View view) {
    }
}
