/*
 * Supplies thumbnail ImageViews for a Gallery, one for each file in the albums' imageFiles array.
 * The constructor looks up one themed background resource, and getView builds a padded view for
 * each position and sizes it from MainActivity.screenWidth.
 */
package com.velrolio.photoframes.lwp;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public final class AlbumImageAdapter extends BaseAdapter {
    private int backgroundRes;
    final Albums albums;
    private Context context;

    public AlbumImageAdapter(Albums albums, Context context) {
        this.albums = albums;
        this.context = context;
        // Reads the single attribute in themeAttrs from the current theme, with 0 as the fallback,
        // and recycles the array once the id is copied.
        TypedArray typedArray = albums.obtainStyledAttributes(StyleableIds.themeAttrs);
        this.backgroundRes = typedArray.getResourceId(0, 0);
        typedArray.recycle();
    }

    @Override
    public final int getCount() {
        return this.albums.imageFiles.length;
    }

    @Override
    public final Object getItem(int position) {
        return Integer.valueOf(position);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused, so each call builds a new view.
        ImageView out = new ImageView(this.context);
        // Any failure while loading the file is swallowed, and the view is returned with whatever
        // was set before the failure.
        try {
            out.setPadding(3, 3, 3, 3);
            out.setImageURI(Uri.fromFile(this.albums.imageFiles[position]));
            // On a 720 px wide screen each cell is 180 by 240.
            out.setLayoutParams(new Gallery.LayoutParams(MainActivity.screenWidth / 4, MainActivity.screenWidth / 3));
            out.setBackgroundResource(this.backgroundRes);
        } catch (Exception ex) {
        }
        return out;
    }
}
