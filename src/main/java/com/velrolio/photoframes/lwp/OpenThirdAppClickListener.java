package com.velrolio.photoframes.lwp;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the link of the third entry. It does nothing until appList holds at least three entries.
 */
final class OpenThirdAppClickListener implements View.OnClickListener
{
    
    final MainActivity activity;
    
    OpenThirdAppClickListener(MainActivity activity)
    {
        this.activity = activity;
    }
    
    // Will be executed if the button mentioned above will be pressed
    @Override
    public final void onClick(View view)
    {
        
        if (MainActivity.appList != null && MainActivity.appList.size() >= 3)
        {
            
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(((AppEntry) MainActivity.appList.get(2))
                .getAppUrl())));
        }
    }
    
}
