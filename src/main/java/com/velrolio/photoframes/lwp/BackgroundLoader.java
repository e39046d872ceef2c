package com.velrolio.photoframes.lwp;

/**
 * Runs on the UI thread once the background task has loaded the settings.
 */
final class BackgroundLoader implements Runnable {
    final Settings settings;

    BackgroundLoader(Settings settings) {
        this.settings = settings;
    }

    @Override
    public final void run() {
        // Runs after the background loading has finished, whether or not it loaded anything.
        this.settings.setupPreferences();
    }
}
