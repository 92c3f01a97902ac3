package com.common.android;

import android.os.Bundle;
import android.util.Log;

import com.common.android.analyticscenter.AnalyticsCenter;
import com.common.android.analyticscenter.listener.UnityMessageListener;
import com.common.android.iap.IAPHelper;
import com.common.android.utils.BaseActivity;

/**
 * Stand-in for the common SDK's game activity: holds the billing helper and the Unity message
 * listener, and logs what it would hand to the native bridge.
 */
public abstract class LaunchActivity extends BaseActivity {

	protected IAPHelper mIAPHelper;
	private UnityMessageListener unityMessageListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mIAPHelper = new IAPHelper();
	}

	public abstract int getPlatformCode();

	public abstract boolean getDebugMode();

	public abstract boolean enableEvent();

	public void setUnityMessageListener(UnityMessageListener listener) {
		unityMessageListener = listener;
	}

	public UnityMessageListener getUnityMessageListener() {
		return unityMessageListener;
	}

	protected void setupNativeEnvironment() {
		Log.i("LaunchActivity", "setupNativeEnvironment platform=" + getPlatformCode() + " debug=" + getDebugMode()
				+ " enableEvent=" + enableEvent());
	}

	protected void endSession() {
		AnalyticsCenter.getInstace().endSession();
	}
}
