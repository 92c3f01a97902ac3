package com.zalrazo.heart.doctor.game;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.common.android.permission.PermissionHelper;
import com.common.android.permission.PermissionListener;
import com.common.android.utils.BaseActivity;

public class FirstActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		request();
	}
	

	/**
	 * Requests the storage permission; a denial re-requests it while the system still asks, else
	 * closes this screen, so the game opens only after it is granted.
	 */
	private void request(){
		String[] permissions = new String[] {
	        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
	    };
		
		// Keeps asking until the permission is granted or the system stops asking
		PermissionHelper.getInstance().requestPermission(this, new PermissionListener() {
			
			@Override
			public void onPermissionGranted(String... permissions) {
				toGameActivity();
			}
			
			@Override
			public void onPermissionDenied() {
				if (shouldShowRequestPermissionRationale(permissions[0])) {
					request();
				} else {
					finish();
				}
			}
		}, permissions);
	}

	/**
	 * Finishing here drops this screen from the back stack, so Back from the game does not return
	 * to it.
	 */
	private void toGameActivity() {
		Intent intent = new Intent(this, UnityPlayerActivity.class);
	    startActivity(intent);
	    finish();
	}
	
	/**
	 * Returns 32 only if the package lookup fails; a missing PlatformCode entry yields 0.
	 */
	public int getPlatformCode() {
		int platform = 32;
		try {
			ApplicationInfo cInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			platform = cInfo.metaData.getInt("PlatformCode");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return platform;
	}
}
