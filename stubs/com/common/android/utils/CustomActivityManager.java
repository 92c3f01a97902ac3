package com.common.android.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Stand-in for the common SDK's activity tracker: records the class name of each activity of the
 * app's process as it pauses.
 */
public class CustomActivityManager implements Application.ActivityLifecycleCallbacks {

	private static CustomActivityManager instance;
	private Application application;
	private String lastActivityName;

	public static synchronized CustomActivityManager getInstance() {
		if (instance == null) {
			instance = new CustomActivityManager();
		}
		return instance;
	}

	// Once per application: a new one is a new process, with nothing recorded.
	void register(Application app) {
		if (application != app) {
			application = app;
			lastActivityName = null;
			app.registerActivityLifecycleCallbacks(this);
		}
	}

	public String getLastActivityName() {
		return lastActivityName;
	}

	// True when another activity of the app paused after the given one: it was in front meanwhile.
	public boolean resumeFromInAppActivity(Activity activity) {
		return lastActivityName != null && !lastActivityName.equals(activity.getClass().getName());
	}

	@Override
	public void onActivityPaused(Activity activity) {
		lastActivityName = activity.getClass().getName();
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}
}
