package com.core.game.puzzle;

public class PuzzleInfo {
    public void addElepsedTime(long ms) {}
    public int getMoveCount() { return 0; }
    public void setMoveCount(int c) {}
    public long getElapsed() { return 0; }
    public void setElapsed(long ms) {}
}
