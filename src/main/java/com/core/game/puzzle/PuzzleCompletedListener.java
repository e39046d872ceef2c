package com.core.game.puzzle;

public interface PuzzleCompletedListener {
    void onPuzzleCompleted();

    void stat();

    void playsound(boolean flag);
}
