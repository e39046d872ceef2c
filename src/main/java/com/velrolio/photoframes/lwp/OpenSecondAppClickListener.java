package com.velrolio.photoframes.lwp;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the link of the second entry. It does nothing until appList holds at least two entries.
 */
final class OpenSecondAppClickListener implements View.OnClickListener
{
    
    final MainActivity activity;
    
    OpenSecondAppClickListener(MainActivity activity)
    {
        this.activity = activity;
    }
    
    // Will be executed if the button mentioned above will be pressed
    @Override
    public final void onClick(View view)
    {
        
        if (MainActivity.appList != null && MainActivity.appList.size() >= 2)
        {
            
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(((AppEntry) MainActivity.appList.get(1))
                .getAppUrl())));
        }
    }
    
}
