/*
 * Button handler that dismisses the dialog passed in at construction; the owning task is stored as
 * a field, but onClick uses only the dialog.
 */
package com.velrolio.photoframes.lwp;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final EffectsLoadTask owner;
    private final Dialog dialog;

    DismissClickListener(EffectsLoadTask effectsLoadTask, Dialog dialog) {
        this.owner = effectsLoadTask;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
