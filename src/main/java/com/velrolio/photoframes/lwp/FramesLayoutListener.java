/*
 * Starts FramesGallery from MainActivity on each click of the view it is set on, with no extras in
 * the Intent.
 */
package com.velrolio.photoframes.lwp;

import android.content.Intent;
import android.view.View;

// Click listener that opens the frames gallery
final class FramesLayoutListener implements View.OnClickListener
{

    final MainActivity activity;

    FramesLayoutListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.startActivity(new Intent(activity, FramesGallery.class));
    }
}
