package com.velrolio.photoframes.lwp;

final class BackgroundThreadTask implements Runnable {
    final Settings settings;

    BackgroundThreadTask(Settings settings) {
        this.settings = settings;
    }

    @Override
    public final void run() {
    }
}
