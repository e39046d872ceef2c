/*
 * Starts SetSource from Settings on each click of its preference, with no extras, and reports the
 * click as handled.
 */
package com.velrolio.photoframes.lwp;

import android.content.Intent;
import android.preference.Preference;

/**
 * Preference click handler that opens the photo source screen.
 */
final class PhotoSettingsClickListener implements Preference.OnPreferenceClickListener {
    final Settings settings;

    PhotoSettingsClickListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        this.settings.startActivity(new Intent(this.settings, SetSource.class));
        // True stops the preference from running its own default action.
        return true;
    }
}
