package com.velrolio.photoframes.lwp;

import android.os.Handler;
import android.os.Message;

final class MainHandler extends Handler {
    final Main main;

    MainHandler(Main main) {
        this.main = main;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
