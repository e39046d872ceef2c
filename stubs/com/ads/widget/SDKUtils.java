// Stand-in for the ad SDK's SDKUtils: the ad width is the screen width.
package com.ads.widget;

import android.content.Context;

public class SDKUtils {
	private final Context context;

	public SDKUtils(Context context) {
		this.context = context;
	}

	public int initAdWidth() {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
