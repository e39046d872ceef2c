/*
 * Checks the Albums screen against JPEGs written into the album folder on external storage. It
 * covers newest-first order, the large view, tapping thumbnails, deleting, sharing, and an empty
 * or missing folder. photo() fixes each file's modified time, so order depends on age, not name.
 * After a delete, Albums finishes and starts itself again, and reopen() follows that intent.
 */
package com.velrolio.photoframes.lwp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.Gallery;

import com.ads.promo.AppConfig;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumsTest {
    private File dir;

    @Before
    public void setUp() {
        // A static shared with PhotoFrame, so it is reset before every test.
        PhotoFrame.readAlbumsExtras = 0;
        // The same folder WallpaperEngine.refresh falls back on when no folder is set.
        dir = new File(Environment.getExternalStorageDirectory() + AppConfig.gDir);
        dir.mkdirs();
    }

    /** Writes a solid-colour JPEG with the given age in minutes. */
    private File photo(String name, int color, int minutesOld) throws Exception {
        File f = new File(dir, name);
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // JPEG is lossy even at quality 100, hence the tolerance of 8 per channel in
            // assertShown.
            b.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // Ages count back from a fixed instant: 5 minutes old is 1_700_000_000_000 − 300_000 ms,
        // and a larger age is older.
        f.setLastModified(1_700_000_000_000L - minutesOld * 60_000L);
        return f;
    }

    private static Albums open() {
        return Robolectric.buildActivity(Albums.class).setup().get();
    }

    /** Asserts the large view shows a photo whose colour is mostly the given channel. */
    private static void assertShown(Albums a, int color) {
        // Samples the centre of the 40 × 40 photo as drawn in the large view.
        int px = ((BitmapDrawable) a.photoView.getDrawable()).getBitmap().getPixel(20, 20);
        assertEquals(Color.red(color), Color.red(px), 8);
        assertEquals(Color.green(color), Color.green(px), 8);
        assertEquals(Color.blue(color), Color.blue(px), 8);
    }

    private static Albums reopen(Albums a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        // The delete must have started another Albums, which is built here from that same intent.
        assertEquals(Albums.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(Albums.class, next).setup().get();
    }

    @Test
    public void opensWithPhotosNewestFirstAndFirstLarge() throws Exception {
        File mid = photo("a.jpg", Color.GREEN, 5);
        File newest = photo("b.jpg", Color.RED, 1);
        File oldest = photo("c.jpg", Color.BLUE, 9);
        // The PNG is left out of the count below.
        photo("d.png", Color.BLACK, 0);
        Albums a = open();
        Gallery g = a.findViewById(R.id.gallery1);
        assertEquals(3, g.getAdapter().getCount());
        // Order follows modified time, not name: b is 1 minute old, a is 5 and c is 9.
        assertArrayEquals(new File[] {newest, mid, oldest}, a.imageFiles);
        assertShown(a, Color.RED);
    }

    @Test
    public void tappingThumbnailShowsItLarge() throws Exception {
        photo("a.jpg", Color.RED, 1);
        photo("b.jpg", Color.BLUE, 2);
        Albums a = open();
        Gallery g = a.findViewById(R.id.gallery1);
        // Position 1 is the second newest photo, the blue one.
        g.performItemClick(null, 1, 1);
        assertShown(a, Color.BLUE);
    }

    @Test
    public void deleteRemovesShownPhotoAndListsAgainUntilEmpty() throws Exception {
        File newest = photo("a.jpg", Color.RED, 1);
        File older = photo("b.jpg", Color.BLUE, 2);
        Albums a = open();
        a.findViewById(R.id.deleteimage).performClick();
        assertFalse(newest.exists());
        assertTrue(older.exists());
        // Deleting closes this screen, and the reopened one lists the folder again.
        assertTrue(a.isFinishing());
        Albums b = reopen(a);
        assertEquals(1, b.imageFiles.length);
        assertShown(b, Color.BLUE);
        b.findViewById(R.id.deleteimage).performClick();
        assertFalse(older.exists());
        Albums c = reopen(b);
        // With the folder now empty, the next Albums shows the noimage toast and finishes.
        assertEquals(c.getString(R.string.noimage), ShadowToast.getTextOfLatestToast());
        assertTrue(c.isFinishing());
    }

    @Test
    public void shareOffersShownPhotoThroughChooser() throws Exception {
        photo("a.jpg", Color.RED, 1);
        File tapped = photo("b.jpg", Color.BLUE, 2);
        Albums a = open();
        ((Gallery) a.findViewById(R.id.gallery1)).performItemClick(null, 1, 1);
        a.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The stream is the tapped photo, not the first one shown, so sharing follows the
        // selection.
        assertEquals(Uri.fromFile(tapped), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void emptyOrMissingFolderShowsNoImageToastAndCloses() {
        Albums a = open();
        assertEquals(a.getString(R.string.noimage), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // A second pass with the folder itself removed. ShadowToast.reset ensures the assertion
        // sees only the new toast.
        dir.delete();
        ShadowToast.reset();
        a = open();
        assertEquals(a.getString(R.string.noimage), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}
