/*
 * Robolectric tests that drive FirstActivity and UnityPlayerActivity through launch, the storage
 * permission dialog, lifecycle and input, then check what reached the SDK classes by counting log
 * lines by tag and message prefix. answer() plays the permission dialog's reply and start() fully
 * sets up a game activity. The static isSDKInit flag is cleared before each test so that every
 * test begins as a fresh process.
 */
package com.zalrazo.heart.doctor.game;

import static android.content.pm.PackageManager.*;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;

import com.common.android.analyticscenter.listener.UnityMessageListener;
import com.common.android.analyticscenter.utils.AppPlateform;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's jobs; with -Drobolectric.logging=stdout the launch test is the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	private static final String STORAGE = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void newProcess() {
		// The flag is static, so it can carry over from an earlier test in the same JVM. Clearing
		// it lets the once-per-process SDK setup run again.
		UnityPlayerActivity.isSDKInit = false;
	}

	/** Answers the system's permission dialog; gives what started next. */
	private static Intent answer(Activity activity, int result) {
		// Robolectric records requestPermissions as a started intent with
		// ACTION_REQUEST_PERMISSIONS, so the assertion proves the dialog was asked for.
		Intent dialog = shadowOf(activity).getNextStartedActivity();
		assertEquals(ACTION_REQUEST_PERMISSIONS, dialog.getAction());
		// The reply carries the names and results extras as the system dialog returns them, which
		// Activity routes to onRequestPermissionsResult.
		shadowOf(activity).receiveResult(dialog, Activity.RESULT_OK, new Intent()
				.putExtra(EXTRA_REQUEST_PERMISSIONS_NAMES, new String[] {STORAGE})
				.putExtra(EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {result}));
		// Null when the answer started nothing.
		return shadowOf(activity).getNextStartedActivity();
	}

	private static ActivityController<UnityPlayerActivity> start() {
		return Robolectric.buildActivity(UnityPlayerActivity.class).setup();
	}

	private static long count(String tag, String start) {
		// Logs are cumulative within a test (or since ShadowLog.clear), so each count covers every
		// earlier call in that test.
		return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.startsWith(start)).count();
	}

	@Test
	public void launchOpensTheGameOnceStorageIsGranted() {
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		ActivityController<FirstActivity> controller = Robolectric.buildActivity(FirstActivity.class, launcher).setup();
		FirstActivity first = controller.get();
		// The same 32 appears in the setupNativeEnvironment log checked in
		// startSetsUpPlayerAndSdkOncePerProcess.
		assertEquals(32, first.getPlatformCode());
		// The app-level grant matches the granted answer, so later checkSelfPermission calls agree
		// with it.
		shadowOf(app).grantPermissions(STORAGE);
		Intent game = answer(first, PERMISSION_GRANTED);
		assertEquals(UnityPlayerActivity.class.getName(), game.getComponent().getClassName());
		assertTrue(first.isFinishing());
		// Pausing FirstActivity makes it the last activity paused, so the game built next is
		// expected to report a return from another in-app activity.
		controller.pause();
		assertTrue(Robolectric.buildActivity(UnityPlayerActivity.class, game).setup().get().resumeFromInAppActivity());
		controller.stop().destroy();
	}

	@Test
	public void deniedAsksAgainAndGrantedGoesStraightOn() {
		FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
		// With no rationale to show, a denial starts nothing and FirstActivity finishes.
		assertNull(answer(first, PERMISSION_DENIED));
		assertTrue(first.isFinishing());
		// With a rationale, a denial asks again and the activity stays open.
		shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
		first = Robolectric.buildActivity(FirstActivity.class).setup().get();
		assertEquals(ACTION_REQUEST_PERMISSIONS, answer(first, PERMISSION_DENIED).getAction());
		assertFalse(first.isFinishing());
		shadowOf(app).grantPermissions(STORAGE);
		// Once the permission is held, setup goes straight to the game with no dialog in between.
		first = Robolectric.buildActivity(FirstActivity.class).setup().get();
		assertEquals(UnityPlayerActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void startSetsUpPlayerAndSdkOncePerProcess() {
		UnityPlayerActivity game = start().get();
		assertTrue(((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);
		assertTrue(game.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertEquals(4, AppPlateform.getPlateform());
		// The second start is in the same process, so each SDK line below must still appear
		// exactly once.
		start();
		for (String line : new String[] {"AdsManager:setup 21 false", "AdsManager:setBannerPosition 1 167",
				"AnalyticsCenter:setDebugMode false", "AnalyticsCenter:startSession 69", "IAPHelper:setPublicKey ",
				"IAPHelper:onStartSetupBilling", "SSCIAPHelper:-", "InternalInterfaceManager:setNeedRateUsDlg false",
				"LaunchActivity:setupNativeEnvironment platform=32 debug=false enableEvent=true"}) {
			// Splitting at ':' gives the tag and message prefix; "AdsManager:setup 21 false"
			// checks tag AdsManager for messages starting "setup 21 false". A trailing space, as
			// in "setPublicKey ", matches any value.
			assertEquals(line, 1, count(line.split(":")[0], line.split(":")[1]));
		}
	}

	@Test
	public void listenerSendsToThePlayerOnlyWithObjectAndFunction() {
		UnityMessageListener listener = start().get().getUnityMessageListener();
		listener.sendMessage("Obj", "Func", "arg");
		// A null object or function must not reach the player; each such call is expected to log
		// an error under LaunchActivity instead.
		listener.sendMessage(null, "Func", "arg");
		listener.sendMessage("Obj", null, "arg");
		assertEquals(1, count("UnityPlayer", "UnitySendMessage"));
		assertEquals(1, count("UnityPlayer", "UnitySendMessage Obj Func arg"));
		assertEquals(2, count("LaunchActivity", "Unity message was sended with errors"));
	}

	@Test
	public void coverHidesTheGameInTheBackground() {
		ActivityController<UnityPlayerActivity> controller = start();
		ViewGroup content = controller.get().findViewById(android.R.id.content);
		// False before any pause, and still false after the game pauses itself, because the last
		// paused class is its own.
		assertFalse(controller.get().resumeFromInAppActivity());
		controller.pause();
		assertFalse(controller.get().resumeFromInAppActivity());
		controller.resume();
		// No cover before sendEnterGame, even across a pause.
		assertEquals(1, content.getChildCount());
		controller.get().sendEnterGame();
		controller.pause();
		assertEquals(2, content.getChildCount());
		controller.resume();
		// The trailing space in the prefix accepts any parameter.
		assertEquals(1, count("UnityPlayer", "UnitySendMessage [GlobalManager] OnApplicationWillEnterForeground "));
		// At 1499 ms the cover is still present, one millisecond short of the 1500 ms that later
		// removes it.
		idleMainLooper(1499, MILLISECONDS);
		assertEquals(2, content.getChildCount());
		// A pause during the wait keeps the cover, even 3000 ms later.
		controller.pause();
		idleMainLooper(3000, MILLISECONDS);
		assertEquals(2, content.getChildCount());
		controller.resume();
		idleMainLooper(1500, MILLISECONDS);
		assertEquals(1, content.getChildCount());

		controller.pause();
		// Another activity of the app pauses in between, so the game's resume is expected to count
		// as in-app and show no cover.
		Robolectric.buildActivity(Activity.class).setup().pause();
		controller.resume();
		assertEquals(1, content.getChildCount());
		assertEquals(2, count("UnityPlayer", "UnitySendMessage"));
	}

	@Test
	public void inputAndLifecycleReachThePlayer() {
		ActivityController<UnityPlayerActivity> controller = start();
		UnityPlayerActivity game = controller.get();
		// Clearing the log leaves only the events below to match.
		ShadowLog.clear();
		// This constructor builds an ACTION_MULTIPLE key event carrying characters.
		assertTrue(game.dispatchKeyEvent(new KeyEvent(0, "ab", 0, 0)));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
		game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		game.dispatchGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0));
		game.onConfigurationChanged(new Configuration());
		// Destroying the activity is expected to log "quit".
		controller.windowFocusChanged(false).pause().resume().pause().stop().destroy();
		String log = ShadowLog.getLogsForTag("UnityPlayer").toString();
		for (String reached : new String[] {"KeyEvent { action=ACTION_MULTIPLE", "KeyEvent { action=ACTION_DOWN",
				"KeyEvent { action=ACTION_UP", "MotionEvent { action=ACTION_DOWN", "ACTION_HOVER_MOVE", "configurationChanged",
				"windowFocusChanged false", "pause", "resume", "quit"}) {
			assertTrue(reached, log.contains(reached));
		}
	}

	@Test
	public void quitGameEndsTheSessionAndFinishes() {
		UnityPlayerActivity game = start().get();
		game.quitGame();
		assertEquals(1, count("AnalyticsCenter", "endSession"));
		assertTrue(game.isFinishing());
	}
}
