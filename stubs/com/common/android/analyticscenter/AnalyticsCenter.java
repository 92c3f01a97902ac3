package com.common.android.analyticscenter;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the common SDK's analytics: sends nothing, logs what it is given.
 */
public class AnalyticsCenter {

	private static final String TAG = "AnalyticsCenter";

	public static AnalyticsCenter getInstace() {
		return new AnalyticsCenter();
	}

	public void setDebugMode(boolean debugMode) {
		Log.i(TAG, "setDebugMode " + debugMode);
	}

	public void startSession(Activity activity, int appId) {
		Log.i(TAG, "startSession " + appId);
	}

	public void endSession() {
		Log.i(TAG, "endSession");
	}
}
