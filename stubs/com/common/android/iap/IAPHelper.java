package com.common.android.iap;

import android.util.Log;

/**
 * Stand-in for the common SDK's billing helper. There is no billing service here: setup always ends
 * unpaid: response 3, billing unavailable.
 */
public class IAPHelper {

	private static final String TAG = "IAPHelper";
	private OnSetupListener setupListener;

	public void setPublicKey(String publicKey) {
		Log.i(TAG, "setPublicKey " + publicKey);
	}

	public void setSetupBillingListener(OnSetupListener listener) {
		setupListener = listener;
	}

	public void onStartSetupBilling() {
		Log.i(TAG, "onStartSetupBilling");
		if (setupListener != null) {
			setupListener.onIabSetupFinished(new IapResult(3));
		}
	}
}
