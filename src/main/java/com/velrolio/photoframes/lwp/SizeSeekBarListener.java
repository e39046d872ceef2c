/*
 * Listens to the text-size seek bar. Each progress change writes textSize, resizes the preview and
 * commits the value to preferences under size. Releasing the bar below 30 raises it back to 30.
 */
package com.velrolio.photoframes.lwp;

import android.widget.SeekBar;

final class SizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final FontSizeClickListener owner;

    SizeSeekBarListener(FontSizeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (this.owner.owner.frame.textSize < 30) {
            this.owner.owner.frame.textSize = 30;
            // setProgress fires onProgressChanged again, which stores and commits the clamped
            // value of 30.
            seekBar.setProgress(this.owner.owner.frame.textSize);
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.owner.owner.frame.textSize = progress;
        this.owner.owner.frame.previewText.setTextSize(this.owner.owner.frame.textSize);
        this.owner.owner.frame.prefsEditor.putInt("size", this.owner.owner.frame.textSize);
        this.owner.owner.frame.prefsEditor.commit();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }
}
