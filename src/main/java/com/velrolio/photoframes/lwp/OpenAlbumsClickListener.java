package com.velrolio.photoframes.lwp;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

// Click listener that opens the albums screen
final class OpenAlbumsClickListener implements View.OnClickListener
{
    
    final MainActivity activity;
    
    OpenAlbumsClickListener(MainActivity activity)
    {
        this.activity = activity;
    }
    
    // Will be executed if the button mentioned above will be pressed
    @Override
    public final void onClick(View view)
    {
        // Open picture frames as new activity
        try
        {
            // Any failure to start Albums, including a missing activity, shows the noframe toast
            // instead of crashing.
            activity.startActivity(new Intent(activity, Albums.class));
        }
        catch (Exception e)
        {
            // Toast length
            final int LENGTH_LONG = Toast.LENGTH_LONG;
            Context Mycontext = activity.getApplicationContext();
            Toast.makeText(Mycontext, Mycontext.getString(R.string.noframe), LENGTH_LONG).show();
        }
    }
}
