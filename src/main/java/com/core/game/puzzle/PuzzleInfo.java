/*
 * Holds one game's move count, which Puzzle.move raises by one per slide, and a time in
 * milliseconds that callers set or add to.
 */
package com.core.game.puzzle;

/**
 * Moves made and time spent in one game.
 */
public class PuzzleInfo
{
    private int moveCount = 0;
    private long elapsed = 0L;
    
    public int getMoveCount()
    {
        return moveCount;
    }
    
    public void setMoveCount(int moveCount)
    {
        this.moveCount = moveCount;
    }
    
    public long getElapsed()
    {
        return elapsed;
    }
    
    public void setElapsed(long elapsed)
    {
        this.elapsed = elapsed;
    }
    
    public void addElapsedTime(long ms)
    {
        elapsed += ms;
    }
}
