package com.ads.widget;

class BannerRefresher implements Runnable {
    final AdBanner banner;
    
    BannerRefresher(AdBanner banner) {
        this.banner = banner;
    }

    public void run() {
        banner.showAdView();
    }
}
