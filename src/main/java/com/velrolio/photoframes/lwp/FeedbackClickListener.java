/*
 * Ties one preference click to Settings.feedback through the Settings given to the constructor.
 */
package com.velrolio.photoframes.lwp;

import android.preference.Preference;

/**
 * Preference click handler that calls Settings.feedback.
 */
final class FeedbackClickListener implements Preference.OnPreferenceClickListener {
    final Settings settings;

    FeedbackClickListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        this.settings.feedback();
        // True marks the click as handled, so the preference skips its own default action.
        return true;
    }
}
