package com.common.android.analyticscenter.utils;

/**
 * Stand-in for the common SDK's platform setting.
 */
public class AppPlateform {

	private static int plateform;

	public static void setPlateform(int value) {
		plateform = value;
	}

	public static int getPlateform() {
		return plateform;
	}
}
