package com.common.android.iap;

/**
 * Stand-in for the common SDK's billing result: a response code, 0 for success.
 */
public class IapResult {

	private final int response;

	public IapResult(int response) {
		this.response = response;
	}

	public boolean isSuccess() {
		return response == 0;
	}

	@Override
	public String toString() {
		return "IapResult: response " + response;
	}
}
