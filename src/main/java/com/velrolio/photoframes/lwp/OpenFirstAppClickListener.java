package com.velrolio.photoframes.lwp;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the link of the first entry in MainActivity.imageList. It does nothing while the list is
 * null or empty.
 */
final class OpenFirstAppClickListener implements View.OnClickListener
{
    
    final MainActivity activity;
    
    OpenFirstAppClickListener(MainActivity activity)
    {
        this.activity = activity;
    }
    
    // Will be executed if the button mentioned above will be pressed
    @Override
    public final void onClick(View view)
    {
        
        if (MainActivity.imageList != null && MainActivity.imageList.size() > 0)
        {
            
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(((AppEntry) MainActivity.imageList.get(0))
                .getAppUrl())));
        }
    }
    
}
