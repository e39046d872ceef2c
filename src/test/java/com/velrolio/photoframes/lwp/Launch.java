/*
 * A single Robolectric test that does the host's work. It puts one JPEG into the album folder,
 * lets the splash start its next activity, builds that activity from the splash's own Intent and
 * renders its decor view to a PNG. It then drives the LiveService wallpaper engine through create,
 * surface change and visibility, and saves what it drew. The engine's SurfaceHolder is a dynamic
 * proxy whose lockCanvas wraps a bitmap, so whatever the engine draws lands in that bitmap.
 */
package com.velrolio.photoframes.lwp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Environment;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.view.View;

import com.ads.promo.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: does the host's part for the app and the wallpaper, and writes what each shows to
 * target/screen.png and target/wallpaper.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	/**
	 * Resolved from user.dir, so both PNGs land in a target folder under the working directory.
	 */
	static final File OUT = new File(System.getProperty("user.dir"), "target");

	@Test
	public void start() throws Exception {
		// A user's saved photo in the album folder: the home screen shows its album cell, and the
		// wallpaper shows the photo.
		File album = new File(Environment.getExternalStorageDirectory() + AppConfig.gDir);
		album.mkdirs();
		// The photo comes from the app's own assets and is re-encoded as a quality-90 JPEG, so the
		// run needs no outside image.
		Bitmap photo = BitmapFactory.decodeStream(
				RuntimeEnvironment.getApplication().getAssets().open("img/pic1.png"));
		try (FileOutputStream out = new FileOutputStream(new File(album, "photo.jpg"))) {
			photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
		// 1500 ms of looper time covers the splash's delay. The next activity's class is read from
		// the started Intent, and that Intent is passed to the build so its extras reach the
		// activity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity home = Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
				.setup().get();
		View screen = home.getWindow().getDecorView();
		// Sized to the laid-out decor view. The wallpaper surface reuses these dimensions, so both
		// images match.
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		write(shot, "screen.png");

		WallpaperService service = Robolectric.buildService(LiveService.class).create().get();
		WallpaperService.Engine engine = service.onCreateEngine();
		// Robolectric has no surface: the host hands the engine one whose canvas draws into a bitmap.
		Bitmap surface = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		// lockCanvas returns a new Canvas over the surface bitmap on each call. Every other holder
		// method returns null.
		SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
				new Class<?>[] {SurfaceHolder.class},
				(proxy, method, args) -> method.getName().equals("lockCanvas") ? new Canvas(surface) : null);
		// Calls follow a host's order: create, surface size, then visible. The 500 ms of looper
		// time lets posted drawing run before the surface is saved, and ready must be set by then.
		engine.onCreate(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, surface.getWidth(), surface.getHeight());
		engine.onVisibilityChanged(true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		write(surface, "wallpaper.png");
		assertTrue(((LiveService) service).ready);
	}

	/**
	 * Creates OUT on each call and writes a lossless PNG under the given name, replacing any
	 * earlier file.
	 */
	static void write(Bitmap bitmap, String name) throws Exception {
		OUT.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(OUT, name))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
