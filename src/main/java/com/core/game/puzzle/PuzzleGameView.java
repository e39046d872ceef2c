/*
 * Builds the style-1 board from a level and a bitmap, and copies the move count of its own
 * PuzzleInfo into the public MoveCounts. init makes a fresh PuzzleInfo and Puzzle and attaches
 * them in solved order. randomDisrupt shuffles the board and resets the count. The listener from
 * setPuzzleCallBack copies the count before passing each report on. ElapsedTime is changed only by
 * setElapsedTime and addElapsedTime.
 */
package com.core.game.puzzle;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Style 1 of the game: the board of a PuzzleDrawView with wider gaps, sized by init, counting
 * moves and time in public fields.
 */
public class PuzzleGameView extends PuzzleDrawView
{
    public int MoveCounts = 0;
    public Long ElapsedTime = 0L;
    private PuzzleInfo info = new PuzzleInfo();
    
    public PuzzleGameView(Context context)
    {
        super(context, 3, true, true);
        gap = 3;
    }
    
    /** A board of level + 2 pieces a side over bitmap, in order; false without a bitmap. */
    public boolean init(int level, int w, int h, Bitmap bitmap, boolean useNumber)
    {
        if (bitmap == null || bitmap.isRecycled())
        {
            return false;
        }
        // Level 1 gives a 3 x 3 board.
        this.n = level + 2;
        this.useNumber = useNumber;
        info = new PuzzleInfo();
        attach(new Puzzle(bitmap, info));
        // Set after attach so that min(w, h) replaces the bitmap's shorter side that attach
        // stored.
        edge = Math.min(w, h);
        setMoveCounts(0);
        return true;
    }
    
    public void randomDisrupt()
    {
        if (puzzle != null)
        {
            puzzle.shuffle();
            // The shuffle moves pieces by swapping, not through move, so the count is not raised;
            // the reset clears moves made before.
            setMoveCounts(0);
            invalidate();
        }
    }
    
    public void setPuzzleCallBack(final PuzzleCallBack callBack)
    {
        setPuzzleCompleted(new PuzzleCompletedListener()
        {
            @Override
            public void onPuzzleCompleted()
            {
                callBack.gameOverCallBack();
            }
            
            @Override
            public void stat()
            {
                // The count is read here because Puzzle.move raises it in info, not in MoveCounts.
                MoveCounts = info.getMoveCount();
                callBack.stat();
            }
            
            @Override
            public void playsound(boolean flag)
            {
                callBack.playsound(flag);
            }
        });
    }
    
    public void setMoveCounts(int moveCounts)
    {
        MoveCounts = moveCounts;
        info.setMoveCount(moveCounts);
    }
    
    public void setElapsedTime(long elapsedTime)
    {
        ElapsedTime = elapsedTime;
    }
    
    public void addElapsedTime(long ms)
    {
        ElapsedTime += ms;
    }
}
