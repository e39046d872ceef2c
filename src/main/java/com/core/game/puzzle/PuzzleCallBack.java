package com.core.game.puzzle;

/**
 * Reports of a PuzzleGameView: moves and time changed, a sound to play (true for the win), game over.
 */
public interface PuzzleCallBack
{
    /**
     * Called for the winning move, after stat and any sound.
     */
    void gameOverCallBack();
    
    void stat();
    
    void playsound(boolean flag);
}
