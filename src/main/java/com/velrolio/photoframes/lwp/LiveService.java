/*
 * A wallpaper service that holds the loaded WallpaperSettings and the latest WallpaperEngine, and
 * exposes itself through a static instance so other code can reach both. onCreate registers the
 * instance and loads settings and the display size once per service object from the "lwp_settings"
 * preferences. onCreateEngine replaces the stored engine each time, and onDestroy saves settings
 * through saveAndRelease.
 */
package com.velrolio.photoframes.lwp;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.Display;
import android.view.WindowManager;

public class LiveService extends WallpaperService {

    private static LiveService instance;
    final Handler handler = new Handler();
    
    
    boolean ready;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    long lastFrameTime;
    static boolean active;
    
    Bitmap wallpaperBitmap;
    
    private WallpaperEngine engine;
    

    public static void activate() { active = true; }
    public static LiveService getInstance() { return instance; }
    public final void saveAndRelease()
    {
    	if (settings != null)
    	{
	    	if (settings.isEnabled() && !ready)
	    	{
	    		PreviewHelper.applyPreview(settings.getPreviewWidth(), settings.getPreviewHeight());
	    	}
			settings.save();
    	}
    }
    
    
    public final void refreshEngine ()
    {
    	if (engine != null)
    	{
    		engine.refresh();
    	}
    }
    
    public final WallpaperSettings getSettings ()
    {
    	return settings;
    }
    
    WallpaperSettings settings;
    @Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		WallpaperSettings.init (this);
		if (settings == null)
		{
			// settings is null on a new service object, so loading happens once per instance; the
			// screen size goes into the static fields before load runs.
			settings = new WallpaperSettings (this);
			// get dimensions
			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			WallpaperSettings.screenWidth = display.getWidth();
			WallpaperSettings.screenHeight = display.getHeight();

			SharedPreferences _prefs = getSharedPreferences("lwp_settings", MODE_PRIVATE);
	    	settings.load (_prefs);
		}
		// Reset on every service creation, whatever an activity set it to.
		WallpaperSettings.showingDialog = false;		
	}
    
    

	@Override
	public Engine onCreateEngine() {
		// Only the newest engine is kept, so refreshEngine reaches that one alone.
		engine = new WallpaperEngine (this);
		return engine;
	}
	
	
    @Override
    public void onDestroy() {
        super.onDestroy();
        saveAndRelease();
    }   
}
