/*
 * Ties one preference click to Settings.openpuzzle through the Settings given to the constructor.
 */
package com.velrolio.photoframes.lwp;

import android.preference.Preference;

/**
 * Preference click handler that calls Settings.openpuzzle.
 */
final class PuzzleGameClickListener implements Preference.OnPreferenceClickListener {
    final Settings settings;

    PuzzleGameClickListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        this.settings.openpuzzle();
        // True marks the click as handled, so the preference skips its own default action.
        return true;
    }
}
