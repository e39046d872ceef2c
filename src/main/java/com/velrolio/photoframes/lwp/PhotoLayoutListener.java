package com.velrolio.photoframes.lwp;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

// Click listener that takes a photo with the camera into the temp file
final class PhotoLayoutListener implements View.OnClickListener
{

    /**
     * Activity used to launch the camera, whose result comes back with request code 1888.
     */
    final MainActivity activity;

    PhotoLayoutListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full picture to tempFile; MainActivity matches the result by 1888.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.tempFile));
        activity.startActivityForResult(intent, 1888);
    }
}
