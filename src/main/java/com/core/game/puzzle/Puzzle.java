package com.core.game.puzzle;

import android.graphics.Bitmap;

import java.util.Random;

/**
 * The sliding-tile board: n x n pieces of a picture in cells, piece n * n - 1 being the empty one.
 * The view that shows it sets n.
 */
public class Puzzle
{
    /**
     * Pieces are cut from this bitmap by their home cell, so one picture serves every board size.
     */
    private final Bitmap bitmap;
    private final PuzzleInfo info;
    private final Random random = new Random();
    /**
     * 0 until setSize is called; with size 0 there are no cells, shuffle returns at once and move
     * always fails.
     */
    private int size;
    /** cells[i] is the piece in cell i, counted row by row; piece i is home in cell i. */
    int[] cells = new int[0];
    
    public Puzzle(Bitmap bitmap, PuzzleInfo info)
    {
        this.bitmap = bitmap;
        this.info = info;
    }
    
    Bitmap getBitmap()
    {
        return bitmap;
    }
    
    int getSize()
    {
        return size;
    }
    
    /**
     * Resets to the solved order: n = 3 gives cells 0..8 holding pieces 0..8, with piece 8 the
     * empty one.
     */
    void setSize(int n)
    {
        size = n;
        cells = new int[n * n];
        for (int i = 0; i < cells.length; i++)
        {
            cells[i] = i;
        }
    }
    
    int pieceAt(int cell)
    {
        return cells[cell];
    }
    
    /**
     * The empty piece is the highest one, cells.length - 1; -1 comes back only when there are no
     * cells.
     */
    int emptyCell()
    {
        for (int i = 0; i < cells.length; i++)
        {
            if (cells[i] == cells.length - 1)
            {
                return i;
            }
        }
        return -1;
    }
    
    boolean isSolved()
    {
        for (int i = 0; i < cells.length; i++)
        {
            if (cells[i] != i)
            {
                return false;
            }
        }
        return true;
    }
    
    /** Slides the piece in cell into the empty cell when they are side by side, and counts the move. */
    boolean move(int cell)
    {
        // nextTo also rejects cells on different rows: with size 3, cells 2 and 3 differ by 1 but
        // are a row and two columns apart.
        if (cell < 0 || cell >= cells.length || !nextTo(cell, emptyCell()))
        {
            return false;
        }
        swap(cell, emptyCell());
        // Adds to the shared PuzzleInfo; the count is never reset here.
        info.setMoveCount(info.getMoveCount() + 1);
        return true;
    }
    
    /** Mixes the board by random legal slides, so it stays solvable; never leaves it solved. */
    void shuffle()
    {
        if (size < 2)
        {
            return;
        }
        int previous = -1;
        int steps = 0;
        // At least 50 slides per cell (450 on a 3 x 3 board), and more while the board happens to
        // be solved.
        while (steps < 50 * cells.length || isSolved())
        {
            int empty = emptyCell();
            int cell = empty;
            switch (random.nextInt(4))
            {
                case 0: cell = empty - size; break;
                case 1: cell = empty + size; break;
                // Left and right neighbours only within the same row; -1 marks a slide off the
                // board, which is skipped.
                case 2: cell = empty % size > 0 ? empty - 1 : -1; break;
                default: cell = empty % size < size - 1 ? empty + 1 : -1; break;
            }
            // Moving back into the cell just left would undo the last slide, so it is not allowed.
            if (cell >= 0 && cell < cells.length && cell != previous)
            {
                swap(cell, empty);
                previous = empty;
                steps++;
            }
        }
    }
    
    /**
     * True only for cells one row or one column apart, never diagonally.
     */
    private boolean nextTo(int a, int b)
    {
        int dr = Math.abs(a / size - b / size);
        int dc = Math.abs(a % size - b % size);
        return dr + dc == 1;
    }
    
    private void swap(int a, int b)
    {
        int t = cells[a];
        cells[a] = cells[b];
        cells[b] = t;
    }
}
