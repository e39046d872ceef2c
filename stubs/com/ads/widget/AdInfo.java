// Stand-in for the ad SDK's AdInfo: one ad's id, text and icon.
package com.ads.widget;

import android.graphics.Bitmap;

public class AdInfo {
	String adId = "";
	String adText = "";
	Bitmap adIcon;

	public String getAdId() {
		return adId;
	}

	public String getAdText() {
		return adText;
	}

	public Bitmap getAdIcon() {
		return adIcon;
	}
}
