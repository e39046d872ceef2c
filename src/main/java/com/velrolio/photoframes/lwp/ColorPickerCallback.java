/*
 * Receives a colour picker's outcome: either the chosen colour or a cancellation.
 */
package com.velrolio.photoframes.lwp;

public interface ColorPickerCallback {
    void onCancel(ColorPickerDialog colorPickerDialog);

    void onOk(ColorPickerDialog colorPickerDialog, int color);
}
