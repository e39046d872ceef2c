// Stand-in for the ad SDK's AppKeys: the hidden key pieces hold empty strings, no plain text.
package com.ads.widget;

public class AppKeys {
	public static final String PREFS_NAME = "ads_prefs";
	public static final String[] prefixChars = new String[26];
	public static final String[] nameChars = new String[26];
	public static final String[] joinChars = new String[26];

	static {
		java.util.Arrays.fill(prefixChars, "");
		java.util.Arrays.fill(nameChars, "");
		java.util.Arrays.fill(joinChars, "");
	}
}
