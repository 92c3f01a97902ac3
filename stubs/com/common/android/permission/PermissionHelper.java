/*
 * Asks the platform only when a permission is missing and keeps one pending listener. The result
 * counts as granted only when every answer is granted.
 */
package com.common.android.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Stand-in for the common SDK's permission helper, asking the platform for runtime permissions.
 */
public class PermissionHelper {

	private static final int REQUEST_CODE = 1001;
	private static PermissionHelper instance;
	private PermissionListener listener;

	public static synchronized PermissionHelper getInstance() {
		if (instance == null) {
			instance = new PermissionHelper();
		}
		return instance;
	}

	public void requestPermission(Activity activity, PermissionListener listener, String... permissions) {
		for (String permission : permissions) {
			if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				this.listener = listener;
				activity.requestPermissions(permissions, REQUEST_CODE);
				return;
			}
		}
		listener.onPermissionGranted(permissions);
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode != REQUEST_CODE || listener == null) {
			return;
		}
		PermissionListener pending = listener;
		listener = null;
		boolean granted = grantResults.length > 0;
		for (int result : grantResults) {
			granted &= result == PackageManager.PERMISSION_GRANTED;
		}
		if (granted) {
			pending.onPermissionGranted(permissions);
		} else {
			pending.onPermissionDenied();
		}
	}
}
