package com.velrolio.photoframes.lwp;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
    final Albums albums;

    DeleteClickListener(Albums albums) {
        this.albums = albums;
    }

    @Override
    public final void onClick(View view) {
    }
}
