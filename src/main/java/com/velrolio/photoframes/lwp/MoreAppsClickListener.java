/*
 * Ties one preference click to Settings.moreapp through the Settings given to the constructor.
 */
package com.velrolio.photoframes.lwp;

import android.preference.Preference;

/**
 * Preference click handler that calls Settings.moreapp.
 */
final class MoreAppsClickListener implements Preference.OnPreferenceClickListener {
    final Settings settings;

    MoreAppsClickListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        this.settings.moreapp();
        // True marks the click as handled, so the preference skips its own default action.
        return true;
    }
}
