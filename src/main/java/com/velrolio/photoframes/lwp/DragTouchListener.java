package com.velrolio.photoframes.lwp;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Lets the user drag a view with one finger by rewriting its RelativeLayout margins.
 */
final class DragTouchListener implements View.OnTouchListener {
    final PhotoFrame frame;

    DragTouchListener(PhotoFrame photoFrame) {
        frame = photoFrame;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        // Raw screen coordinates are used so the offset stays stable while the view itself moves
        // under the finger.
        int currentX = (int) motionEvent.getRawX();
        int currentY = (int) motionEvent.getRawY();
        // params and layoutParams are the same object, so writes through either change the view's
        // live layout params.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
        // Masking with 255 strips the pointer index, so action codes compare the same for every
        // finger.
        switch (motionEvent.getAction() & 255) {
            case 0:
                // down: remember where the finger grabbed the view
                frame.unusedCountA = currentX - params.leftMargin;
                frame.lastPicked = currentY - params.topMargin;
                break;
            // Up stores the same grab offset as down, so a later drag starts from the last release
            // point.
            case 1:
                frame.unusedCountA = currentX - params.leftMargin;
                frame.lastPicked = currentY - params.topMargin;
                break;
            case 2:
                // move: let the view follow the finger
                layoutParams.leftMargin = currentX - frame.unusedCountA;
                layoutParams.topMargin = currentY - frame.lastPicked;
                // Negative right and bottom margins keep the view from shrinking when it is pushed
                // past the parent's edge.
                layoutParams.rightMargin = -250;
                layoutParams.bottomMargin = -250;
                v.setLayoutParams(layoutParams);
                break;
            // Code 6 is a secondary pointer going up; it only clears the frame's colour matrix
            // values.
            case 6:
                frame.colorMatrixValues = null;
                break;
        }
        frame.rootLayout.invalidate();
        // Returning true consumes the whole gesture so move and up events keep arriving.
        return true;
    }
}
