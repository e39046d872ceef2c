/*
 * Exercises the photo editor PhotoFrame, and the FramesGallery that opens it, under Robolectric.
 * It covers choosing a frame and dragging, pinching and turning the photo. It also covers the
 * frames, effects and text tools, moving the text, saving the composed picture and opening Albums.
 * The editor takes its photo from the static FrameState.frameBitmap and its transform from the
 * static ImageMatrixTouchListener.matrix. Setup therefore replaces the first and resets the second
 * before each test. touch() builds events from raw pointer coordinates, and idle() runs work
 * posted to the main looper before results are checked.
 */
package com.velrolio.photoframes.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /**
     * Every channel differs, so each effect's output can be checked channel by channel.
     */
    static final int PHOTO = Color.rgb(200, 100, 1);

    @Before
    public void photo() {
        // An 8 × 6 photo has 48 pixels, which the flea and snow loops below cover one by one.
        FrameState.frameBitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        FrameState.frameBitmap.eraseColor(PHOTO);
        // The matrix is static and persists across tests, so it is reset to identity.
        ImageMatrixTouchListener.matrix.reset();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static PhotoFrame editor() {
        return Robolectric.buildActivity(PhotoFrame.class).setup().get();
    }

    static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    static void assertBackground(int resId, View view) {
        // Each getDrawable call returns a new Drawable, but drawables from the same resource share
        // a ConstantState.
        assertSame(view.getContext().getDrawable(resId).getConstantState(), view.getBackground().getConstantState());
    }

    /** A touch event with one or two fingers at the given x, y pairs. */
    static MotionEvent touch(int action, float... xy) {
        // Values come in x, y pairs. An odd trailing value is dropped by the integer division.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Pointer ids are 0 to count − 1, with no meta or button state, a precision of 1 and all
        // other fields 0.
        return MotionEvent.obtain(0, 0, action, count, ids, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void framesGalleryOpensEditorWithChosenFrameOverThePhoto() {
        FramesGallery frames = Robolectric.buildActivity(FramesGallery.class).setup().get();
        Gallery gallery = frames.findViewById(R.id.framegallery);
        // The gallery offers 27 frames.
        assertEquals(27, gallery.getAdapter().getCount());
        gallery.setSelection(3);
        // Lets the selection settle on the main looper before the button reads it.
        idle();
        frames.findViewById(R.id.btn).performClick();
        Intent next = shadowOf(frames).getNextStartedActivity();
        assertEquals(PhotoFrame.class.getName(), next.getComponent().getClassName());
        // FramesGallery closes once it has started the editor.
        assertTrue(frames.isFinishing());

        PhotoFrame editor = Robolectric.buildActivity(PhotoFrame.class, next).setup().get();
        assertSame(FrameState.frameBitmap, ((BitmapDrawable) editor.mainImageView.getDrawable()).getBitmap());
        // The frame at position 3 is R.drawable.zFrame26.
        assertBackground(R.drawable.zFrame26, editor.frameContainer);
        // The frame layer is drawn after, so over, the photo.
        assertEquals(1, editor.fullFrameContainer.indexOfChild(editor.frameContainer));
        assertEquals(0, editor.fullFrameContainer.indexOfChild(editor.mainImageView));
    }

    @Test
    public void photoIsDraggedPinchedAndRotated() {
        View photo = editor().mainImageView;
        Matrix matrix = ImageMatrixTouchListener.matrix;
        float[] point = {0, 0};
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 30, 50));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 30, 50));
        matrix.mapPoints(point);
        // Dragging from (10, 10) to (30, 50) shifts the photo by (20, 40), so the origin maps
        // there.
        assertEquals(20f, point[0], 0.01f);
        assertEquals(40f, point[1], 0.01f);

        // Fingers 100 px apart spread to 200 px: scale 2 about their midpoint (150, 100).
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // The second finger goes down with its pointer index shifted into the action.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100));
        // The fingers move from 100 px apart to 200 px apart.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 100, 250, 100));
        float[] unit = {1, 0};
        // mapVectors ignores translation, so the unit vector shows only scale and rotation.
        matrix.mapVectors(unit);
        assertEquals(2f, unit[0], 0.01f);
        assertEquals(0f, unit[1], 0.01f);

        // The same spread turned a quarter: the photo turns a quarter too.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 150, 0, 150, 200));
        unit = new float[] {1, 0};
        matrix.mapVectors(unit);
        assertEquals(0f, unit[0], 0.01f);
        assertEquals(2f, Math.abs(unit[1]), 0.01f);
        // The editor applies the same matrix to the ImageView.
        assertEquals(matrix, ((ImageView) photo).getImageMatrix());
    }

    @Test
    public void framesToolListsFramesAndPickChangesTheFrame() {
        PhotoFrame editor = editor();
        editor.framesButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Gallery gallery = dialog.findViewById(R.id.gallery1);
        assertEquals(27, gallery.getAdapter().getCount());
        // Position 5 is zframe11. The pick updates the static FrameState.frameResId and the frame
        // layer, and closes the dialog.
        gallery.performItemClick(null, 5, 5);
        assertEquals(R.drawable.zframe11, FrameState.frameResId);
        assertBackground(R.drawable.zframe11, editor.frameContainer);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void effectsToolBuildsNinePreviewsWithTheirFiltersAndShowsThePick() {
        // Runs AsyncTasks inline, so the previews exist once the click and idle return.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        PhotoFrame editor = editor();
        editor.effectsButton.performClick();
        idle();
        Gallery gallery = ShadowDialog.getLatestDialog().findViewById(R.id.gallery2);
        assertEquals(9, gallery.getAdapter().getCount());
        // Worked values: the negative is 255 − each channel, giving 55, 155, 254. Brightness +60
        // gives 260, 160, 61, with red clamped to 255. Blue only keeps the blue of 1, times 200.
        int[] expected = {
                Color.rgb(118, 118, 118), // grey
                Color.rgb(55, 155, 254), // negative
                Color.rgb(0, 0, 200), // blue only, times 200
                Color.rgb(219, 219, 119), // sepia
                Color.rgb(255, 160, 61), // brightness +60
                Color.rgb(255, 17, 0), // contrast x4
        };
        for (int i = 0; i < expected.length; i++) {
            assertEquals("effect " + i, expected[i], editor.framePreviews[i].getPixel(3, 3));
        }
        // Checks all 48 pixels. Flea may only set bits, so ANDing with PHOTO gives PHOTO back.
        // Snow leaves each pixel white or near the photo's red of 200.
        for (int i = 0; i < 48; i++) {
            int flea = editor.framePreviews[6].getPixel(i % 8, i / 8);
            assertEquals("flea only adds bits", PHOTO, flea & PHOTO);
            int snow = editor.framePreviews[7].getPixel(i % 8, i / 8);
            assertTrue("snow is white or the photo", snow == Color.WHITE || Math.abs(Color.red(snow) - 200) < 8);
        }
        // Saturation x3 saturates fully: the weakest channel drops to 0.
        int saturated = editor.framePreviews[8].getPixel(3, 3);
        // The strongest channel, red, keeps its 200.
        assertEquals(200, Color.red(saturated));
        assertEquals(0, Color.blue(saturated));

        gallery.performItemClick(null, 1, 1);
        // The pick shows that very preview bitmap, not a copy.
        assertSame(editor.framePreviews[1], ((BitmapDrawable) editor.mainImageView.getDrawable()).getBitmap());
    }

    @Test
    public void textToolSetsTextSizeColourAndFont() {
        PhotoFrame editor = editor();
        editor.textButton.performClick();
        Dialog options = ShadowDialog.getLatestDialog();

        editor.addTextButton.performClick();
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(input).getView()).setText("Hello");
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The entered text is stored in the editor's preferences under "text".
        assertEquals("Hello", editor.prefs.getString("text", null));

        editor.fontSizeButton.performClick();
        AlertDialog size = ShadowAlertDialog.getLatestAlertDialog();
        ((SeekBar) ((LinearLayout) shadowOf(size).getView()).getChildAt(0)).setProgress(40);
        size.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(40, editor.prefs.getInt("size", 0));
        // The size is in sp, so 40 becomes 40 × scaledDensity pixels.
        assertEquals(40f * editor.getResources().getDisplayMetrics().scaledDensity, editor.textView.getTextSize(), 0.01f);

        editor.fontColorButton.performClick();
        idle();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        View hue = picker.findViewById(R.id.ambilwarna_viewHue);
        View square = picker.findViewById(R.id.ambilwarna_viewSatBri);
        // Halfway down the bar gives hue 180. The top right of the square gives saturation 1 and
        // value 1. Together they make cyan.
        ColorPickerTest.touch(hue, 5, hue.getMeasuredHeight() / 2f);
        ColorPickerTest.touch(square, square.getMeasuredWidth(), 0);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.CYAN, editor.textView.getCurrentTextColor());

        editor.fontStyleButton.performClick();
        // Two fonts are listed. Item 1 is bodyTypeface, and picking it closes the font dialog.
        assertEquals(2, editor.fontListView.getAdapter().getCount());
        editor.fontListView.performItemClick(null, 1, 1);
        assertSame(editor.bodyTypeface, editor.textView.getTypeface());
        assertFalse(editor.fontDialog.isShowing());

        // OK applies the stored text to the text view and closes the options dialog.
        options.findViewById(R.id.ok2).performClick();
        assertEquals("Hello", editor.textView.getText().toString());
        assertFalse(options.isShowing());
    }

    @Test
    public void textFollowsTheFinger() {
        PhotoFrame editor = editor();
        // Grabbed 50, 30 inside its 200, 200 spot, the text keeps that grip while moving.
        editor.textView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 250, 230));
        editor.textView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 120));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) editor.textView.getLayoutParams();
        // The text spot is at (200, 200), and the finger went down at (250, 230), a grip of (50,
        // 30). Moving to (100, 120) gives a left margin of 100 − 50 = 50 and a top margin of 120 −
        // 30 = 90.
        assertEquals(50, params.leftMargin);
        assertEquals(90, params.topMargin);
    }

    @Test
    public void saveToolWritesJpegTellsScannerToastsAndOpensAlbums() throws Exception {
        PhotoFrame editor = editor();
        editor.textView.setText("Hi");
        editor.saveButton.performClick();
        // The picture is saved into the PhotoFrames folder on external storage, as the only file
        // there.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "PhotoFrames").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith("tmpPIC.jpg"));
        Bitmap jpeg;
        try (FileInputStream in = new FileInputStream(saved[0])) {
            jpeg = BitmapFactory.decodeStream(in);
        }
        // The JPEG has the container's size, so the whole composed frame is rendered.
        assertEquals(editor.fullFrameContainer.getWidth(), jpeg.getWidth());
        assertEquals(editor.fullFrameContainer.getHeight(), jpeg.getHeight());
        List<Intent> broadcasts = shadowOf(editor.getApplication()).getBroadcastIntents();
        // The newest broadcast asks the media scanner to index the saved file.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());
        assertEquals(editor.getString(R.string.savesuccess), ShadowToast.getTextOfLatestToast());
        assertEquals(Albums.class.getName(), started(editor));
        // After a save the text view is parented to rootLayout, and the failed save below checks
        // the same.
        assertSame(editor.rootLayout, editor.textView.getParent());

        // With the album folder gone the save fails: no success toast, no albums.
        saved[0].delete();
        saved[0].getParentFile().delete();
        ShadowToast.reset();
        editor.saveButton.performClick();
        // A failed save shows no toast and starts no activity.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertSame(editor.rootLayout, editor.textView.getParent());
    }

    @Test
    public void albumToolOpensAlbums() {
        PhotoFrame editor = editor();
        // The album button starts Albums directly.
        editor.galleryButton.performClick();
        assertEquals(Albums.class.getName(), started(editor));
    }
}
