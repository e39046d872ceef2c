/*
 * Gives the frames gallery one ImageView for each drawable id in its frameResIds; an item and its
 * id are both just the position.
 */
package com.velrolio.photoframes.lwp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Gallery adapter over the frames gallery's drawable ids; each item is half the screen in each
 * direction.
 */
public final class FrameAdapter extends BaseAdapter {
    private Context context;
    final FramesGallery gallery;

    public FrameAdapter(FramesGallery gallery, Context context) {
        this.gallery = gallery;
        this.context = context;
    }

    @Override
    public final int getCount() {
        return this.gallery.frameResIds.length;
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
        // A new view is built on every call, with no reuse of convertView.
        ImageView imageView = new ImageView(this.context);
        imageView.setImageResource(this.gallery.frameResIds[position]);
        // Uses FramesGallery's static screen size, which must be set before the gallery lays out;
        // a 1080 x 1920 screen gives 540 x 960 items.
        imageView.setLayoutParams(new Gallery.LayoutParams(FramesGallery.screenWidth / 2, FramesGallery.screenHeight / 2));
        // Stretches the frame to fill that box, whatever its own aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }
}
