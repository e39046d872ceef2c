package com.velrolio.photoframes.lwp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The "com.velrolio.photoframes.lwp.Receiver" broadcast of Settings and SetSource: the engine lists
 * its folder again.
 */
final class RefreshReceiver extends BroadcastReceiver {
    final WallpaperEngine engine;

    RefreshReceiver(WallpaperEngine engine) {
        this.engine = engine;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Every broadcast lists the folder again; nothing is read from the intent.
        this.engine.refresh();
    }
}
