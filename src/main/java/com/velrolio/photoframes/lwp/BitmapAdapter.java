/*
 * Acts as a Gallery adapter over the frame's framePreviews bitmaps, giving each position a new
 * ImageView stretched with FIT_XY to half the frame's screen width and height.
 */
package com.velrolio.photoframes.lwp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public final class BitmapAdapter extends BaseAdapter {
    private Context context;
    final PhotoFrame frame;

    public BitmapAdapter(PhotoFrame frame, Context context) {
        this.frame = frame;
        this.context = context;
    }

    @Override
    public final int getCount() {
        // The count follows the array length, so framePreviews must be set before the gallery asks
        // for items.
        return this.frame.framePreviews.length;
    }

    @Override
    public final Object getItem(int i) {
        return Integer.valueOf(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call builds a new view; on a 1080 by 1920 screen the
        // cell is 540 by 960.
        ImageView imageView = new ImageView(this.context);
        imageView.setImageBitmap(this.frame.framePreviews[position]);
        imageView.setLayoutParams(new Gallery.LayoutParams(this.frame.screenWidth / 2, this.frame.screenHeight / 2));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }
}
