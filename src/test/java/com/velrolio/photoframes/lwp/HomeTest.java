/*
 * Robolectric tests of the splash screen and the home activity. They cover the splash's delayed
 * launch, gallery and camera picks that leave a scaled bitmap in FrameState.frameBitmap and then
 * start FramesGallery, and the cells that open frames and albums. Helpers write one-colour JPEGs
 * to external storage, drive the pick cell and feed back a file URI as the picker's result, and
 * decode files so sizes can be checked. FrameState.frameBitmap is static, so each assertion reads
 * it right after the pick that set it. Native graphics mode gives real JPEG encoding and decoding.
 */
package com.velrolio.photoframes.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

    /**
     * Writes a width-by-height image in one opaque colour as a quality-100 JPEG. Parent folders
     * are created first, so paths under DCIM or a new folder work. The same file is returned so it
     * can be passed straight into pick().
     */
    static File jpeg(File file, int width, int height) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /**
     * setup() runs create, start, resume and visible, so the home screen's views exist and take
     * clicks when this returns.
     */
    static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Hands a picked file to the home screen as the gallery picker would. */
    static void pick(MainActivity home, File file) {
        home.findViewById(R.id.relativeLayout2).performClick();
        IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        assertEquals(0, pick.requestCode);
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /**
     * Reads the file back so a test can tell whether the activity left the stored pixels alone or
     * rewrote the file.
     */
    static Bitmap decode(File file) throws Exception {
        try (FileInputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** Stand-in for the media provider, which Android asks to scan a camera's file output. */
    public static final class MediaProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Comparing "WxH" strings makes a failure message show both dimensions at once.
     */
    static void assertSize(int width, int height, Bitmap bitmap) {
        assertEquals(width + "x" + height, bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    @Test
    public void splashOpensHomeAfterItsDelay() {
        // No start at 1400 ms but MainActivity started and the splash finishing by 1500 ms of
        // looper time pins the delay to between 1400 and 1500 ms.
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void pickedPhotoIsScaledToScreenKeptWholeAndFramesGalleryOpens() throws Exception {
        MainActivity home = home();
        // 800x400 on the 320x470 screen: sampled by 2 to 400x200, then fitted to 320x160.
        File file = jpeg(new File(Environment.getExternalStorageDirectory(), "DCIM/wide.jpg"), 800, 400);
        pick(home, file);
        assertSize(320, 160, FrameState.frameBitmap);
        // The picked file keeps its 800x400 size, so a gallery pick is scaled only in memory.
        assertSize(800, 400, decode(file));
        assertEquals(FramesGallery.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scalingFitsSmallAndTallPhotosInsideTheScreen() throws Exception {
        MainActivity home = home();
        File dir = Environment.getExternalStorageDirectory();
        // A small photo is scaled up, not left as is: 100x50 keeps its 2:1 ratio and fills the 320
        // width, 50 × 3.2 = 160, giving 320x160.
        pick(home, jpeg(new File(dir, "small.jpg"), 100, 50));
        assertSize(320, 160, FrameState.frameBitmap);
        // 300x940: sampled by 2 to 150x470, which already fits the height.
        pick(home, jpeg(new File(dir, "tall.jpg"), 300, 940));
        assertSize(150, 470, FrameState.frameBitmap);
    }

    @Test
    public void cameraPhotoIsScaledRewrittenAndFramesGalleryOpens() throws Exception {
        // Registered before the activity is built, so calls the camera flow makes to
        // MediaStore.AUTHORITY reach MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        MainActivity home = home();
        home.findViewById(R.id.relativeLayout1).performClick();
        IntentForResult camera = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(1888, camera.requestCode);
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is told to write temp/temp.jpg under external storage. The test writes a
        // 640x940 JPEG there itself and returns RESULT_OK with no data Intent, so the activity has
        // to read that file. 640x940 sampled by 2 gives 320x470, which fits the screen exactly.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "temp/temp.jpg").getPath(), output.getPath());
        jpeg(new File(output.getPath()), 640, 940);
        shadowOf(home).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertSize(320, 470, FrameState.frameBitmap);
        // Unlike a gallery pick, the camera's file is rewritten at the scaled 320x470 size.
        assertSize(320, 470, decode(new File(output.getPath())));
        assertEquals(FramesGallery.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void framesCellAlbumCellAndBack() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        View album = home.findViewById(R.id.relativeLayout4);
        // The album cell starts hidden while the PhotoFrames folder has no pictures.
        assertEquals(View.GONE, album.getVisibility());
        home.findViewById(R.id.relativeLayout3).performClick();
        assertEquals(FramesGallery.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        File folder = new File(Environment.getExternalStorageDirectory(), "PhotoFrames");
        folder.mkdirs();
        // The folder is checked again only on resume. An empty PhotoFrames folder keeps the cell
        // GONE, and one JPEG in it makes the cell VISIBLE after the next pause and resume.
        controller.pause().resume();
        assertEquals(View.GONE, album.getVisibility());
        jpeg(new File(folder, "1tmpPIC.jpg"), 10, 10);
        controller.pause().resume();
        assertEquals(View.VISIBLE, album.getVisibility());
        album.performClick();
        assertEquals(Albums.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Back on the home screen finishes the activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
