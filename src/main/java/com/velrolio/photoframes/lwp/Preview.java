package com.velrolio.photoframes.lwp;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Opens the system's live wallpaper preview for the service named in the "lwp" extra (the chooser
 * where the system has no such preview), then closes.
 */
public class Preview extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent();
        // Checks that some activity handles the action before starting it.
        if (PreviewHelper.isIntentAvailable(this, WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)) {
            intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            // The "lwp" extra is a class name within this package.
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    new ComponentName(getPackageName(), getIntent().getStringExtra("lwp")));
        } else {
            intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
            Toast.makeText(this, R.string.title, Toast.LENGTH_LONG).show();
        }
        startActivity(intent);
        // Finished right away, so Preview stays off the back stack.
        finish();
    }
}
