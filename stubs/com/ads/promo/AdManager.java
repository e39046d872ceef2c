// Stand-in for the ad SDK's AdManager: no ad service is reached and no banner is shown.
// Back finishes the activity it is bound to, as the activities hand Back to it.
package com.ads.promo;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

public class AdManager {
	private final Context context;

	private AdManager(Context context) {
		this.context = context;
	}

	public static AdManager getInstance(Context context) {
		return new AdManager(context);
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
	}

	public void onUserInteraction(int x, int y) {
	}

	public void mini(LinearLayout layout, int seconds) {
	}

	public void checkupdate() {
	}

	public void feedback() {
	}

	public void pointdialog() {
	}

	public boolean isShow() {
		return false;
	}

	public void onBackPressed() {
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
	}
}
