package com.velrolio.photoframes.lwp;

import android.content.Intent;
import android.preference.Preference;

/**
 * Preference click handler that lets the user choose the photo folder; the result comes back to
 * SetSource with request code 0.
 */
final class PhotoFolderClickListener implements Preference.OnPreferenceClickListener {
    final SetSource source;

    PhotoFolderClickListener(SetSource source) {
        this.source = source;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // SetSource tells this result apart by request code 0.
        this.source.startActivityForResult(new Intent(this.source, SelectFolder.class), 0);
        return true;
    }
}
