// Stand-in for the ad SDK's AppListener: an empty callback interface.
package com.ads.widget;

public interface AppListener {
}
