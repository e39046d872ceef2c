/*
 * A splash screen: it shows the start layout, then runs SplashDelayRunnable after 1.5 seconds, and
 * ignores the back key while waiting.
 */
package com.velrolio.photoframes.lwp;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public class Splash extends Activity {
	@Override
	public void onBackPressed() {}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.start);
			new Handler().postDelayed(new SplashDelayRunnable(this), 1500L);
		} catch (Exception e) {
		}
		
	}
}
