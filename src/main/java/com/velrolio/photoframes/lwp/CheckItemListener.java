package com.velrolio.photoframes.lwp;

import android.content.DialogInterface;

/**
 * Records each tick of the multi-choice dialog in the preference's checked-state array.
 */
final class CheckItemListener implements DialogInterface.OnMultiChoiceClickListener {
    final ListPreferenceMultiSelect preference;

    CheckItemListener(ListPreferenceMultiSelect preference) {
        this.preference = preference;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which, boolean val) {
        // which is the row in the dialog, so the array needs one entry per row.
        this.preference.mClickedDialogEntryIndices[which] = val;
    }
}
