package com.velrolio.photoframes.lwp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SaturationValueView extends View {
    public SaturationValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setHue(float hue) {
    }
}
