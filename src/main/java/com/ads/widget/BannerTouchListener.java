package com.ads.widget;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

class BannerTouchListener implements View.OnTouchListener {
    final BannerTouchInstaller owner;
    
    BannerTouchListener(BannerTouchInstaller owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.banner.adTextView.setTextColor(Color.argb(255, 180, 180, 180));
                break;
            case MotionEvent.ACTION_CANCEL:
                owner.banner.adTextView.setTextColor(owner.banner.textColor);
                break;
            case MotionEvent.ACTION_UP:
                owner.banner.adTextView.setTextColor(owner.banner.textColor);
                break;
        }
        return false;
    }
}
