package com.core.game.puzzle;

import android.graphics.Bitmap;

public class Puzzle {
    public Puzzle(Bitmap bitmap, PuzzleInfo info) {}
}
