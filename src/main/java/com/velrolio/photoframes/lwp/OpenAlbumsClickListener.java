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
        // Open the albums as a new activity
        try
        {
            // Any failure to start Albums, including a missing activity, shows the noframe toast
            // instead of crashing.
            activity.startActivity(new Intent(activity, Albums.class));
        }
        catch (Exception e)
        {
            Context context = activity.getApplicationContext();
            Toast.makeText(context, context.getString(R.string.noframe), Toast.LENGTH_LONG).show();
        }
    }
}
