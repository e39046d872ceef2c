package com.core.game.puzzle;

/**
 * Reports of a PuzzleDrawView: solved, moves and time changed, a sound to play (true for the win).
 */
public interface PuzzleCompletedListener
{
    /**
     * Called for the move that solves the board, after stat and any sound.
     */
    void onPuzzleCompleted();
    
    void stat();
    
    void playsound(boolean flag);
}
