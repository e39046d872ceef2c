// Stand-in for the ad SDK's AnimationType: the banner shows without an animation.
package com.ads.widget;

import android.view.View;

public class AnimationType {
	public void startMiniAdAnimation(int type, View view) {
	}
}
