package com.velrolio.photoframes.lwp;

import android.content.Intent;

/**
 * Runs after the splash delay: opens the home screen and closes the splash.
 */
final class SplashDelayRunnable implements Runnable {
    final Splash splash;

    SplashDelayRunnable(Splash splash) {
        this.splash = splash;
    }

    @Override
    public final void run() {
        this.splash.startActivity(new Intent(this.splash, MainActivity.class));
        // Finishing the splash keeps it off the back stack, so back from the home screen doesn't
        // return to it.
        this.splash.finish();
    }
}
