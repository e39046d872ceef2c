/*
 * List adapter that shows each label in its own typeface, so a font can be picked by sight. The
 * position selects one of fifteen Typeface fields on the frame, numbered 0 to 14. Each row is
 * inflated from the list layout and coloured blue.
 */
package com.velrolio.photoframes.lwp;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

final class FontListAdapter extends BaseAdapter {
    /**
     * Label i must match the typeface used for position i; rows past 14 keep the layout's default
     * typeface.
     */
    String[] labels;
    final PhotoFrame frame;

    public FontListAdapter(PhotoFrame frame, String[] labels) {
        this.frame = frame;
        this.labels = labels;
    }

    @Override
    public final int getCount() {
        return this.labels.length;
    }

    @Override
    public final Object getItem(int position) {
        // Returns null for every row, so callers must work from the position or the id.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // without adding it to the parent; convertView is not reused.
        View inflate = this.frame.getLayoutInflater().inflate(R.layout.list, parent, false);
        TextView textView = (TextView) inflate.findViewById(R.id.title);
        textView.setText(this.labels[position]);
        textView.setTextColor(Color.BLUE);
        // Positions 0 and 1 use titleTypeface and bodyTypeface, and 2 to 14 use the numbered
        // fields; for example, position 7 gets typeface7.
        switch (position) {
            case 0:
                textView.setTypeface(this.frame.titleTypeface);
                break;
            case 1:
                textView.setTypeface(this.frame.bodyTypeface);
                break;
            case 2:
                textView.setTypeface(this.frame.typeface2);
                break;
            case 3:
                textView.setTypeface(this.frame.typeface3);
                break;
            case 4:
                textView.setTypeface(this.frame.typeface4);
                break;
            case 5:
                textView.setTypeface(this.frame.typeface5);
                break;
            case 6:
                textView.setTypeface(this.frame.typeface6);
                break;
            case 7:
                textView.setTypeface(this.frame.typeface7);
                break;
            case 8:
                textView.setTypeface(this.frame.typeface8);
                break;
            case 9:
                textView.setTypeface(this.frame.typeface9);
                break;
            case 10:
                textView.setTypeface(this.frame.typeface10);
                break;
            case 11:
                textView.setTypeface(this.frame.typeface11);
                break;
            case 12:
                textView.setTypeface(this.frame.typeface12);
                break;
            case 13:
                textView.setTypeface(this.frame.typeface13);
                break;
            case 14:
                textView.setTypeface(this.frame.typeface14);
                break;
        }
        return inflate;
    }
}
