package com.velrolio.photoframes.lwp;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the link of the first entry in MainActivity.appList. It does nothing while the list is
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
        
        if (MainActivity.appList != null && MainActivity.appList.size() > 0)
        {
            
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(((AppEntry) MainActivity.appList.get(0))
                .getAppUrl())));
        }
    }
    
}
