package com.velrolio.photoframes.lwp;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Drag, pinch-zoom and two-finger rotate on an ImageView through a shared matrix.
 */
public final class ImageMatrixTouchListener implements View.OnTouchListener {
    /**
     * Static, so every instance and screen shares one image transform.
     */
    public static Matrix matrix = new Matrix();
    public static Matrix savedMatrix = new Matrix();
    PointF midPoint = new PointF();
    float oldDist = 1.0f;
    // Pointer coordinates captured when the second finger went down; null when no rotation is in progress
    float[] lastEvent = null;
    float oldRotation = 0.0f;
    float newRotation = 0.0f;
    /**
     * 0 means idle, 1 means a one-finger drag, 2 means a two-finger zoom.
     */
    int mode = 0;
    PointF startPoint = new PointF();

    /**
     * Angle of the line between the first two pointers, in degrees.
     */
    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
    }

    /**
     * Distance between the first two pointers.
     */
    private static float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt((x * x) + (y * y));
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        ImageView image = (ImageView) v;
        // Builds a textual description of the event; the result is not used further
        String[] names = {"DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE", "POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?"};
        StringBuilder sb = new StringBuilder();
        int action = event.getAction();
        // The masked action code is 0..6; a code above 9 would go past the names array.
        int actionCode = action & MotionEvent.ACTION_MASK;
        sb.append("event ACTION_").append(names[actionCode]);
        if (actionCode == MotionEvent.ACTION_POINTER_DOWN || actionCode == MotionEvent.ACTION_POINTER_UP) {
            // On pointer down and up the pointer index is in the bits above the action code.
            sb.append("(pid ").append(action >> MotionEvent.ACTION_POINTER_INDEX_SHIFT);
            sb.append(")");
        }
        sb.append("[");
        for (int i = 0; i < event.getPointerCount(); i++) {
            sb.append("#").append(i);
            sb.append("(pid ").append(event.getPointerId(i));
            sb.append(")=").append((int) event.getX(i));
            sb.append(",").append((int) event.getY(i));
            if (i + 1 < event.getPointerCount()) {
                sb.append(";");
            }
        }
        sb.append("]");
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // The transform is saved at touch start so each move can be applied from that base
                // without building up.
                savedMatrix.set(matrix);
                this.startPoint.set(event.getX(), event.getY());
                this.mode = 1;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends both zoom and rotation.
                this.lastEvent = null;
                this.mode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.mode != 1) {
                    if (this.mode == 2) {
                        float newDist = spacing(event);
                        // Each move starts again from the saved matrix, so the rotation below is not
                        // added up. Spacings of 10 px or less are not scaled, so fingers close
                        // together do not cause huge scale jumps.
                        matrix.set(savedMatrix);
                        if (newDist > 10.0f) {
                            // Example: fingers that start 100 px apart and move to 150 px give a
                            // scale of 1.5 about the midpoint.
                            float scale = newDist / this.oldDist;
                            matrix.postScale(scale, scale, this.midPoint.x, this.midPoint.y);
                        }
                        if (this.lastEvent != null) {
                            this.newRotation = angle(event);
                            float rotation = this.newRotation - this.oldRotation;
                            // Rotation is about the view centre, not about the pinch midpoint.
                            matrix.postRotate(rotation, image.getMeasuredWidth() / 2, image.getMeasuredHeight() / 2);
                        }
                    }
                } else {
                    matrix.set(savedMatrix);
                    // The drag offset is measured from the first touch point and applied to the
                    // saved matrix.
                    matrix.postTranslate(event.getX() - this.startPoint.x, event.getY() - this.startPoint.y);
                    break;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                this.oldDist = spacing(event);
                // Zoom mode starts only if the fingers are more than 10 px apart; the rotation
                // start is recorded either way.
                if (this.oldDist > 10.0f) {
                    savedMatrix.set(matrix);
                    this.midPoint.set((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f);
                    this.mode = 2;
                }
                this.lastEvent = new float[4];
                this.lastEvent[0] = event.getX(0);
                this.lastEvent[1] = event.getX(1);
                this.lastEvent[2] = event.getY(0);
                this.lastEvent[3] = event.getY(1);
                this.oldRotation = angle(event);
                break;
        }
        // The matrix is applied on every event, even when nothing changed.
        image.setImageMatrix(matrix);
        return true;
    }
}
