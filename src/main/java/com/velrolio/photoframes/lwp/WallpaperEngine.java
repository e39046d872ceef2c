/*
 * Shows the photos of one folder as a live wallpaper, one after another, each stretched to the
 * surface. onCreate prepares the tap sound, registers a receiver for ACTION_REFRESH and lists the
 * folder. After that, run() draws a frame and, while the engine is visible, posts itself again on
 * service.handler. Surface and visibility callbacks restart or cancel that loop. nextPhoto decodes
 * the next file once WallpaperSettings.step seconds have passed since service.lastFrameTime. That
 * time lives on the service, so every engine of the same service reads and restarts one shared
 * timer.
 */
package com.velrolio.photoframes.lwp;

import android.app.WallpaperManager;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.ads.promo.AppConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * The wallpaper: shows the photos of the chosen folder (the album folder while none is chosen) one
 * after another, each for WallpaperSettings.step seconds, redrawn WallpaperSettings.fps times a
 * second while visible.
 */
final class WallpaperEngine extends WallpaperService.Engine implements Runnable {
    /**
     * onCreate registers this engine's receiver for intents with this action, and onDestroy
     * unregisters it.
     */
    static final String ACTION_REFRESH = "com.velrolio.photoframes.lwp.Receiver";

    final LiveService service;
    private final RefreshReceiver receiver = new RefreshReceiver(this);
    SoundPool soundPool;
    private int clickSound;
    private SurfaceHolder holder;
    /**
     * Surface size from the last onSurfaceChanged. Photos are scaled to it in nextPhoto and drawn
     * into it in run.
     */
    private int width;
    private int height;
    private boolean visible;
    /**
     * An empty array stands for an unreadable or missing folder, so run and nextPhoto never see
     * null.
     */
    private File[] photos = new File[0];
    // Index of the photo shown; -1 before the first.
    private int index = -1;
    // The photo this engine shows; another engine of the service (the system preview) keeps its own.
    private Bitmap bitmap;

    WallpaperEngine(LiveService service) {
        // Engine is an inner class of WallpaperService, so the superclass constructor must be
        // bound to the enclosing service instance.
        service.super();
        this.service = service;
    }

    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        holder = surfaceHolder;
        // Allows one stream at a time, so a new tap stops a click that is still playing.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        clickSound = soundPool.load(service, R.raw.click, 1);
        service.registerReceiver(receiver, new IntentFilter(ACTION_REFRESH));
        // The receiver is registered before the first listing, and refresh leaves index at -1, so
        // the first run loads a photo at once.
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        visible = false;
        // Drops any pending frame so nothing is drawn after the engine is gone.
        service.handler.removeCallbacks(this);
        service.unregisterReceiver(receiver);
        soundPool.release();
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder surfaceHolder, int format, int w, int h) {
        super.onSurfaceChanged(surfaceHolder, format, w, h);
        holder = surfaceHolder;
        width = w;
        height = h;
        // Draws at once with the new size. The current bitmap keeps its old scale until the next
        // photo, but drawBitmap stretches it into the new rectangle.
        run();
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
        super.onSurfaceDestroyed(surfaceHolder);
        visible = false;
        // No frame may be posted once the surface is gone, because lockCanvas would have nothing
        // to draw on.
        service.handler.removeCallbacks(this);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        visible = isVisible;
        // Becoming visible draws at once and restarts the loop. Becoming hidden removes the
        // pending frame, and run itself stops reposting because visible is false.
        if (isVisible)
            run();
        else
            service.handler.removeCallbacks(this);
    }

    @Override
    public Bundle onCommand(String action, int x, int y, int z, Bundle extras, boolean resultRequested) {
        // Bit 1 of soundFlags is the "sound_touch" preference. The click plays at full volume on
        // both sides, priority 0, no loop, normal rate.
        if (WallpaperManager.COMMAND_TAP.equals(action) && (WallpaperSettings.soundFlags & 1) != 0)
            soundPool.play(clickSound, 1f, 1f, 0, 0, 1f);
        return super.onCommand(action, x, y, z, extras, resultRequested);
    }

    // Lists the folder again, by name; the next frame starts from its first photo.
    void refresh() {
        String folder = WallpaperSettings.photoFolder;
        if (folder.length() == 0)
            folder = Environment.getExternalStorageDirectory().getAbsolutePath() + AppConfig.gDir;
        // listFiles returns null when the path is not a readable directory, which the next line
        // turns into an empty list.
        File[] files = new File(folder).listFiles(new PhotoFilter());
        photos = files == null ? new File[0] : files;
        // File compares by path name, so photos show in name order, for example a.jpg before
        // b.jpg.
        Arrays.sort(photos);
        // With -1 the next run loads a photo regardless of step, and nextPhoto starts again from
        // index 0.
        index = -1;
    }

    // One frame: moves to the next photo once step seconds have passed, draws, and while visible
    // comes again after 1000 / fps ms.
    @Override
    public void run() {
        // Removes any pending post first, so a direct call from a callback does not leave two
        // frame loops running.
        service.handler.removeCallbacks(this);
        long now = SystemClock.uptimeMillis();
        // With step 10 the limit is 10000 ms. If lastFrameTime is 5000 and now is 15000, the next
        // photo is loaded.
        if (index < 0 || now - service.lastFrameTime >= WallpaperSettings.step * 1000L)
            nextPhoto(now);
        // lockCanvas can return null while the surface is not ready. The frame is then skipped,
        // but the loop still reposts.
        Canvas canvas = holder.lockCanvas();
        if (canvas != null) {
            canvas.drawColor(Color.BLACK);
            // A null source rectangle takes the whole bitmap.
            if (bitmap != null)
                canvas.drawBitmap(bitmap, null, new Rect(0, 0, width, height), service.paint);
            holder.unlockCanvasAndPost(canvas);
        }
        service.ready = true;
        if (visible)
            service.handler.postDelayed(this, 1000 / WallpaperSettings.fps);
    }

    private void nextPhoto(long now) {
        // The timer restarts even when nothing can be shown, so an empty folder or an unreadable
        // file gives a black screen for a full step.
        service.lastFrameTime = now;
        // Cleared before decoding so that a failure shows black rather than the previous photo.
        bitmap = null;
        if (photos.length == 0)
            return;
        // Wraps around: with 3 photos, index 2 goes to 0.
        index = (index + 1) % photos.length;
        Bitmap photo = null;
        // The stream is closed either way. A file removed since the listing raises an IOException
        // and leaves photo null, and decodeStream returns null for data it cannot decode.
        try (FileInputStream in = new FileInputStream(photos[index])) {
            photo = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
        }
        if (photo != null)
            bitmap = Bitmap.createScaledBitmap(photo, width, height, true);
    }
}
