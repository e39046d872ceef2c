/*
 * Robolectric tests that drive the live wallpaper service, its settings screens, the folder picker
 * and the launcher activities from end to end. Each test starts from reset(), which clears the
 * service's static instance and the WallpaperSettings statics, so state set by one test does not
 * leak into the next. start() acts as the wallpaper host: it creates the service, takes its engine
 * and gives it a SurfaceHolder proxy whose canvas draws into an in-memory bitmap, which
 * assertShows then samples. Time moves only through idle(), which advances the paused main looper,
 * so photo changes and frame counts are checked at exact millisecond steps.
 */
package com.velrolio.photoframes.lwp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Environment;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ads.promo.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Properties;

/**
 * NATIVE graphics mode makes Bitmap.compress, image decoding and Canvas drawing produce real
 * pixels, which assertShows reads back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {
    /**
     * Each pair of these colours differs by 255 in at least one channel, far outside assertShows'
     * tolerance of 30, so a wrong photo cannot pass for the right one.
     */
    static final int RED = Color.RED, GREEN = Color.GREEN, BLUE = Color.BLUE;
    final Context ctx = RuntimeEnvironment.getApplication();
    ServiceController<LiveService> service;
    Bitmap surface;
    SurfaceHolder holder;
    /**
     * Counts every lockCanvas call on the holder, that is, every frame the engine draws; tests
     * zero it before measuring a time window.
     */
    int frames;

    /**
     * Sets LiveService's static instance field to null by reflection, so no service from an
     * earlier test survives. It also restores the defaults the tests rely on, such as fps and step
     * of 10 and soundFlags of 1. Tests that store preferences then see them overwrite these
     * values, for example fps going from 10 to 20.
     */
    static void reset() throws Exception {
        Field f = LiveService.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        WallpaperSettings.setupDone = WallpaperSettings.showingDialog = false;
        WallpaperSettings.soundFlags = 1;
        WallpaperSettings.fps = WallpaperSettings.step = 10;
        WallpaperSettings.templateConfig = new Properties();
        WallpaperSettings.photoFolder = WallpaperSettings.photoWebKeyword = WallpaperSettings.photoWebUsername = "";
        WallpaperSettings.shortcutMode = WallpaperSettings.photoSource = WallpaperSettings.photoWebSource = 0;
        WallpaperSettings.photoWebWifi = WallpaperSettings.photoWebBatteryLevel = WallpaperSettings.photoWebBatteryCharging = 0;
        WallpaperSettings.quickGame = true;
    }

    @Before
    public void setUp() throws Exception {
        reset();
    }

    /**
     * The settings file the tests share with the app: they write keys such as fps, step,
     * setup_done and photo_folder here before starting components, and read them back afterwards.
     */
    SharedPreferences prefs() {
        return ctx.getSharedPreferences("lwp_settings", Context.MODE_PRIVATE);
    }

    /**
     * Plain string concatenation, so gDir must begin with a separator; with gDir "/PhotoFrames"
     * the album is <storage>/PhotoFrames.
     */
    static File album() {
        return new File(Environment.getExternalStorageDirectory() + AppConfig.gDir);
    }

    /**
     * Writes an 8x8 image of one colour. Only a lower-case ".png" name gets PNG; every other name,
     * including "c.JPG", is written as JPEG at quality 100.
     */
    static void jpeg(File dir, String name, int color) throws Exception {
        dir.mkdirs();
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            b.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    // The host's part: a surface of w x h whose canvas draws into `surface`.
    WallpaperEngine start(int w, int h) {
        service = Robolectric.buildService(LiveService.class).create();
        WallpaperEngine engine = (WallpaperEngine) service.get().onCreateEngine();
        surface = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Every call other than lockCanvas returns null. lockCanvas wraps whatever `surface` holds
        // at the time of the call, so assigning a new bitmap later redirects drawing without
        // touching the engine.
        holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class<?>[] {SurfaceHolder.class}, (p, m, a) -> {
                    if (!m.getName().equals("lockCanvas")) return null;
                    frames++;
                    return new Canvas(surface);
                });
        // Same order as a host: create, then size, then visible. Tests call assertShows right
        // after start, so a frame must already be drawn by the time this returns.
        engine.onCreate(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBX_8888, w, h);
        engine.onVisibilityChanged(true);
        return engine;
    }

    void idle(long ms) {
        // idleFor runs the main-looper tasks that fall due within ms while moving the clock
        // forward; idle(0) runs only the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // Both corners of the surface hold the colour (JPEG keeps it within a few steps).
    void assertShows(int color) {
        // Samples the top-left and bottom-right pixels. Each channel may be off by up to 29, so a
        // JPEG red read back as (250, 3, 2) still passes.
        for (int p : new int[] {surface.getPixel(0, 0), surface.getPixel(surface.getWidth() - 1, surface.getHeight() - 1)}) {
            assertTrue(Integer.toHexString(p), Math.abs(Color.red(p) - Color.red(color)) < 30
                    && Math.abs(Color.green(p) - Color.green(color)) < 30 && Math.abs(Color.blue(p) - Color.blue(color)) < 30);
        }
    }

    @Test
    public void wallpaperShowsAlbumPhotosRelistsOnBroadcastAndKeepsSettings() throws Exception {
        // The values are stored as strings; the asserts below check that starting the service
        // parses them into the ints 20 and 30.
        prefs().edit().putString("fps", "20").putString("step", "30").commit();
        jpeg(album(), "b.jpg", RED);
        start(40, 30);
        assertEquals(20, WallpaperSettings.fps);
        assertEquals(30, WallpaperSettings.step);
        assertShows(RED);
        assertTrue(service.get().ready);

        // a.jpg sorts before b.jpg, so seeing GREEN after the broadcast shows that the list was
        // rebuilt from the folder and begins again at its first name.
        jpeg(album(), "a.jpg", GREEN);
        ctx.sendBroadcast(new Intent("com.velrolio.photoframes.lwp.Receiver"));
        // The broadcast is delivered through the main looper, so nothing changes until the looper
        // idles.
        idle(100);
        assertShows(GREEN);

        // Changed only in memory; the asserts check that destroying the service writes it back as
        // the string "60" and sets setup_done.
        WallpaperSettings.step = 60;
        service.destroy();
        assertEquals("60", prefs().getString("step", null));
        assertTrue(prefs().getBoolean("setup_done", false));
    }

    @Test
    public void photosGoByNameEveryStepSecondsAndFramesFollowFps() throws Exception {
        // Timeline with a 2 s step: RED (a.jpg) from 0 ms, still RED at 1900 ms, GREEN (b.png) at
        // 2100 ms, BLUE at 4100 ms, then back to RED at 6100 ms. The upper-case "c.JPG" is still
        // listed, and notes.txt never appears.
        WallpaperSettings.step = 2;
        jpeg(album(), "a.jpg", RED);
        jpeg(album(), "b.png", GREEN);
        jpeg(album(), "c.JPG", BLUE);
        new File(album(), "notes.txt").createNewFile();
        WallpaperEngine engine = start(20, 20);
        assertShows(RED);
        idle(1900);
        assertShows(RED);
        idle(200);
        assertShows(GREEN);
        // The new bitmap is assigned before onSurfaceChanged, so the redraw lands on the 30x40
        // surface and assertShows samples pixel (29, 39).
        surface = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        engine.onSurfaceChanged(holder, PixelFormat.RGBX_8888, 30, 40);
        assertShows(GREEN);
        idle(2000);
        assertShows(BLUE);
        idle(2000);
        assertShows(RED);

        // fps is 10 from reset(), so 1000 ms of looper time must give exactly 10 lockCanvas calls,
        // one every 100 ms.
        frames = 0;
        idle(1000);
        assertEquals(10, frames);
        // Once the engine is hidden, no frame may be drawn over 3000 ms.
        engine.onVisibilityChanged(false);
        frames = 0;
        idle(3000);
        assertEquals(0, frames);
    }

    @Test
    public void tapPlaysClickOnlyWithTouchSoundBit() {
        WallpaperEngine engine = start(10, 10);
        // 4 is binary 100 and lacks the low bit, so the tap is silent; 5 is binary 101 and has it,
        // so the click sound plays.
        WallpaperSettings.soundFlags = 4;
        engine.onCommand(WallpaperManager.COMMAND_TAP, 5, 5, 0, null, false);
        assertFalse(shadowOf(engine.soundPool).wasResourcePlayed(R.raw.click));
        WallpaperSettings.soundFlags = 5;
        engine.onCommand(WallpaperManager.COMMAND_TAP, 5, 5, 0, null, false);
        assertTrue(shadowOf(engine.soundPool).wasResourcePlayed(R.raw.click));
    }

    // Clicks the preference's row of the screen's list, as a user does.
    static void click(PreferenceActivity screen, String key) {
        // Runs pending looper tasks first, so the list holds the current preference rows before it
        // is searched; an unknown key fails the test.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = screen.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        fail(key);
    }

    static ListView folderList(Activity a) {
        // Assumes the picker's content root is a single view whose first child is the folder
        // ListView; any other layout makes the cast throw.
        return (ListView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    }

    static void clickRow(ListView list, String label) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Compares the label with the adapter items themselves, so the picker's rows must be
            // plain strings.
            if (label.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        fail(label);
    }

    @Test
    public void folderSourceOpensPickerAndWallpaperShowsChosenFolder() throws Exception {
        File trip = new File(Environment.getExternalStorageDirectory(), "Pictures/Trip");
        jpeg(trip, "x.jpg", BLUE);
        start(10, 10);
        SetSource source = Robolectric.buildActivity(SetSource.class).setup().get();
        // Row 0 of the source dialog is the choice the test expects to open SelectFolder for
        // result, with request code 0.
        click(source, "photo_source");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 0, 0);
        dialog.dismiss(); // the preference posts this to a window Robolectric never attaches
        idle(0);
        ShadowActivity.IntentForResult pick = shadowOf(source).getNextStartedActivityForResult();
        assertEquals(SelectFolder.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(0, pick.requestCode);

        SelectFolder picker = Robolectric.buildActivity(SelectFolder.class, pick.intent).setup().get();
        // Starting at the storage root, it opens Pictures, then Trip, then presses the row that
        // uses the current folder; the result extra "current" carries its path.
        clickRow(folderList(picker), "Pictures");
        clickRow(folderList(picker), "Trip");
        clickRow(folderList(picker), ctx.getString(R.string.select_folder_use));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(trip.getPath(), result.getStringExtra("current"));

        // Hands the picker's result back to the settings screen. The service started earlier must
        // then save photo_folder and show the folder's blue photo.
        shadowOf(source).receiveResult(pick.intent, Activity.RESULT_OK, result);
        idle(100);
        assertEquals(trip.getPath(), prefs().getString("photo_folder", null));
        assertShows(BLUE);
        // With a folder source already set, this row opens the picker directly; the latest dialog
        // is still the old one.
        click(source, "photo_folder");
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(SelectFolder.class.getName(), shadowOf(source).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void folderPickerListsSubfoldersGoesUpOnBackAndCancelsAtTop() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        new File(root, "b").mkdirs();
        new File(root, "a/inner").mkdirs();
        // The root holds folders b and a/inner and a file f.jpg. Three rows means the file gets
        // none, and the folders follow row 0 in name order.
        jpeg(root, "f.jpg", RED);
        SelectFolder picker = Robolectric.buildActivity(SelectFolder.class).setup().get();
        ListView list = folderList(picker);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("a", list.getAdapter().getItem(1));
        assertEquals("b", list.getAdapter().getItem(2));
        clickRow(list, "a");
        assertEquals("inner", list.getAdapter().getItem(1));
        // The first Back goes up from a to the root and keeps the picker open; the second, at the
        // top, finishes it with RESULT_CANCELED.
        picker.onBackPressed();
        assertEquals("b", list.getAdapter().getItem(2));
        assertFalse(picker.isFinishing());
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }

    static void provide(String action) {
        // Registers a matching activity for the action, so resolving it on the shadow package
        // manager finds one; the package and class names have no other role.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "android";
        info.activityInfo.name = "System";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(action), info);
    }

    @Test
    public void startLoadsSettingsAndPreviewOpensSystemPreviewOrChooser() {
        prefs().edit().putString("step", "5").commit();
        // Start copies step "5" into WallpaperSettings, then finishes and opens Preview with the
        // service class name in the "lwp" extra.
        Start start = Robolectric.buildActivity(Start.class).setup().get();
        assertEquals(5, WallpaperSettings.step);
        assertTrue(start.isFinishing());
        Intent open = shadowOf(start).getNextStartedActivity();
        assertEquals(Preview.class.getName(), open.getComponent().getClassName());
        assertEquals(LiveService.class.getName(), open.getStringExtra("lwp"));

        // No handler exists yet for CHANGE_LIVE_WALLPAPER, so Preview falls back to the chooser
        // action.
        Preview chooser = Robolectric.buildActivity(Preview.class, open).setup().get();
        assertEquals("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER", shadowOf(chooser).getNextStartedActivity().getAction());
        assertTrue(chooser.isFinishing());

        provide("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
        // Once a handler exists, Preview opens the system preview and passes the service's
        // component in the extra.
        Preview preview = Robolectric.buildActivity(Preview.class, open).setup().get();
        Intent system = shadowOf(preview).getNextStartedActivity();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", system.getAction());
        assertEquals(new ComponentName(ctx, LiveService.class),
                system.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
        assertTrue(preview.isFinishing());
    }

    @Test
    public void mainForwardsOnceSetUpElseWarnsWithoutChooser() {
        // setup_done is unset and no chooser resolves, so Main warns with a dialog; showingDialog
        // stays true until the positive button, which also finishes Main.
        Main first = Robolectric.buildActivity(Main.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(ctx.getString(R.string.update_droid3_dialog_txt), shadowOf(dialog).getMessage());
        assertTrue(WallpaperSettings.showingDialog);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(WallpaperSettings.showingDialog);
        assertTrue(first.isFinishing());

        provide("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
        // With a chooser available but setup still not done, no new dialog appears and Main stays
        // open.
        Main withChooser = Robolectric.buildActivity(Main.class).setup().get();
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(withChooser.isFinishing());

        prefs().edit().putBoolean("setup_done", true).commit();
        // Once setup_done is stored, Main forwards to Start and finishes.
        Main setUp = Robolectric.buildActivity(Main.class).setup().get();
        assertEquals(Start.class.getName(), shadowOf(setUp).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setUp.isFinishing());
    }

    @Test
    public void dialogMessageStartsTheChosenButtonAction() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // The dialog is posted, so it appears only after idle. The negative button's action is
        // empty and starts nothing; the positive button starts its action string.
        main.sendDialogMessage("Rate it?", "Yes", "android.settings.SETTINGS", "No", "");
        idle(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate it?", shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertNull(shadowOf(main).getNextStartedActivity());
        main.sendDialogMessage("Rate it?", "Yes", "android.settings.SETTINGS", "No", "");
        idle(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("android.settings.SETTINGS", shadowOf(main).getNextStartedActivity().getAction());
    }
}
