/*
 * Button handler that dismisses whichever dialog the activity's dialog field holds at click time
 * and leaves the activity running.
 */
package com.velrolio.photoframes.lwp;

import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
    final MainActivity activity;

    DismissDialogClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.dialog.dismiss();
    }
}
