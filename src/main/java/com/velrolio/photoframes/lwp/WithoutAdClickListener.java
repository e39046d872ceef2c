/*
 * Forwards a preference click to Settings.withoutad and returns true, reporting the click as
 * handled so no default handling follows.
 */
package com.velrolio.photoframes.lwp;

import android.preference.Preference;

/**
 * Preference click handler that calls Settings.withoutad.
 */
final class WithoutAdClickListener implements Preference.OnPreferenceClickListener {
    final Settings settings;

    WithoutAdClickListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        this.settings.withoutad();
        return true;
    }
}
