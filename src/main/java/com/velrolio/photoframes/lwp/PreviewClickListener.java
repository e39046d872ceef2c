/*
 * Ties one preference click to Settings.openPreview through the Settings given to the constructor.
 */
package com.velrolio.photoframes.lwp;

import android.preference.Preference;

/**
 * Preference click handler that calls Settings.openPreview.
 */
final class PreviewClickListener implements Preference.OnPreferenceClickListener {
    final Settings settings;

    PreviewClickListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        this.settings.openPreview();
        // True marks the click as handled, so the preference skips its own default action.
        return true;
    }
}
