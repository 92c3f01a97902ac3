package com.common.android.utils;

import android.app.Activity;
import android.os.Bundle;

import com.common.android.permission.PermissionHelper;

/**
 * Stand-in for the common SDK's base activity: starts the activity tracker and hands permission
 * results on to PermissionHelper.
 */
public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CustomActivityManager.getInstance().register(getApplication());
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		PermissionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
