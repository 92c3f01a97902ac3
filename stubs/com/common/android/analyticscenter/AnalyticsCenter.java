package com.common.android.analyticscenter;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the common SDK's analytics: sends nothing, logs what it is given.
 */
public class AnalyticsCenter {

	private static final String TAG = "AnalyticsCenter";
	private static AnalyticsCenter instance;

	public static synchronized AnalyticsCenter getInstace() {
		if (instance == null) {
			instance = new AnalyticsCenter();
		}
		return instance;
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
