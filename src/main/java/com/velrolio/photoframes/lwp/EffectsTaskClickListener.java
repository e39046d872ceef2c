/*
 * Starts a fresh EffectsLoadTask on each click, because an AsyncTask instance can be executed only
 * once.
 */
package com.velrolio.photoframes.lwp;

import android.view.View;

final class EffectsTaskClickListener implements View.OnClickListener {
    final PhotoFrame frame;

    EffectsTaskClickListener(PhotoFrame photoFrame) {
        frame = photoFrame;
    }

    @Override
    public final void onClick(View v) {
        new EffectsLoadTask(frame).execute();
    }
}
