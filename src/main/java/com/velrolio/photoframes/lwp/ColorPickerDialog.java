/*
 * Builds a hue and saturation-value colour picker inside an AlertDialog. The working colour lives
 * in the hsv array, seeded from the start colour. The touch listeners on the hue strip and the
 * square receive this dialog, and the OK listener reads hsv back to report the colour through the
 * callback. moveCursor and moveTarget turn hsv into pixel margins for the two markers, using
 * measured view sizes, so they only give sensible positions after layout. A global layout listener
 * on the inflated view is given this dialog and that view.
 */
package com.velrolio.photoframes.lwp;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class ColorPickerDialog {
    final ColorPickerCallback listener;
    final AlertDialog dialog;
    final View hueView;
    final SaturationValueView satBriView;
    final ImageView cursor;
    final View oldColorView;
    final View newColorView;
    final ImageView target;
    final ViewGroup container;
    /**
     * Holds hue in degrees 0 to 360, then saturation and value from 0 to 1, in the order
     * Color.colorToHSV fills them.
     */
    final float[] hsv = new float[3];

    public ColorPickerDialog(Context context, int color, ColorPickerCallback listener) {
        this.listener = listener;
        Color.colorToHSV(color, this.hsv);
        View view = LayoutInflater.from(context).inflate(R.layout.ambilwarna_dialog, null);
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        this.hueView = view.findViewById(R.id.ambilwarna_viewHue);
        this.satBriView = (SaturationValueView) view.findViewById(R.id.ambilwarna_viewSatBri);
        this.cursor = (ImageView) view.findViewById(R.id.ambilwarna_cursor);
        this.oldColorView = view.findViewById(R.id.ambilwarna_warnaLama);
        this.newColorView = view.findViewById(R.id.ambilwarna_warnaBaru);
        this.target = (ImageView) view.findViewById(R.id.ambilwarna_target);
        this.container = (ViewGroup) view.findViewById(R.id.ambilwarna_viewContainer);
        // The square is drawn for the starting hue.
        this.satBriView.setHue(this.hsv[0]);
        // Both swatches start on the initial colour.
        this.oldColorView.setBackgroundColor(color);
        this.newColorView.setBackgroundColor(color);
        this.hueView.setOnTouchListener(new HueTouchListener(this));
        this.satBriView.setOnTouchListener(new SaturationValueTouchListener(this));
        this.dialog = new AlertDialog.Builder(context).setPositiveButton(context.getString(R.string.doneok), new ColorDialogOkListener(this)).setNegativeButton(context.getString(R.string.cancel), new ColorDialogNegativeListener(this)).setOnCancelListener(new ColorDialogCancelListener(this)).create();
        // Zero spacing lets the layout fill the dialog without extra padding.
        this.dialog.setView(view, 0, 0, 0, 0);
        viewTreeObserver.addOnGlobalLayoutListener(new DialogLayoutListener(this, view));
    }

    protected final void moveCursor() {
        // Maps hue 0 to the bottom and 360 to the top: with a height of 300 and hue 120, y = 300 -
        // 100 = 200.
        float y = this.hueView.getMeasuredHeight() - ((this.hsv[0] * this.hueView.getMeasuredHeight()) / 360.0f);
        // Hue 0 would put the cursor at the very bottom, so it is moved to the top, since 0 and
        // 360 are the same hue.
        if (y == this.hueView.getMeasuredHeight()) {
            y = 0.0f;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.cursor.getLayoutParams();
        // Centres the cursor on the strip's left edge in the container's content coordinates; with
        // left 50, cursor width 20 and padding 10, the margin is 50 - 10 - 10 = 30.
        layoutParams.leftMargin = (int) ((this.hueView.getLeft() - Math.floor(this.cursor.getMeasuredWidth() / 2)) - this.container.getPaddingLeft());
        layoutParams.topMargin = (int) (((y + this.hueView.getTop()) - Math.floor(this.cursor.getMeasuredHeight() / 2)) - this.container.getPaddingTop());
        this.cursor.setLayoutParams(layoutParams);
    }

    protected final void moveTarget() {
        // Saturation runs left to right and value runs top to bottom: on a 200 by 200 square, s
        // 0.5 and v 0.25 give x 100 and y 150.
        float x = this.hsv[1] * this.satBriView.getMeasuredWidth();
        float y = (1.0f - this.hsv[2]) * this.satBriView.getMeasuredHeight();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.target.getLayoutParams();
        // Subtracts half the marker size to centre it on the point, and subtracts the padding
        // because the margins are measured from the container's content area.
        layoutParams.leftMargin = (int) (((x + this.satBriView.getLeft()) - Math.floor(this.target.getMeasuredWidth() / 2)) - this.container.getPaddingLeft());
        layoutParams.topMargin = (int) (((this.satBriView.getTop() + y) - Math.floor(this.target.getMeasuredHeight() / 2)) - this.container.getPaddingTop());
        this.target.setLayoutParams(layoutParams);
    }

    public final void show() {
        this.dialog.show();
    }
}
