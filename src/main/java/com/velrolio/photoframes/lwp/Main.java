/*
 * A tabbed entry activity used before setup is finished. When WallpaperSettings reports setup
 * done, it starts Start and closes itself; otherwise it refreshes any running wallpaper engine,
 * creates settings, records the screen size and initialises PreviewHelper. If no activity handles
 * the live-wallpaper chooser intent and the service is not running, a non-cancelable dialog
 * handled by OkDialogListener is shown. sendDialogMessage passes dialog text through
 * messageHandler, and finishOnResume closes the activity on its next resume.
 */
package com.velrolio.photoframes.lwp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TabActivity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TabHost;

public class Main extends TabActivity {
	
	
	private TabHost tabHost;
	public static int selectedTab ;
	public static boolean finishOnResume;
    /**
     * Messages built in sendDialogMessage are delivered to this MainHandler.
     */
    final Handler messageHandler = new MainHandler (this);
    
    
    private static Main instance;
    public static Main getInstance () { return instance; }
    public final void setTab (int iTab)
    {
    	tabHost.setCurrentTab(iTab);
    }
    
    public final void sendDialogMessage (String txt, String okButton, String okAction, String cancelButton, String cancelAction)
    {
    	Message msg = messageHandler.obtainMessage();
    	Bundle bdl = new Bundle();
    	// The bundle carries type 1003 plus the text, both button labels and both action names
    	// under fixed keys, and whatever handles the message must read the same keys.
    	bdl.putInt("type", 1003);
    	bdl.putString("txt", txt);
    	bdl.putString("ok", okButton);
    	bdl.putString("oaction", okAction);
    	bdl.putString("cancel", cancelButton);
    	bdl.putString("caction", cancelAction);
    	msg.setData(bdl);
    	messageHandler.sendMessage(msg);
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState)
	{	
		super.onCreate(savedInstanceState);
		WallpaperSettings.init(this);
		if (WallpaperSettings.setupDone)
		{
			startActivity (new Intent (this, Start.class));
			// Finishing after starting Start drops this activity from the back stack.
			finish();
		}
		else
		{
			// Cleared on each setup run, so a true value left over does not close this new
			// activity when it resumes.
			finishOnResume = false;
			LiveService inst = LiveService.getInstance();
			if (inst != null)
			{
				inst.refreshEngine();
			}
			new WallpaperSettings (this);
			// get dimensions
			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			WallpaperSettings.screenWidth = display.getWidth();
			WallpaperSettings.screenHeight = display.getHeight();
			
			PreviewHelper.init();
			
			
			// The dialog appears only when both checks hold; showingDialog records that, and
			// LiveService.onCreate clears it again.
			if (!PreviewHelper.isIntentAvailable (this, WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER) && LiveService.getInstance() == null)
			{
				WallpaperSettings.showingDialog = true;
				
					AlertDialog dialog = new AlertDialog.Builder (this).setCancelable(false).create();
					dialog.setMessage (getString(R.string.update_droid3_dialog_txt));
					dialog.setTitle (getString (R.string.app_name));
					dialog.setIcon(R.drawable.icon);
					dialog.setButton(getString (android.R.string.ok), new OkDialogListener(this));
					dialog.show();
					
			}
			else
			{
				WallpaperSettings.showingDialog = false;
			}
		}
		
		
	}


	
	@Override
	protected Dialog onCreateDialog(int id) {
	  return null;
	}
	
	
	@Override
    public void onDestroy() {
        super.onDestroy();
        
    }
	@Override
    public void onPause() {
        super.onPause();
    }
	
	@Override
	public void onRestart() {
		super.onRestart();
	}
	
	@Override
    public void onResume() {
		super.onResume();
		// Other code sets finishOnResume, and this activity then closes when it next comes to the
		// front.
		if (finishOnResume)
			finish();
    }
	
	@Override
    public void onStart() {
        super.onStart();
    }
	
	
	@Override
	public void onStop()
	{
		super.onStop();
	}
	
	
}
