package com.common.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the common SDK's internal settings: logs whether the rate-us dialog is wanted.
 */
public class InternalInterfaceManager {

	public static InternalInterfaceManager getInstance(Context context) {
		return new InternalInterfaceManager();
	}

	public void setNeedRateUsDlg(boolean need) {
		Log.i("InternalInterfaceManager", "setNeedRateUsDlg " + need);
	}
}
