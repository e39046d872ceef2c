// Stand-in for the ad SDK's ContextHelper: nothing to set up without an ad service.
package com.ads.widget;

import android.content.Context;

public class ContextHelper {
	public static void init(Context context, String key, String value) {
	}
}
