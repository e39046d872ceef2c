/*
 * Opens a dialog with a seek bar for the caption's font size, starting at frame.textSize. Slider
 * moves go to SizeSeekBarListener, and the OK and Cancel buttons go to ApplySizeClickListener and
 * CancelClickListener. Each of these is given this listener, so it can reach the frame through
 * owner.
 */
package com.velrolio.photoframes.lwp;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

final class FontSizeClickListener implements View.OnClickListener {
    final TextOptionsClickListener owner;

    FontSizeClickListener(TextOptionsClickListener ownerListener) {
        owner = ownerListener;
    }

    @Override
    public final void onClick(View v) {
        Context myContext = owner.frame.activityContext;
        String setCaption = myContext.getString(R.string.fontsize);
        String doneOk = myContext.getString(R.string.doneok);
        String cancel = myContext.getString(R.string.cancel);
        AlertDialog.Builder alert = new AlertDialog.Builder(myContext);
        alert.setTitle(setCaption);
        LinearLayout linear = new LinearLayout(owner.frame.activityContext);
        linear.setOrientation(LinearLayout.VERTICAL);
        // The padded text view sits below the seek bar in the vertical layout.
        TextView message2 = new TextView(owner.frame.activityContext);
        message2.setPadding(10, 10, 10, 10);
        SeekBar seekBar = new SeekBar(owner.frame.activityContext);
        // A SeekBar's default range is 0 to 100, so a textSize above 100 shows as a full bar.
        seekBar.setProgress(owner.frame.textSize);
        linear.addView(seekBar);
        linear.addView(message2);
        alert.setView(linear);
        seekBar.setOnSeekBarChangeListener(new SizeSeekBarListener(this));
        alert.setPositiveButton(doneOk, new ApplySizeClickListener(this));
        alert.setNegativeButton(cancel, new CancelClickListener(this));
        alert.show();
    }
}
