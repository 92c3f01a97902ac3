package com.common.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the common SDK's internal settings: keeps whether the rate-us dialog is wanted.
 */
public class InternalInterfaceManager {

	private static InternalInterfaceManager instance;
	private boolean needRateUsDlg = true;

	public static synchronized InternalInterfaceManager getInstance(Context context) {
		if (instance == null) {
			instance = new InternalInterfaceManager();
		}
		return instance;
	}

	public void setNeedRateUsDlg(boolean need) {
		needRateUsDlg = need;
		Log.i("InternalInterfaceManager", "setNeedRateUsDlg " + needRateUsDlg);
	}
}
