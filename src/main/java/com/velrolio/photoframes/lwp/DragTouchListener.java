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
        // Writes through params change the view's live layout params.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
        // Masking strips the pointer index, so action codes compare the same for every finger.
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // down: remember where the finger grabbed the view
                frame.dragOffsetX = currentX - params.leftMargin;
                frame.dragOffsetY = currentY - params.topMargin;
                break;
            // Up stores the same grab offset as down, so a later drag starts from the last release
            // point.
            case MotionEvent.ACTION_UP:
                frame.dragOffsetX = currentX - params.leftMargin;
                frame.dragOffsetY = currentY - params.topMargin;
                break;
            case MotionEvent.ACTION_MOVE:
                // move: let the view follow the finger
                params.leftMargin = currentX - frame.dragOffsetX;
                params.topMargin = currentY - frame.dragOffsetY;
                // Negative right and bottom margins keep the view from shrinking when it is pushed
                // past the parent's edge.
                params.rightMargin = -250;
                params.bottomMargin = -250;
                v.setLayoutParams(params);
                break;
            // A secondary pointer going up only clears the frame's colour matrix values.
            case MotionEvent.ACTION_POINTER_UP:
                frame.colorMatrixValues = null;
                break;
        }
        frame.rootLayout.invalidate();
        // Returning true consumes the whole gesture so move and up events keep arriving.
        return true;
    }
}
