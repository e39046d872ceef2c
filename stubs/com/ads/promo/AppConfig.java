// Stand-in for the ad SDK's AppConfig: the album folder and the locale and network checks.
package com.ads.promo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

public class AppConfig {
	/** The album folder under external storage. */
	public static String gDir = "/PhotoFrames";

	public static boolean isCN(Context context) {
		return "CN".equals(context.getResources().getConfiguration().locale.getCountry());
	}

	public static boolean isNet(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
