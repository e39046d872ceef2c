package com.velrolio.photoframes.lwp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * The colour picker's square for one hue: saturation grows to the right, value falls from 1 at
 * the top to 0 at the bottom.
 */
public class SaturationValueView extends View {
    /**
     * Saturation and value stay at 1, so HSVToColor gives the pure hue for the gradient.
     */
    final float[] color = {1.0f, 1.0f, 1.0f};
    final Paint paint = new Paint();

    public SaturationValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setHue(float hue) {
        this.color[0] = hue;
        // Redrawn so the square shows the new hue.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getMeasuredWidth();
        float height = getMeasuredHeight();
        // White to the full hue across, then black laid over with rising alpha downwards.
        this.paint.setShader(new LinearGradient(0.0f, 0.0f, width, 0.0f, Color.WHITE, Color.HSVToColor(this.color), Shader.TileMode.CLAMP));
        canvas.drawRect(0.0f, 0.0f, width, height, this.paint);
        // The second pass darkens downwards: clear at the top, black at the bottom.
        this.paint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, height, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP));
        canvas.drawRect(0.0f, 0.0f, width, height, this.paint);
    }
}
