package com.common.android.permission;

/**
 * Stand-in for the common SDK's permission callback.
 */
public interface PermissionListener {

	void onPermissionGranted(String... permissions);

	void onPermissionDenied();
}
