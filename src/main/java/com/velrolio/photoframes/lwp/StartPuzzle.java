/*
 * Runs a picture puzzle activity in one of two styles: style 1 builds a PuzzleGameView, and any
 * other style builds a PuzzleDrawView backed by Puzzle and PuzzleInfo, each placed alone in
 * mPuzzleLayout. onCreate reads saved settings and the asset lists, loads the sounds, binds the
 * menu icons in init, then starts the asset photo at showphoto. Menu taps change style, level,
 * numbers or sound and restart with the current bitmap. Gallery and camera results are stored in
 * onActivityResult and consumed in onResume. Completing a puzzle shows a summary dialog that
 * advances showphoto, and settings are saved on back or exit.
 */
package com.velrolio.photoframes.lwp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.SparseIntArray;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ads.promo.AdManager;
import com.core.game.puzzle.Puzzle;
import com.core.game.puzzle.PuzzleCallBack;
import com.core.game.puzzle.PuzzleCompletedListener;
import com.core.game.puzzle.PuzzleDrawView;
import com.core.game.puzzle.PuzzleGameView;
import com.core.game.puzzle.PuzzleInfo;
import com.core.game.puzzle.PuzzleUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class StartPuzzle extends Activity
{
    /**
     * Icon bitmaps keyed by bare file name from assets/icon, such as "level3.png" or "camera.png".
     * loadAssets fills it before init reads it; a missing name yields a null image.
     */
    private Map<String, Bitmap> iconsmap = new HashMap<String, Bitmap>();
    private SoundPool soundPool;
    /**
     * Maps 1 to the click sound, 2 to the title sound and 3 to the win sound, each value being a
     * SoundPool sound ID.
     */
    private SparseIntArray soundmap = new SparseIntArray();
    private Dialog dialog;
    private PuzzleGameView mGameView = null;
    private PuzzleDrawView drawView;
    private LinearLayout mPuzzleLayout = null;
    /**
     * Current puzzle image, normally square-scaled to mGameViewWidth. Both puzzle styles and the
     * gameimg thumbnail use it, and onDestroy recycles it.
     */
    private Bitmap mOrigBitmap = null;
    /**
     * Last successful gallery or camera result Intent; onResume reads its data URI or extras.
     */
    private Intent mIntent = null;
    /**
     * One-based index into FilesList of the asset photo to play, cycling from 1 to totalphoto.
     */
    private int showphoto = 1;
    private int totalphoto = 1;
    /**
     * 1 selects PuzzleGameView; any other value selects PuzzleDrawView. The saved default is 2.
     */
    private int gameStyle = 1;
    /**
     * Set in onActivityResult and cleared in onResume, so each picked or captured image is handled
     * once.
     */
    private boolean isNewImageGet = false;
    private boolean isCameraGet = false;
    /**
     * Display width in pixels, used as both the width and the height of the square board.
     */
    private int mGameViewWidth = 0;
    /**
     * Level 1 to 5, cycled by the level icon and saved under "level".
     */
    private int mLevel = 1;
    private boolean useSound = true;
    private boolean useNumber = true;
    private TextView stat;
    /**
     * Timestamp set by startPuzzle; the live stat text and the completion time are measured from
     * it.
     */
    private long start;
    private String[] FilesList;
    private SharedPreferences preferences;
    private AdManager adManager;
    private ImageView gameimg,mute,level,style,selectimg,takeimg,tips;
    private PuzzleInfo info;
    private Puzzle mPuzzle;
    /**
     * Callbacks for the style 1 board: completion, live stat refresh and the end sounds.
     */
    private PuzzleCallBack puzzleCallback = new PuzzleCallBack()
    {
        
        @Override
        public void gameOverCallBack()
        {
            // The time since start is added to the view's own accumulated time. The dialog reads
            // the totals before both counters are reset to zero for the next round.
            mGameView.addElapsedTime(System.currentTimeMillis() - start);
            showDialog(mGameView.MoveCounts, mGameView.ElapsedTime);
            mGameView.setMoveCounts(0);
            mGameView.setElapsedTime(0L);
        }
        
        
        @Override
        public void stat()
        {
            // Builds moves, a dashed separator and the elapsed time on three lines. For example,
            // 12 moves gives "12\n------\n" followed by the formatted time.
            String s = String.valueOf(mGameView.MoveCounts) + "\n------\n" + PuzzleUtils.getElapsedTime(System.currentTimeMillis() - start);
            stat.setText(s);
            
        }
        
        
        @Override
        public void playsound(boolean flag)
        {
            // true plays the win sound (key 3) and false plays the title sound (key 2).
            if (flag)
            {
                soundPool.play(soundmap.get(3), 1, 1, 0, 0, 1);
            }
            else
            {
                soundPool.play(soundmap.get(2), 1, 1, 0, 0, 1);
            }
        }
    };
    
    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        adManager = AdManager.getInstance(this);
        Display display = getWindowManager().getDefaultDisplay();
        mGameViewWidth = display.getWidth();
        // This must come before the layout is bound, because loadAssets fills FilesList and
        // iconsmap, which init and startPuzzle(true) read.
        initStateFromPreferencesSetting();
        // Up to 3 simultaneous streams on the music stream.
        soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        // SoundPool loads asynchronously, so a play call made before loading finishes can stay
        // silent.
        soundmap.put(1, soundPool.load(this, R.raw.click, 1));
        soundmap.put(2, soundPool.load(this, R.raw.title, 1));
        soundmap.put(3, soundPool.load(this, R.raw.win, 1));
        setContentView(R.layout.puzzleview);
        mPuzzleLayout = (LinearLayout)findViewById(R.id.puzzle_view);
        gameimg = (ImageView)findViewById(R.id.gameimg);
        mute = (ImageView)findViewById(R.id.mute);
        style=(ImageView)findViewById(R.id.style);
        level=(ImageView)findViewById(R.id.level);
        tips=(ImageView)findViewById(R.id.tips);
        selectimg=(ImageView)findViewById(R.id.selectimg);
        takeimg=(ImageView)findViewById(R.id.takeimg);
        stat = (TextView)findViewById(R.id.stat);
        
        // init needs the views found above, and startPuzzle(true) then loads the asset photo at
        // the saved showphoto.
        init();
        startPuzzle(true);
    }
    
    private void loadAssets()
    {
        String list_image[] = null;
        try
        {
            // Asset file names under "img" are indexed by showphoto - 1. If listing throws,
            // totalphoto keeps its value of 1.
            FilesList = getAssets().list("img");
            totalphoto = FilesList.length;
        }
        catch (IOException e1)
        {
            
        }
        
        try
        {
            
            list_image = getAssets().list("icon");
        }
        catch (IOException e1)
        {
            
        }
        // Read data
        for (int i = 0; i < list_image.length; i++)
        {
            InputStream input = null;
            try
            {
                String n = "icon/" + list_image[i];
                input = getAssets().open(n);
                Bitmap b = BitmapFactory.decodeStream(input);
                iconsmap.put(list_image[i], b);
            }
            catch (IOException e)
            {
                
            }
            finally
            {
                if (input != null)
                {
                    
                    try
                    {
                        input.close();
                    }
                    catch (IOException e)
                    {
                        
                    }
                }
            }
            
        }
    }
    
    private void puzzleA()
    {
        initViewA(mLevel);
        // The board is shuffled right after it is built, so every style 1 round starts mixed.
        mGameView.randomDisrupt();
    }
    
    private void initViewA(int level)
    {
        mGameView = new PuzzleGameView(this);
        mGameView.setPuzzleCallBack(puzzleCallback);
        mGameView.setUseSound(useSound);
        // mGameViewWidth is passed as both sides, so the board is square. If init returns false,
        // the activity finishes instead of showing a board.
        if (!mGameView.init(level, mGameViewWidth, mGameViewWidth, mOrigBitmap, useNumber))
        {
            finish();
        }
        else
        {
            LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
            mPuzzleLayout.addView(mGameView, contentLayoutParams);
            // The thumbnail and background are applied only after the view is added successfully.
            setbgimg();
            setlaybg();
        }
        
    }
    
    private void puzzleB()
    {
        // Receives mLevel + 2, so levels 1 to 5 pass 3 to 7.
        drawView = new PuzzleDrawView(this, mLevel + 2,useNumber,useSound);
        drawView.setPuzzleCompleted(new PuzzleCompletedListener()
        {
            
            @Override
            public void onPuzzleCompleted()
            {
                // Same completion pattern as the style 1 callback, but with the totals kept in
                // PuzzleInfo. They are read for the dialog before being reset.
                info.addElapsedTime(System.currentTimeMillis() - start);
                showDialog(info.getMoveCount(), info.getElapsed());
                info.setElapsed(0L);
                info.setMoveCount(0);
                
            }
            
            
            @Override
            public void stat()
            {
                String s = String.valueOf(info.getMoveCount()) + "\n------\n" + PuzzleUtils.getElapsedTime(System.currentTimeMillis() - start);
                stat.setText(s);
                
            }
            
            
            @Override
            public void playsound(boolean flag)
            {
                if (flag)
                {
                    soundPool.play(soundmap.get(3), 1, 1, 0, 0, 1);
                }
                else
                {
                    soundPool.play(soundmap.get(2), 1, 1, 0, 0, 1);
                }
            }
        });
        LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
        mPuzzleLayout.addView(drawView, contentLayoutParams);
        // A fresh PuzzleInfo and Puzzle are created on each call, replacing the previous round's
        // counts. The listener above reads info only when it fires, after this assignment.
        info = new PuzzleInfo();
        mPuzzle = new Puzzle(mOrigBitmap, info);
        drawView.setPuzzle(mPuzzle);
        setlaybg();
        setbgimg();
    }
    
    /**
     * Style 1 uses a green-blue-red gradient from top right to bottom left. Any other style uses
     * red-green-blue from top left to bottom right.
     */
    private void setlaybg()
    {
        Drawable mDrawable=null;
        if (gameStyle == 1)
        {
            mDrawable = new GradientDrawable(GradientDrawable.Orientation.TR_BL, new int[] { 0xFF00FF00, 0xFF0000FF, 0xFFFF0000 });
        }
        else
        {
            mDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[] { 0xFFFF0000, 0xFF00FF00, 0xFF0000FF });
        }
        
        mPuzzleLayout.setBackgroundDrawable(mDrawable);
        
    }
    
    private void setbgimg()
    {
        // The two styles swap colours. Style 1 draws a 3-pixel light grey stroke on white, and any
        // other style draws a white stroke on light grey.
        int strokeColor, fillColor;
        if (gameStyle == 1)
        {
            strokeColor = Color.parseColor("#DFDFE0");
            fillColor = 0xFFFFFFFF;
        }
        else
        {
            strokeColor = 0xFFFFFFFF;
            fillColor = Color.parseColor("#DFDFE0");
        }
        GradientDrawable gd=new GradientDrawable();  
        gd.setColor(fillColor);
        gd.setStroke(3, strokeColor);
        gameimg.setBackgroundDrawable(gd);
        // The thumbnail always shows mOrigBitmap, so it matches the image the board was built
        // from.
        gameimg.setImageBitmap(mOrigBitmap);
    }
    
    private void showDialog(int moveCount, Long elapsedTime)
    {
        dialog = new Dialog(this);
        
        // showphoto advances before the dialog opens. For example, with totalphoto 4, showphoto 4
        // wraps to 1, otherwise 2 becomes 3.
        if (showphoto < totalphoto)
        {
            ++showphoto;
        }
        else
        {
            showphoto = 1;
        }
        dialog.setContentView(R.layout.completed_summary);
        dialog.setTitle(R.string.level_completed);
        // The dialog cannot be cancelled by the user, so only the exit and replay buttons close
        // it.
        dialog.setCancelable(false);
        TextView text = (TextView)dialog.findViewById(R.id.TextViewTotalMovesCount);
        text.setText(Integer.toString(moveCount));
        TextView text1 = (TextView)dialog.findViewById(R.id.TextViewTotalTimeCount);
        text1.setText(PuzzleUtils.getElapsedTime(elapsedTime.longValue()));
        Button btn = (Button)dialog.findViewById(R.id.exitgame);
        btn.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                // Saves settings and hands off to AdManager before closing the dialog.
                exit();
                dialog.cancel();
                
            }
        });
        
        Button btn1 = (Button)dialog.findViewById(R.id.replay);
        btn1.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                dialog.cancel();
                // Because showphoto already advanced, replay loads the next asset photo rather
                // than repeating the finished one.
                startPuzzle(true);
                
            }
        });
        dialog.show();
    }
    
    private void savePreferencesSetting()
    {
        // Writes five keys to "lwp_settings", each through its own synchronous commit.
        preferences = getSharedPreferences("lwp_settings", MODE_PRIVATE);
        preferences.edit().putInt("level", mLevel).commit();
        preferences.edit().putInt("style", gameStyle).commit();
        preferences.edit().putBoolean("sound", useSound).commit();
        preferences.edit().putBoolean("number", useNumber).commit();
        preferences.edit().putInt("photo", showphoto).commit();
    }
    
    private void initStateFromPreferencesSetting()
    {
        preferences = getSharedPreferences("lwp_settings", MODE_PRIVATE);
        // Defaults when nothing has been saved are photo 1, level 1, style 2, sound on and numbers
        // on.
        showphoto = preferences.getInt("photo", 1);
        mLevel = preferences.getInt("level", 1);
        gameStyle = preferences.getInt("style", 2);
        useSound = preferences.getBoolean("sound", true);
        useNumber = preferences.getBoolean("number", true);
        // Asset lists are loaded here, so any caller of this method also gets FilesList,
        // totalphoto and iconsmap filled.
        loadAssets();
    }
    
    @Override
    protected void onPause()
    {
        adManager.onPause();
        super.onPause();
    }
    
    private void getDefaultBitmap(String path)
    {
        try
        {
            // Any exception is swallowed. On failure mOrigBitmap keeps whatever image it held
            // before.
            mOrigBitmap = PuzzleUtils.getImageFromAssetsFile(this, path);
        }
        catch (Exception e)
        {
        }
        if (mOrigBitmap != null)
        {
            try
            {
                // Crops and scales to a square with a side of mGameViewWidth; a failure leaves the
                // unscaled bitmap in place.
                mOrigBitmap = PuzzleUtils.centerSquareScaleBitmap(mOrigBitmap, mGameViewWidth);
                
            }
            catch (Exception e)
            {
            }
        }
    }
    
    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
    }
    
    @Override
    protected void onDestroy()
    {
        if (mOrigBitmap != null && !mOrigBitmap.isRecycled())
        {
            // Frees the pixel memory and drops the reference so the image is not used afterwards.
            mOrigBitmap.recycle();
            mOrigBitmap = null;
        }
        if (soundPool != null)
        {
            soundPool.release();
        }
        
        super.onDestroy();
    }
    
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 is the gallery pick from chooseGameImage and 222 is the camera from getCameraImage.
        // Work is deferred to onResume.
        if (requestCode == 111)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                isNewImageGet = true;
                mIntent = data;
            }
        }
        else if (requestCode == 222)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                isCameraGet = true;
                mIntent = data;
            }
            
        }
    }
    
    /**
     * loadDefault = true loads the default asset photo at showphoto. loadDefault = false reuses
     * mOrigBitmap and aborts with a tip if it is missing or recycled.
     */
    private void startPuzzle(boolean loadDefault)
    {
        // Resets the clock and shows zero moves and zero time before the board is built.
        start = System.currentTimeMillis();
        String s = "0" + "\n------\n" + "0";
        stat.setText(s);
        if (loadDefault)
        {
            
            // showphoto is one-based, so showphoto 1 loads "img/" + FilesList[0].
            String FileName = "img/" + FilesList[showphoto - 1];
            getDefaultBitmap(FileName);
        }
        else
        {
            // The reuse path shows the imgerror tip and leaves the current board untouched if
            // there is no usable bitmap.
            if (mOrigBitmap == null || mOrigBitmap.isRecycled())
            {
                PuzzleUtils.showtips(this, R.string.imgerror);
                return;
            }
        }
        // Old views are cleared so that only the new board sits in mPuzzleLayout.
        mPuzzleLayout.removeAllViews();
        if (gameStyle == 1)
        {
            puzzleA();
        }
        else
        {
            puzzleB();
        }
        
    }
    
    private void moreapp()
    {
        // Reached by tapping the stat text; it opens the Settings activity.
        Intent myIntent = new Intent(this,Settings.class);
        startActivity(myIntent);
    }
    
    private void tips()
    {
        // Shows "tips1.png" while numbers are on and "tips0.png" while they are off.
        if(useNumber)
        {
            Bitmap b = iconsmap.get("tips1.png");
            tips.setImageBitmap(b);
        }
        else
        {
            Bitmap b = iconsmap.get("tips0.png");
            tips.setImageBitmap(b);
        }
    }
    
    private void level()
    {
        // Picks the icon by number; for example, mLevel 3 loads "level3.png".
        Bitmap b = iconsmap.get("level"+String.valueOf(mLevel)+".png");
        level.setImageBitmap(b);
    }
    
    private void mute()
    {
        if(useSound)
        {
            // Shows "mute1.png" while sound is on and "mute0.png" while it is off.
            Bitmap b = iconsmap.get("mute1.png");
            mute.setImageBitmap(b);
        }
        else
        {
            Bitmap b = iconsmap.get("mute0.png");
            mute.setImageBitmap(b);
        }
        
        // Passes the new setting only to the view that matches gameStyle; the view for the other
        // style is not updated here.
        if (gameStyle == 1)
        {
            if (mGameView != null)
            {
                mGameView.setUseSound(useSound);
            }
            
        }
        else
        {
            if (drawView != null)
            {
                drawView.setUseSound(useSound);
                
            }
            
        }
        
    }
    
    private void style()
    {
        // gameStyle 1 or 2 selects "style1.png" or "style2.png".
        Bitmap b = iconsmap.get("style"+String.valueOf(gameStyle)+".png");
        style.setImageBitmap(b);
    }
    
    private void init()
    {
        style();
        level();
        tips();
        mute();
        takeimg.setImageBitmap(iconsmap.get("camera.png"));
        selectimg.setImageBitmap(iconsmap.get("gallery.png"));
        RelativeLayout rl = (RelativeLayout)findViewById(R.id.menu);
        // The last colour has zero alpha, so the menu gradient fades to transparent on the right.
        Drawable mDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[] { 0xFF852C65, 0xFFFF1493, 0x00D8BFD8 });
        rl.setBackgroundDrawable(mDrawable);
        style.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                // The click sound is checked before the toggle.
                if (useSound)
                {
                    soundPool.play(soundmap.get(1), 1, 1, 0, 0, 1);
                }
                if (gameStyle == 1)
                {
                    gameStyle = 2;
                }
                else
                {
                    gameStyle = 1;
                }
                style();
                // Switching style restarts with the current bitmap instead of reloading the asset
                // photo.
                startPuzzle(false);
            }
        });
        selectimg.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                chooseGameImage();
                
            }
        });
        takeimg.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                getCameraImage();
                
            }
        });
        tips.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                if (useSound)
                {
                    soundPool.play(soundmap.get(1), 1, 1, 0, 0, 1);
                }
                // Numbers on tiles are toggled and the board is rebuilt so the change shows at
                // once.
                useNumber = !useNumber;
                tips();
                startPuzzle(false);
            }
        });
        
        mute.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                // Checked before toggling, so turning sound off clicks and turning it on stays
                // silent.
                if (useSound)
                {
                    soundPool.play(soundmap.get(1), 1, 1, 0, 0, 1);
                }
                useSound = !useSound;
                // The board is not restarted, so the current game keeps its moves and time.
                mute();
                
            }
        });
        
        gameimg.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                if (useSound)
                {
                    soundPool.play(soundmap.get(1), 1, 1, 0, 0, 1);
                }
                // Tapping the thumbnail reshuffles by rebuilding the board from the same image.
                startPuzzle(false);
            }
        });
        stat.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                moreapp();
                
            }
        });
        level.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                if (useSound)
                {
                    soundPool.play(soundmap.get(1), 1, 1, 0, 0, 1);
                }
                // Cycles through 1 to 5; level 5 wraps to 1, and the board restarts with the
                // current image.
                if (mLevel < 5)
                {
                    mLevel += 1;
                }
                else
                {
                    mLevel = 1;
                }
                level();
                startPuzzle(false);
            }
        });
    }
    
    private void chooseGameImage()
    {
        // Request code 111 routes the result to the gallery branch in onActivityResult.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 111);
    }
    
    private void exit()
    {
        savePreferencesSetting();
        adManager.onBackPressed();
        
    }
    
    @SuppressLint("InlinedApi") private void getCameraImage()
    {
        // The camera writes to tmp.jpg at the external storage root, which onResume reads back
        // from the same path. Request code 222 marks the result as a camera result.
        File f = new File(Environment.getExternalStorageDirectory() + "/tmp.jpg");
        Uri u = Uri.fromFile(f);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
        intent.putExtra("orientation", 0);
        startActivityForResult(intent, 222);
    }
    
    @Override
    public void onBackPressed()
    {
        // super.onBackPressed is not called, so after saving, leaving the screen depends on
        // AdManager.onBackPressed.
        savePreferencesSetting();
        adManager.onBackPressed();
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        if (isNewImageGet)
        {
            
            isNewImageGet = false;
            try
            {
                // Opens the picked image's content URI, decodes it, closes the stream, then
                // square-scales the image before restarting. An IOException shows the imgerror tip
                // instead.
                InputStream imInputStream = getContentResolver().openInputStream(mIntent.getData());
                mOrigBitmap = BitmapFactory.decodeStream(imInputStream);
                imInputStream.close();
                mOrigBitmap = PuzzleUtils.centerSquareScaleBitmap(mOrigBitmap, mGameViewWidth);
                startPuzzle(false);
            }
            catch (IOException e)
            {
                PuzzleUtils.showtips(this, R.string.imgerror);
            }
        }
        else if (isCameraGet)
        {
            
            isCameraGet = false;
            File f = new File(Environment.getExternalStorageDirectory() + "/tmp.jpg");
            // If the file is missing, falls back to the thumbnail Bitmap in the result extras
            // under "data"; with neither, mOrigBitmap is null and startPuzzle shows the tip.
            if (f.exists())
            {
                // An existing tmp.jpg is decoded at full size and then square-scaled below.
                mOrigBitmap = BitmapFactory.decodeFile(f.toString());
            }
            else
            {
                mOrigBitmap = mIntent == null || mIntent.getExtras() == null ? null : (Bitmap)mIntent.getExtras().get("data");
            }
            try
            {
                // If scaling throws, for example because no bitmap was found, the imgerror tip is
                // shown and the old board stays.
                mOrigBitmap = PuzzleUtils.centerSquareScaleBitmap(mOrigBitmap, mGameViewWidth);
                startPuzzle(false);
            }
            catch (Exception e)
            {
                PuzzleUtils.showtips(this, R.string.imgerror);
                
            }
            
            
        }
        // The AdManager instance is fetched again on every resume before it is told to resume.
        adManager = AdManager.getInstance(this);
        adManager.onResume();
    }
    
    @Override
    public void onUserInteraction()
    {
        // Every user interaction is forwarded to AdManager before the default handling.
        adManager.onUserInteraction(200, 10);
        super.onUserInteraction();
    }
}
