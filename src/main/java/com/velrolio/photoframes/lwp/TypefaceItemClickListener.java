/*
 * Applies the font chosen in the font list. The tapped position, 0 to 14, picks one of the frame's
 * fifteen typefaces; it is set on both the caption textView and the preview previewText, and the
 * font dialog is then cancelled. Position 0 maps to titleTypeface, 1 to bodyTypeface, and each n
 * from 2 to 14 to typeface(n+1).
 */
package com.velrolio.photoframes.lwp;

import android.view.View;
import android.widget.AdapterView;

final class TypefaceItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Activity holding the typefaces, both text views and fontDialog; all are read at click time,
     * so they must be set before a tap.
     */
    final PhotoFrame frame;

    TypefaceItemClickListener(PhotoFrame photoFrame) {
        frame = photoFrame;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int which, long id) {
        // A position outside 0 to 14 matches no case, so nothing changes and fontDialog stays
        // open.
        switch (which) {
            case 0:
                // Case 0 sets textView before previewText, the reverse of the other cases; the order
                // has no effect since both get the same typeface.
                frame.textView.setTypeface(frame.titleTypeface);
                frame.previewText.setTypeface(frame.titleTypeface);
                // Cancelling fontDialog closes the list once the font is applied; frame.fontDialog
                // must refer to the dialog being shown.
                frame.fontDialog.cancel();
                break;
            // For example, tapping the second row (position 1) gives both views bodyTypeface and
            // closes the font dialog.
            case 1:
                frame.previewText.setTypeface(frame.bodyTypeface);
                frame.textView.setTypeface(frame.bodyTypeface);
                frame.fontDialog.cancel();
                break;
            // From here each case uses typefaceN, with N one more than the position; for example,
            // position 2 uses typeface3.
            case 2:
                frame.previewText.setTypeface(frame.typeface3);
                frame.textView.setTypeface(frame.typeface3);
                frame.fontDialog.cancel();
                break;
            case 3:
                frame.previewText.setTypeface(frame.typeface4);
                frame.textView.setTypeface(frame.typeface4);
                frame.fontDialog.cancel();
                break;
            case 4:
                frame.previewText.setTypeface(frame.typeface5);
                frame.textView.setTypeface(frame.typeface5);
                frame.fontDialog.cancel();
                break;
            case 5:
                frame.previewText.setTypeface(frame.typeface6);
                frame.textView.setTypeface(frame.typeface6);
                frame.fontDialog.cancel();
                break;
            case 6:
                frame.previewText.setTypeface(frame.typeface7);
                frame.textView.setTypeface(frame.typeface7);
                frame.fontDialog.cancel();
                break;
            case 7:
                frame.previewText.setTypeface(frame.typeface8);
                frame.textView.setTypeface(frame.typeface8);
                frame.fontDialog.cancel();
                break;
            case 8:
                frame.previewText.setTypeface(frame.typeface9);
                frame.textView.setTypeface(frame.typeface9);
                frame.fontDialog.cancel();
                break;
            case 9:
                frame.previewText.setTypeface(frame.typeface10);
                frame.textView.setTypeface(frame.typeface10);
                frame.fontDialog.cancel();
                break;
            case 10:
                frame.previewText.setTypeface(frame.typeface11);
                frame.textView.setTypeface(frame.typeface11);
                frame.fontDialog.cancel();
                break;
            case 11:
                frame.previewText.setTypeface(frame.typeface12);
                frame.textView.setTypeface(frame.typeface12);
                frame.fontDialog.cancel();
                break;
            case 12:
                frame.previewText.setTypeface(frame.typeface13);
                frame.textView.setTypeface(frame.typeface13);
                frame.fontDialog.cancel();
                break;
            case 13:
                frame.previewText.setTypeface(frame.typeface14);
                frame.textView.setTypeface(frame.typeface14);
                frame.fontDialog.cancel();
                break;
            case 14:
                frame.previewText.setTypeface(frame.typeface15);
                frame.textView.setTypeface(frame.typeface15);
                frame.fontDialog.cancel();
                // Position 14 with typeface15 is the last case handled, so any list row beyond the
                // fifteenth does nothing.
                break;
        }
    }
}
