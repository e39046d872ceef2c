/*
 * Dismisses the activity's shared dialog, then finishes MainActivity, so the dialog is closed
 * before the activity goes away.
 */
package com.velrolio.photoframes.lwp;

import android.view.View;

final class DismissAndFinishClickListener implements View.OnClickListener {
    final MainActivity activity;

    DismissAndFinishClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.dialog.dismiss();
        this.activity.finish();
    }
}
