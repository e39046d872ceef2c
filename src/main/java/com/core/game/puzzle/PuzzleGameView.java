package com.core.game.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

public class PuzzleGameView extends View {
    public int MoveCounts;
    public long ElepsedTime;
    public PuzzleGameView(Context c) { super(c); }
    public boolean init(int level, int w, int h, Bitmap b, boolean useNumber) { return false; }
    public void randomDisrupt() {}
    public void setMoveCounts(int c) {}
    public void setElepsedTime(long t) {}
    public void addElepsedTime(long t) {}
    public void setPuzzleCallBack(PuzzleCallBack cb) {}
    public void setUseSound(boolean b) {}
}
