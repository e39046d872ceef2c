package com.velrolio.photoframes.lwp;

/**
 * Receives the colour picker's result and applies it to both text views.
 */
final class ColorPickerListener implements ColorPickerCallback {
    final PhotoFrame frame;

    ColorPickerListener(PhotoFrame photoFrame) {
        frame = photoFrame;
    }

    @Override
    public final void onCancel(ColorPickerDialog dialog) {
    }

    @Override
    public final void onOk(ColorPickerDialog dialog, int color) {
        frame.textView.setTextColor(color);
        frame.previewText.setTextColor(color);
        // The chosen colour is kept in selectedColor, where the picker starts next time.
        frame.selectedColor = color;
    }
}
