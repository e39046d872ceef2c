/*
 * Robolectric tests of the StartPuzzle activity and the board view it puts as the first child of
 * R.id.puzzle_view. Helpers read board state through Boards (size, empty cell, numbers, last
 * sliding move) and tap a cell by sending ACTION_DOWN at its centre. board() idles the main looper
 * first so posted work has run. returnPick answers the activity's pending start-for-result with a
 * content URI backed by given bytes, or with no data, then pauses and resumes the activity. Tests
 * cover the first board, moves and time, replay and exit, the style, level, tips and mute buttons,
 * and gallery or camera picks.
 */
package com.velrolio.photoframes.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.game.puzzle.Boards;
import com.core.game.puzzle.PuzzleDrawView;
import com.core.game.puzzle.PuzzleGameView;
import com.core.game.puzzle.PuzzleUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// Instrumenting StartPuzzle makes its System.currentTimeMillis() follow the looper's clock.
@Config(instrumentedPackages = "com.velrolio.photoframes.lwp.StartPuzzle")
public class StartPuzzleTest
{
    /**
     * Kept so returnPick can pause and resume the same activity that received the result.
     */
    private ActivityController<StartPuzzle> controller;
    private StartPuzzle activity;
    
    private void open()
    {
        controller = Robolectric.buildActivity(StartPuzzle.class).setup();
        activity = controller.get();
    }
    
    private PuzzleDrawView board()
    {
        shadowOf(Looper.getMainLooper()).idle();
        return (PuzzleDrawView)((ViewGroup)activity.findViewById(R.id.puzzle_view)).getChildAt(0);
    }
    
    private void tap(int cell)
    {
        PuzzleDrawView v = board();
        int n = Boards.size(v);
        // Cells are width/n wide, and y uses the same side because the board is square. Cell 4 on
        // a 3-wide board 300 px wide is column 1, row 1, tapped at (150, 150).
        float side = v.getWidth() / (float)n;
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, (cell % n + 0.5f) * side, (cell / n + 0.5f) * side, 0));
    }
    
    private int nextToEmpty()
    {
        // Takes the empty cell's left neighbour, or its right one when the empty cell is in the
        // first column. Either neighbour shares its row, so one tap slides it. Example: empty 3 on
        // a 3-wide board gives 3 % 3 == 0, so 4.
        int e = Boards.empty(board());
        return e % Boards.size(board()) > 0 ? e - 1 : e + 1;
    }
    
    private Dialog solve()
    {
        // Tapping the last sliding cell finishes the puzzle, and the result dialog is the latest
        // one shown.
        tap(Boards.lastSlide(board()));
        return ShadowDialog.getLatestDialog();
    }
    
    private void click(int id)
    {
        activity.findViewById(id).performClick();
    }
    
    private static String text(Dialog d, int id)
    {
        return ((TextView)d.findViewById(id)).getText().toString();
    }
    
    private String stat()
    {
        return ((TextView)activity.findViewById(R.id.stat)).getText().toString();
    }
    
    private Bitmap shown()
    {
        return ((BitmapDrawable)((ImageView)activity.findViewById(R.id.gameimg)).getDrawable()).getBitmap();
    }
    
    private int asset(String name)
    {
        // The first pixel of an asset image is enough to tell which picture the game is showing.
        return PuzzleUtils.getImageFromAssetsFile(activity, "img/" + name).getPixel(0, 0);
    }
    
    private static SharedPreferences prefs()
    {
        return RuntimeEnvironment.getApplication().getSharedPreferences("lwp_settings", 0);
    }
    
    private static byte[] picture(int color, Bitmap.CompressFormat format)
    {
        // A solid 40x20 picture. Its encoded length becomes the last part of the content URI in
        // returnPick.
        Bitmap b = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(format, 100, out);
        return out.toByteArray();
    }
    
    private ShadowActivity.IntentForResult returnPick(byte[] data, int request)
    {
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(request, asked.requestCode);
        // With no bytes the result Intent is null, which is the camera case where the activity
        // reads its own output file.
        Intent result = data == null ? null : new Intent();
        if (data != null)
        {
            Uri uri = Uri.parse("content://media/external/images/media/" + data.length);
            // Opening this URI through the content resolver yields the given bytes.
            shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(data));
            result.setData(uri);
        }
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, result);
        // Pause and resume let any work the activity does on resume run before the test checks the
        // picture.
        controller.pause().resume();
        return asked;
    }
    
    @Test
    public void opensTheFirstPictureInStyleTwoWithMovesAndTime()
    {
        open();
        PuzzleDrawView v = board();
        assertEquals(PuzzleDrawView.class, v.getClass());
        // A fresh game shows 0 moves and "0" time. The board is square and 3 cells wide, and a
        // filled cell (the centre, or cell 0 if the centre is empty) draws a non-transparent
        // pixel.
        assertEquals("0\n------\n0", stat());
        assertEquals(asset("pic1.png"), shown().getPixel(0, 0));
        Bitmap screen = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(screen));
        int cell = Boards.empty(v) == 4 ? 0 : 4;
        int side = v.getWidth() / 3;
        assertEquals(v.getWidth(), v.getHeight());
        assertNotEquals(0, screen.getPixel(cell % 3 * side + side / 2, cell / 3 * side + side / 2));
    }
    
    @Test
    public void tapsSlidePiecesAndTheSolvedBoardShowsMovesAndTime()
    {
        open();
        int cell = nextToEmpty();
        tap(cell);
        // The tapped cell becomes the empty one, and time now reads "00:00". After 65 s of looper
        // time, the solving tap's dialog shows 2 moves and "01:05" (65 s = 1 min 5 s).
        assertEquals(cell, Boards.empty(board()));
        assertEquals("1\n------\n00:00", stat());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        Dialog d = solve();
        assertTrue(d.isShowing());
        assertEquals("2", text(d, R.id.TextViewTotalMovesCount));
        assertEquals("01:05", text(d, R.id.TextViewTotalTimeCount));
    }
    
    @Test
    public void replayLoadsTheNextPictureAndExitSavesTheSettings()
    {
        prefs().edit().putInt("photo", 3).commit();
        open();
        // Stored photo 3 opens pic3, and replay moves on to pic1. Exit then stores photo 2, style
        // 2, level 1, sound and numbers on, and finishes the activity.
        assertEquals(asset("pic3.png"), shown().getPixel(0, 0));
        solve().findViewById(R.id.replay).performClick();
        assertEquals(asset("pic1.png"), shown().getPixel(0, 0));
        solve().findViewById(R.id.exitgame).performClick();
        SharedPreferences p = prefs();
        assertEquals(2, p.getInt("photo", 0));
        assertEquals(2, p.getInt("style", 0));
        assertEquals(1, p.getInt("level", 0));
        assertTrue(p.getBoolean("sound", false) && p.getBoolean("number", false));
        assertTrue(activity.isFinishing());
    }
    
    @Test
    public void buttonsSwitchStyleLevelNumbersAndSound()
    {
        open();
        // Style switches the board to a PuzzleGameView. There one tap makes MoveCounts 1 and the
        // solving tap makes the total 2, and pressing style again goes back to PuzzleDrawView.
        click(R.id.style);
        PuzzleGameView g = (PuzzleGameView)board();
        tap(nextToEmpty());
        assertEquals(1, g.MoveCounts);
        assertEquals("2", text(solve(), R.id.TextViewTotalMovesCount));
        click(R.id.style);
        assertEquals(PuzzleDrawView.class, board().getClass());
        click(R.id.level);
        // The first level press makes the board 4 wide, and after four more presses it is 3 wide
        // again.
        assertEquals(4, Boards.size(board()));
        for (int i = 0; i < 4; i++)
        {
            click(R.id.level);
        }
        assertEquals(3, Boards.size(board()));
        click(R.id.tips);
        // The tips button turns the cell numbers off.
        assertFalse(Boards.numbers(board()));
        // soundPool is private and read by reflection. A slide plays R.raw.title until mute is
        // pressed, and the played list is cleared between the checks.
        SoundPool pool = ReflectionHelpers.getField(activity, "soundPool");
        tap(nextToEmpty());
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.title));
        click(R.id.mute);
        shadowOf(pool).clearPlayed();
        tap(nextToEmpty());
        assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.title));
    }
    
    @Test
    public void picksFromGalleryOrCameraAndTipsOnAnUnreadablePick() throws Exception
    {
        Robolectric.setupContentProvider(HomeTest.MediaProvider.class, MediaStore.AUTHORITY);
        open();
        click(R.id.selectimg);
        // Gallery picks use request code 111 and camera shots 222. The picked 40x20 red PNG is
        // shown 320 wide.
        Intent pick = returnPick(picture(Color.RED, Bitmap.CompressFormat.PNG), 111).intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        assertEquals(320, shown().getWidth());
        assertEquals(Color.RED, shown().getPixel(0, 0));
        click(R.id.takeimg);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).peekNextStartedActivityForResult().intent.getAction());
        // The test writes the camera's output, tmp.jpg under external storage, itself. Because
        // JPEG is lossy, the blue check below uses thresholds rather than an exact colour.
        File f = new File(Environment.getExternalStorageDirectory(), "tmp.jpg");
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), picture(Color.BLUE, Bitmap.CompressFormat.JPEG));
        returnPick(null, 222);
        assertTrue(Color.blue(shown().getPixel(0, 0)) > 240 && Color.red(shown().getPixel(0, 0)) < 16);
        click(R.id.selectimg);
        // Bytes that do not decode as an image show the imgerror toast.
        returnPick("not a picture".getBytes(), 111);
        assertEquals(activity.getString(R.string.imgerror), ShadowToast.getTextOfLatestToast());
        // A camera that left no file and returned no result gets the same tip.
        ShadowToast.reset();
        click(R.id.takeimg);
        // The file is deleted after the camera is started, so the null result finds nothing to
        // read.
        f.delete();
        returnPick(null, 222);
        assertEquals(activity.getString(R.string.imgerror), ShadowToast.getTextOfLatestToast());
    }
}
