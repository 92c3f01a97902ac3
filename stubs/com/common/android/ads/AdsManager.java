package com.common.android.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the common SDK's ads: shows no ad, logs what it is given.
 */
public class AdsManager {

	private static final String TAG = "AdsManager";
	private static AdsManager instance;

	public static synchronized AdsManager getInstance(Context context) {
		if (instance == null) {
			instance = new AdsManager();
		}
		return instance;
	}

	public void setup(int adType, boolean debugMode) {
		Log.i(TAG, "setup " + adType + " " + debugMode);
	}

	public void setBannerPosition(int x, int y) {
		Log.i(TAG, "setBannerPosition " + x + " " + y);
	}
}
