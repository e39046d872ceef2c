/*
 * Checks Puzzle's sliding rules, its solved test and its shuffle on fresh boards, which start
 * solved with the empty cell at the bottom right.
 */
package com.core.game.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PuzzleTest
{
    private final PuzzleInfo info = new PuzzleInfo();
    
    private Puzzle board(int n)
    {
        // One shared PuzzleInfo, so the move count the puzzle records can be read back.
        Puzzle p = new Puzzle(null, info);
        p.setSize(n);
        return p;
    }
    
    @Test
    public void slidesOnlyAPieceNextToTheEmptyCell()
    {
        Puzzle p = board(3);
        // On a solved 3 × 3 board the empty cell is 8. Cells 4 and 6 are not next to it, 8 is the
        // empty cell itself, and 9 lies off the board.
        assertFalse(p.move(4));
        assertFalse(p.move(6));
        assertFalse(p.move(8));
        assertFalse(p.move(9));
        assertTrue(p.move(5) && p.move(4) && p.move(3));
        assertEquals(3, p.emptyCell());
        // Cells 2 and 3 have adjacent indices but sit in different rows, so the slide is refused.
        assertFalse(p.move(2));
        // Only the three accepted slides are counted.
        assertEquals(3, info.getMoveCount());
    }
    
    @Test
    public void solvedWhenEveryPieceIsHome()
    {
        Puzzle p = board(3);
        assertTrue(p.isSolved());
        p.move(7);
        assertFalse(p.isSolved());
        p.move(8);
        assertTrue(p.isSolved());
    }
    
    @Test
    public void shuffleLeavesASolvableUnsolvedBoard()
    {
        for (int n = 3; n <= 7; n++)
        {
            for (int k = 0; k < 10; k++)
            {
                Puzzle p = board(n);
                p.shuffle();
                assertFalse(p.isSolved());
                int inversions = 0;
                for (int i = 0; i < p.cells.length; i++)
                {
                    for (int j = i + 1; j < p.cells.length; j++)
                    {
                        // Counts inversions over all cells, the empty one included. Each slide
                        // swaps two cells and moves the empty cell one step, so both parities flip
                        // together. For example, n 3 with the empty cell at 3 gives a distance of
                        // 1 + 2 = 3, so the inversion count must be odd.
                        inversions += p.cells[i] > p.cells[j] ? 1 : 0;
                    }
                }
                int e = p.emptyCell();
                int distance = (n - 1 - e / n) + (n - 1 - e % n);
                assertEquals(distance % 2, inversions % 2);
            }
        }
        // Shuffling adds no moves to the count.
        assertEquals(0, info.getMoveCount());
    }
}
