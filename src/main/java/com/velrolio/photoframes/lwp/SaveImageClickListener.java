/*
 * Saves the framed picture as a JPEG. The caption view is moved from rootLayout into
 * fullFrameContainer, the container's drawing cache is compressed into a new file in frameDir, and
 * the file is passed to PhotoFrame.scanFile. The gallery tool row is then shown or hidden
 * depending on whether frameDir can be listed. If the file stream opened, a toast appears and
 * Albums starts; in every case the caption is then moved back with the layout params given to the
 * constructor.
 */
package com.velrolio.photoframes.lwp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class SaveImageClickListener implements View.OnClickListener {
    final PhotoFrame frame;
    /**
     * Layout params put back on the caption after saving, so it returns to its place on the
     * editing layout.
     */
    private final RelativeLayout.LayoutParams layoutParams;

    SaveImageClickListener(PhotoFrame photoFrame, RelativeLayout.LayoutParams textLayoutParams) {
        frame = photoFrame;
        layoutParams = textLayoutParams;
    }

    @Override
    public final void onClick(View v) {
        FileOutputStream fileOutputStream = null;
        // move the text into the frame container so it is part of the saved image
        frame.rootLayout.removeView(frame.textView);
        frame.fullFrameContainer.addView(frame.textView);
        frame.fullFrameContainer.setDrawingCacheEnabled(true);
        Bitmap b = frame.fullFrameContainer.getDrawingCache();
        // The name is the current time in milliseconds followed by tmpPIC.jpg, for example
        // 12345tmpPIC.jpg, so each save gets its own file.
        frame.cacheFile = new File(frame.frameDir.getAbsolutePath(), String.valueOf(System.currentTimeMillis()) + "tmpPIC.jpg");
        if (!frame.cacheFile.exists()) {
            try {
                frame.cacheFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            fileOutputStream = new FileOutputStream(frame.cacheFile);
            // Quality 100 is the highest JPEG setting.
            b.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.close();
            PhotoFrame.scanFile(frame, frame.cacheFile);
            // listFiles returns null when frameDir is not a directory or cannot be read; an empty
            // array is not null, so it still shows the row.
            if (frame.frameDir.listFiles() == null) {
                frame.galleryToolLayout.setVisibility(View.GONE);
            } else {
                frame.galleryToolLayout.setVisibility(View.VISIBLE);
            }
        } catch (IOException e1) {
            if (frame.frameDir.listFiles() == null) {
                frame.galleryToolLayout.setVisibility(View.GONE);
            } else {
                frame.galleryToolLayout.setVisibility(View.VISIBLE);
            }
            e1.printStackTrace();
        }
        // The success toast and albums screen follow only a file that could be opened.
        if (fileOutputStream != null) {
            Context myContext = frame.getApplicationContext();
            Toast.makeText(myContext, myContext.getString(R.string.savesuccess), Toast.LENGTH_LONG).show();
            PhotoFrame.readAlbumsExtras = 0;
            Intent toGallery = new Intent(frame, Albums.class);
            frame.startActivity(toGallery);
        }
        // put the text back onto the editing layout
        frame.fullFrameContainer.removeView(frame.textView);
        frame.textView.setLayoutParams(layoutParams);
        frame.rootLayout.addView(frame.textView);
    }
}
