package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.view.InputEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the Unity engine's player: a view holding one SurfaceView, with no engine behind it.
 * What reaches the player is logged under the tag "UnityPlayer".
 */
public class UnityPlayer extends FrameLayout {

	private static final String TAG = "UnityPlayer";

	public UnityPlayer(Context context) {
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
		addView(new SurfaceView(context));
	}

	public View getView() {
		return this;
	}

	public static void UnitySendMessage(String gameObject, String funcName, String parameter) {
		Log.i(TAG, "UnitySendMessage " + gameObject + " " + funcName + " " + parameter);
	}

	public void pause() {
		Log.i(TAG, "pause");
	}

	public void resume() {
		Log.i(TAG, "resume");
	}

	public void quit() {
		Log.i(TAG, "quit");
	}

	public void configurationChanged(android.content.res.Configuration newConfig) {
		Log.i(TAG, "configurationChanged " + newConfig);
	}

	public void windowFocusChanged(boolean hasFocus) {
		Log.i(TAG, "windowFocusChanged " + hasFocus);
	}

	public boolean injectEvent(InputEvent event) {
		Log.i(TAG, "injectEvent " + event);
		return true;
	}
}
