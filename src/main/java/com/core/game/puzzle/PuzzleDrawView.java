/*
 * Draws a Puzzle as an n x n grid of picture pieces and turns a tap on a piece beside the gap into
 * a move. attach sizes the puzzle to n and takes the bitmap's shorter side as the preferred edge,
 * and onMeasure keeps the view square. onDraw copies each piece's part of the bitmap into the cell
 * it now sits in. onTouchEvent maps the touch to a cell, asks the puzzle to move, redraws and
 * reports to the listener. Drawing and touches do nothing until a puzzle is attached.
 */
package com.core.game.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a Puzzle and slides the piece tapped. Style 2 of the game.
 */
public class PuzzleDrawView extends View
{
    protected int n;
    /**
     * Preferred side in pixels for onMeasure; it stays 0 until attach finds a bitmap.
     */
    protected int edge = 0;
    /**
     * Pixels trimmed from each side of a cell, so neighbouring pieces are 2 * gap apart.
     */
    protected int gap = 1;
    protected boolean useNumber;
    protected boolean useSound;
    protected Puzzle puzzle;
    private PuzzleCompletedListener listener;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect src = new Rect();
    private final RectF dst = new RectF();
    
    public PuzzleDrawView(Context context, int n, boolean useNumber, boolean useSound)
    {
        super(context);
        this.n = n;
        this.useNumber = useNumber;
        this.useSound = useSound;
        textPaint.setColor(Color.WHITE);
        textPaint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
    }
    
    /** Cuts the puzzle into n x n pieces and shuffles it. */
    public void setPuzzle(Puzzle puzzle)
    {
        attach(puzzle);
        // The shuffle has to come after attach, because setSize resets the cells to the solved
        // order.
        puzzle.shuffle();
    }
    
    void attach(Puzzle puzzle)
    {
        this.puzzle = puzzle;
        puzzle.setSize(n);
        Bitmap b = puzzle.getBitmap();
        edge = b == null ? 0 : Math.min(b.getWidth(), b.getHeight());
        requestLayout();
        invalidate();
    }
    
    public void setPuzzleCompleted(PuzzleCompletedListener listener)
    {
        this.listener = listener;
    }
    
    public void setUseSound(boolean useSound)
    {
        this.useSound = useSound;
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Each spec is resolved on its own, and the smaller result is used for both sides to keep
        // the board square; with edge 600 and a width of at most 480, the view is 480 x 480.
        int side = Math.min(resolveSize(edge, widthMeasureSpec), resolveSize(edge, heightMeasureSpec));
        setMeasuredDimension(side, side);
    }
    
    @Override
    protected void onDraw(Canvas canvas)
    {
        Bitmap b = puzzle == null ? null : puzzle.getBitmap();
        if (b == null || b.isRecycled())
        {
            return;
        }
        boolean solved = puzzle.isSolved();
        float cw = getWidth() / (float)n;
        float ch = getHeight() / (float)n;
        textPaint.setTextSize(Math.max(10f, ch / 4));
        for (int cell = 0; cell < n * n; cell++)
        {
            int piece = puzzle.pieceAt(cell);
            // The empty piece is left out so the gap shows; once solved it is drawn too, and the
            // picture is whole.
            if (piece == n * n - 1 && !solved)
            {
                continue;
            }
            int col = piece % n;
            int row = piece / n;
            // Source rectangle of the piece's home cell: with n = 3 and a 300 x 300 bitmap, piece
            // 4 is column 1, row 1, so it is (100, 100, 200, 200).
            src.set(col * b.getWidth() / n, row * b.getHeight() / n, (col + 1) * b.getWidth() / n, (row + 1) * b.getHeight() / n);
            dst.set(cell % n * cw + gap, cell / n * ch + gap, (cell % n + 1) * cw - gap, (cell / n + 1) * ch - gap);
            canvas.drawBitmap(b, src, dst, paint);
            if (useNumber && !solved)
            {
                canvas.drawText(String.valueOf(piece + 1), dst.left + 4, dst.top + textPaint.getTextSize(), textPaint);
            }
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (puzzle == null || getWidth() == 0 || getHeight() == 0)
        {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && !puzzle.isSolved())
        {
            // Scales the touch to a column: a width of 300, n = 3 and x = 250 give column 2.
            int col = (int)(event.getX() * n / getWidth());
            int row = (int)(event.getY() * n / getHeight());
            if (col >= 0 && col < n && row >= 0 && row < n && puzzle.move(row * n + col))
            {
                invalidate();
                moved(puzzle.isSolved());
            }
        }
        // True even for touches that move nothing, so the view keeps getting the rest of the
        // gesture.
        return true;
    }
    
    private void moved(boolean solved)
    {
        if (listener == null)
        {
            return;
        }
        // Order of reports: stat first, then the sound (true only on the winning move), then
        // completion.
        listener.stat();
        if (useSound)
        {
            listener.playsound(solved);
        }
        if (solved)
        {
            listener.onPuzzleCompleted();
        }
    }
}
