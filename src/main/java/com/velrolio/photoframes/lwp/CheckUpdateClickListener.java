/*
 * Ties one preference click to Settings.checkupdate through the Settings given to the constructor.
 */
package com.velrolio.photoframes.lwp;

import android.preference.Preference;

/**
 * Preference click handler that calls Settings.checkupdate.
 */
final class CheckUpdateClickListener implements Preference.OnPreferenceClickListener {
    final Settings settings;

    CheckUpdateClickListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        this.settings.checkupdate();
        // True marks the click as handled, so the preference skips its own default action.
        return true;
    }
}
