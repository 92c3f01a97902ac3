package com.common.android.iap;

/**
 * Stand-in for the common SDK's billing setup callback.
 */
public interface OnSetupListener {

	void onIabSetupFinished(IapResult result);
}
