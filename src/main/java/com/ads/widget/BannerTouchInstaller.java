package com.ads.widget;

class BannerTouchInstaller implements Runnable {
    final AdBanner banner;
    
    BannerTouchInstaller(AdBanner banner) {
        this.banner = banner;
    }

    public void run() {
        banner.adView.setOnTouchListener(new BannerTouchListener(this));
    }
}
