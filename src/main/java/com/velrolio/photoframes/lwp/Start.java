/*
 * A launcher step that shows no screen of its own. It reloads WallpaperSettings, refreshes the
 * running service's settings if there are any, and stores the display size into WallpaperSettings.
 * It then finishes and opens Preview with edit mode "s".
 */
package com.velrolio.photoframes.lwp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;

public class Start extends Activity {
	private void openPreview() {
		String lwp = PreviewHelper.resolveLwp(WallpaperSettings.currentLwp);
		if (lwp != null) {
			Intent i = new Intent(this, Preview.class);
			i.putExtra("lwp", lwp);
			i.putExtra("edit", "s");
			startActivity(i);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WallpaperSettings.loadSettings(this);
		LiveService liveService = LiveService.getInstance();
		if (liveService != null) {
			WallpaperSettings liveSettings = liveService.getSettings();
			if (liveSettings != null) {
				liveSettings.refresh();
			}
		}
		// Width and height come from the default display as it is oriented at this moment.
		final Display dw = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		WallpaperSettings.screenWidth = dw.getWidth();
		WallpaperSettings.screenHeight = dw.getHeight();
		// finish only schedules closing, so openPreview still starts Preview from this activity,
		// and the user returns past Start.
		finish();
		openPreview();
	}
}
