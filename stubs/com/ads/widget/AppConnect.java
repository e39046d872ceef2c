// Stand-in for the ad SDK's AppConnect: there is no ad server, so the ad list stays empty.
package com.ads.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class AppConnect {
	public static int textColor = Color.WHITE;
	public static int bgColor = Color.BLACK;
	public static SharedPreferences sharedPrefs;
	public static List adInfoList;
	public static boolean needInitAdInfo = false;

	public static AppConnect getInstance(Context context) {
		return new AppConnect();
	}

	public List getAdInfoList() {
		return new ArrayList();
	}

	public void initAdInfo() {
		adInfoList = getAdInfoList();
	}

	public void clickAd(Context context, String adId) {
	}
}
