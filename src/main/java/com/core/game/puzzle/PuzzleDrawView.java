package com.core.game.puzzle;

import android.content.Context;
import android.view.View;

public class PuzzleDrawView extends View {
    public PuzzleDrawView(Context c, int n, boolean useNumber, boolean useSound) { super(c); }
    public void setPuzzle(Puzzle p) {}
    public void setPuzzleCompleted(PuzzleCompletedListener l) {}
    public void setUseSound(boolean b) {}
}
