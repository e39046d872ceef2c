// Stand-in for the ad SDK's StringTable: no string is decoded; decode returns its argument.
package com.ads.widget;

public class StringTable {
	public static String decode(String s) {
		return s;
	}

	public static String getAccountKey() {
		return "";
	}
}
