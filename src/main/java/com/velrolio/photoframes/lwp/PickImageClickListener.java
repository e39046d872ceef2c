package com.velrolio.photoframes.lwp;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

// Click listener that lets the user pick an image from the gallery
final class PickImageClickListener implements View.OnClickListener
{
    
    /**
     * Activity used to launch the picker, whose result comes back with request code 0.
     */
    final MainActivity activity;
    
    PickImageClickListener(MainActivity activity)
    {
        this.activity = activity;
    }
    
    // Will be executed if the button mentioned above will be pressed
    @Override
    public final void onClick(View view)
    {
        // Call new activity to open pictures
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
            0);
    }
}
