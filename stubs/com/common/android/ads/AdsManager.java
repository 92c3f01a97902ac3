package com.common.android.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the common SDK's ads: shows no ad, logs what it is given.
 */
public class AdsManager {

	private static final String TAG = "AdsManager";

	public static AdsManager getInstance(Context context) {
		return new AdsManager();
	}

	public void setup(int adType, boolean debugMode) {
		Log.i(TAG, "setup " + adType + " " + debugMode);
	}

	public void setBannerPosition(int x, int y) {
		Log.i(TAG, "setBannerPosition " + x + " " + y);
	}
}
