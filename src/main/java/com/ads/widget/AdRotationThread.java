package com.ads.widget;

import android.app.Activity;

class AdRotationThread extends Thread {
    final AdBanner banner;
    
    AdRotationThread(AdBanner banner) {
        this.banner = banner;
    }

    public void run() {
        try {
            while (banner.running) {
                if (AppConnect.needInitAdInfo)
                    AppConnect.getInstance(banner.context).initAdInfo();

                if (AppConnect.adInfoList != null && !AppConnect.adInfoList.isEmpty()
                        && ((Activity) banner.context).hasWindowFocus()) {
                    banner.index++;
                    if (banner.index >= AdBanner.adCount) {
                        banner.index = 0;
                        AdBanner.adCount = AppConnect.adInfoList.size();
                    }
                    final int index = banner.index;
                    banner.handler.post(() -> banner.showAd(index));
                }

                if (AdBanner.adCount == 0) {
                    sleep(1000);
                }
                else
                    sleep(AdBanner.rotateIntervalSeconds * 1000);
                if (((Activity) banner.context).isFinishing() || ((Activity) banner.context).isDestroyed()) {
                    banner.running = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
