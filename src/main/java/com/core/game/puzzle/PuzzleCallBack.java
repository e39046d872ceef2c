package com.core.game.puzzle;

public interface PuzzleCallBack {
    void gameOverCallBack();

    void stat();

    void playsound(boolean flag);
}
