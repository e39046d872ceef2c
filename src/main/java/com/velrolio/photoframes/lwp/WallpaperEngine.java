package com.velrolio.photoframes.lwp;

import android.service.wallpaper.WallpaperService;

final class WallpaperEngine extends WallpaperService.Engine {
    final LiveService service;

    WallpaperEngine(LiveService service) {
        service.super();
        this.service = service;
    }

    void refresh() {
    }
}
