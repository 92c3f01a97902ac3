/*
 * Hosts the Unity game view and wires it to the ad, analytics and billing SDKs. onCreate builds
 * the UnityPlayer, installs a listener that forwards SDK messages into Unity, and runs SDK setup
 * once per process, guarded by the static isSDKInit flag. Lifecycle, focus, configuration and
 * input events are passed on to the player. After sendEnterGame, onPause covers the view with a
 * black overlay and onResume removes it, at once or 1.5 seconds later, with handler and runnable
 * holding the pending removal between the two calls.
 */
package com.zalrazo.heart.doctor.game;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.common.android.InternalInterfaceManager;
import com.common.android.LaunchActivity;
import com.common.android.ads.AdsManager;
import com.common.android.analyticscenter.AnalyticsCenter;
import com.common.android.analyticscenter.listener.UnityMessageListener;
import com.common.android.analyticscenter.utils.AppPlateform;
import com.common.android.iap.IapResult;
import com.common.android.iap.OnSetupListener;
import com.common.android.utils.CustomActivityManager;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayerActivity extends LaunchActivity {

	private boolean isEnterGame = false;
	private ImageView blackView;
	/**
	 * Static so it outlives the activity: a new instance in the same process skips the whole SDK
	 * setup block in onCreate.
	 */
	static boolean isSDKInit = false;
	private Handler handler;
	private Runnable runnable;
	private String lastActivityName;
	
	private List<String> inAppActivities = new ArrayList<String>();
	/**
	 * Full class names of activities that resumeFromInAppActivity counts as in-app screens; a name
	 * must match exactly to count.
	 */
	private List<String> activities = new ArrayList<String>(){
		{
			add("com.zalrazo.heart.doctor.game.FirstActivity");
			add("com.common.android.moregame.MoreGamesActivityForJNI");
			add("com.common.android.ads.RewardedIntentActivity");
			
			add("com.adcolony.sdk.AdColonyInterstitialActivity");
			add("com.adcolony.sdk.AdColonyAdViewActivity");
			
			add("com.google.android.gms.ads.AdActivity");
			add("com.chartboost.sdk.CBImpressionActivity");
			add("com.facebook.ads.InterstitialAdActivity");
			add("com.facebook.ads.AudienceNetworkActivity");
			add("com.google.android.gms.common.api.GoogleApiActivity");
		}
	};

	SurfaceView unitySurfaceView;
	private UnityPlayer mUnityPlayer;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Requested before any content is set, since Android rejects window features once
		// setContentView has run.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		getWindow().setFormat(PixelFormat.RGBX_8888);
		if(mUnityPlayer == null){
			mUnityPlayer = new UnityPlayer(this);
			setContentView(mUnityPlayer);
			mUnityPlayer.requestFocus();
		}
		
		AppPlateform.setPlateform(4);
		UnityMessageListener unityMessageListener = new UnityMessageListener() {
			
			@Override
			public void sendMessage(String gameObject, String funcName, String parameter) {
				// Locks on the player so messages from different threads reach Unity one at a
				// time; a null object or method name is logged instead of sent, while a null
				// parameter is passed through.
				synchronized (mUnityPlayer) {
					if(gameObject != null && funcName != null)
						UnityPlayer.UnitySendMessage(gameObject, funcName, parameter);
					else
						Log.e("LaunchActivity", "Unity message was sended with errors");
				}
			}
		};
		
		setUnityMessageListener(unityMessageListener);
		
		if(!isSDKInit){
			AdsManager.getInstance(this).setup(21, getDebugMode());
			AdsManager.getInstance(this).setBannerPosition(1, 167);
			AnalyticsCenter.getInstace().setDebugMode(getDebugMode());
			AnalyticsCenter.getInstace().startSession(this, 69);
			
			// The key is set only when the platform code is 32, which is also what getPlatformCode
			// returns when the package lookup fails.
			if(getPlatformCode() == 32){
				mIAPHelper.setPublicKey("YOUR_GOOGLE_PLAY_LICENSE_KEY");
			}
			// Registered before onStartSetupBilling below is called; the listener only logs the
			// result, so nothing here reacts to a failed setup.
			mIAPHelper.setSetupBillingListener(new OnSetupListener() {
				
				@Override
				public void onIabSetupFinished(IapResult result) {
					Log.i("SSCIAPHelper", "----------------SSCIAPHelper"+ result.toString());
					if(result.isSuccess()){
						if (getDebugMode())
							Log.i("", "=======Billing support======");
					} else {
						if (getDebugMode())
							Log.i("SSCIAPHelper", "=======Billing unsupported======");
					}

				}
			});
			mIAPHelper.onStartSetupBilling();
			setupNativeEnvironment();
			InternalInterfaceManager.getInstance(this).setNeedRateUsDlg(false);
			// Runs only inside this first-creation block, so a recreated activity keeps its new
			// player's default surface order.
			changeSurfaceViewZOrder();
			isSDKInit = true;
		}
		
	}

	public void gameViewScaleWithBannerVisible(boolean visible){
	}

	@Override
	protected void onDestroy() {
		// Quits the player before the base class tears the activity down.
		mUnityPlayer.quit();
		super.onDestroy();
	}

	/**
	 * Until this is called, onPause adds no overlay.
	 */
	public void sendEnterGame(){
		isEnterGame = true;
	}
	@Override
	protected void onPause() {
		// Cover the game view with a black overlay while in the background
		if(isEnterGame && blackView == null){
			blackView = new ImageView(this);
			blackView.setBackgroundColor(Color.BLACK);
			blackView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			((ViewGroup)mUnityPlayer.getView().getParent()).addView(blackView);
		}
		
		// Cancels a removal still pending from onResume; without this the delayed runnable could
		// take the overlay away while the app is in the background.
		if(handler != null && runnable != null){
			handler.removeCallbacks(runnable);
			handler = null;
			runnable = null;
		}
		

		super.onPause();
		
		// The player is paused after the base class, mirroring onResume, where it resumes right
		// after super.onResume.
		mUnityPlayer.pause();
	}
	
	@Override
	public int getPlatformCode() {
		int platform = 32;
		try {
			ApplicationInfo cInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			// A missing PlatformCode key yields 0 from Bundle.getInt, not 32; the 32 default
			// applies only when the package lookup throws.
			platform = cInfo.metaData.getInt("PlatformCode");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return platform;
	}
	
	@Override
	public boolean getDebugMode() {
		boolean isDebug = false;
		try {
			ApplicationInfo cInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			// A missing DebugMode key reads as false.
			isDebug = cInfo.metaData.getBoolean("DebugMode");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return isDebug;
	}
	
	@Override
	public boolean enableEvent() {
		// Events are enabled only outside debug mode, so the DebugMode meta-data flag alone
		// switches them.
		return !getDebugMode();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		mUnityPlayer.resume();
		
		// The overlay exists only if onPause added it after sendEnterGame.
		if(blackView != null){
			boolean isResumeFromInAppActivity = CustomActivityManager.getInstance().resumeFromInAppActivity(this);			
			// Returning from an in-app activity removes the overlay at once with no Unity message;
			// any other resume tells Unity and waits 1500 ms before removing it.
			if(!isResumeFromInAppActivity){
				UnityPlayer.UnitySendMessage("[GlobalManager]", "OnApplicationWillEnterForeground", "");
				// Remove the black overlay after a short delay
				handler = new Handler();
				runnable = new Runnable() {
					
					@Override
					public void run() {
						// The parent check covers an overlay already detached; clearing the fields
						// lets the next onPause build a fresh overlay and find nothing to cancel.
						if(blackView != null && blackView.getParent() != null){
							((ViewGroup)blackView.getParent()).removeView(blackView);
						}
						blackView = null;
						handler = null;
						runnable = null;
					}
				};
				handler.postDelayed(runnable, 1500);
			}
			else{
				((ViewGroup)blackView.getParent()).removeView(blackView);
				blackView = null;
			}
		}
	}
	
	public boolean resumeFromInAppActivity(){
		lastActivityName = CustomActivityManager.getInstance().getLastActivityName();
		// With lastActivityName "com.google.android.gms.ads.AdActivity" this returns true; an
		// empty or unlisted name returns false.
		return !activities.isEmpty() && !TextUtils.isEmpty(lastActivityName) && activities.contains(lastActivityName);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only ACTION_MULTIPLE events are injected here; other key events go through super, which
		// reaches onKeyDown and onKeyUp below, where they are injected.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		return mUnityPlayer.injectEvent(event);
	}
	
	public void quitGame(){
		// Ends the session before finishing; finish leads to onDestroy, which quits the player.
		endSession();
		finish();
	}

	private void changeSurfaceViewZOrder() {
		// Only the first SurfaceView child is changed; setZOrderOnTop(false) keeps it behind the
		// window so views added over the player, such as the black overlay, can be seen.
		for (int i = 0; i < mUnityPlayer.getChildCount(); i++) {
			if(mUnityPlayer.getChildAt(i) instanceof SurfaceView){
				((SurfaceView) mUnityPlayer.getChildAt(i)).setZOrderOnTop(false);
				break;
			}
		}
	}
}
