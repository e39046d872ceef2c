package com.velrolio.photoframes.lwp;

/**
 * Callback for ColorPickerDialog results.
 */
public interface ColorPickerListener2 {
    void onCancel(ColorPickerDialog colorPickerDialog);

    /**
     * Gets the chosen colour as an ARGB int.
     */
    void onOk(ColorPickerDialog colorPickerDialog, int i);
}
