/*
 * Opens the Albums screen from the frame activity, and shows the noimage toast if starting it
 * throws.
 */
package com.velrolio.photoframes.lwp;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class AlbumsOpenListener implements View.OnClickListener {
    final PhotoFrame frame;

    AlbumsOpenListener(PhotoFrame photoFrame) {
        frame = photoFrame;
    }

    @Override
    public final void onClick(View v) {
        try {
            frame.startActivity(new Intent(frame, Albums.class));
        } catch (Exception e1) {
            // Reached when startActivity throws, for example if no activity matches the intent;
            // the user sees the toast instead of a crash.
            Context myContext = frame.getApplicationContext();
            Toast.makeText(myContext, myContext.getString(R.string.noimage), 1000).show();
        }
    }
}
