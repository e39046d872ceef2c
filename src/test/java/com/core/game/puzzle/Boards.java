package com.core.game.puzzle;

/** Test access to the board a puzzle view shows. */
public final class Boards
{
    public static int size(PuzzleDrawView v)
    {
        return v.puzzle.getSize();
    }
    
    public static int empty(PuzzleDrawView v)
    {
        return v.puzzle.emptyCell();
    }
    
    public static boolean numbers(PuzzleDrawView v)
    {
        return v.useNumber;
    }
    
    /** Puts the board one slide from solved; returns the cell to tap. */
    public static int lastSlide(PuzzleDrawView v)
    {
        int[] cells = v.puzzle.cells;
        for (int i = 0; i < cells.length; i++)
        {
            cells[i] = i;
        }
        // Swaps the last two values: with 9 cells the board reads 0 to 6, then 8, 7.
        cells[cells.length - 2] = cells.length - 1;
        cells[cells.length - 1] = cells.length - 2;
        return cells.length - 1;
    }
}
