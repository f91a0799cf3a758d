/*
 * Exercises ExperienceActivity, which plays the scenario raw resource named by the "scenario"
 * extra as a chain of scenes. Every scenario must open with its title, colour and first scene.
 * Gestures must walk the chain to the end overlay, and "again" must restart it. A short swipe must
 * snap back, a translate scene must move the same image on, and a delay scene must advance by
 * itself. The end overlay must hand back commands, and a real incoming call must pause the
 * ringtone. Input goes as raw MotionEvents to the watch cover or the indicator, followed by idling
 * the main looper so that posted work runs.
 */
package com.fenraro.samsunggear.experience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenraro.samsunggear.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ExperienceActivityTest {

	/**
	 * Robolectric's MediaPlayer shadow needs media info for each data source. This provider
	 * returns empty info for any source, so scenarios that play sound can start.
	 */
	@Before
	public void registerMedia() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
	}

	/**
	 * Returns the controller rather than the activity, so a test can later drive pause, stop and
	 * destroy.
	 */
	static ActivityController<ExperienceActivity> setUp(String scenario) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExperienceActivity.class);
		intent.putExtra("scenario", scenario);
		return Robolectric.buildActivity(ExperienceActivity.class, intent).setup();
	}

	static ExperienceActivity start(String scenario) {
		return setUp(scenario).get();
	}

	static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	/**
	 * All three events share one timestamp, so only the displacement dx, dy tells the gestures
	 * apart. The looper is idled afterwards so callbacks posted in response run before the
	 * asserts.
	 */
	static void swipe(View view, float dx, float dy) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100 + dx, 100 + dy, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * A gesture with zero displacement acts as a tap.
	 */
	static void tap(View view) {
		swipe(view, 0, 0);
	}

	/**
	 * Child 1 of the watch frame is taken to be the current scene's image, so the tests depend on
	 * that child order.
	 */
	static View sceneImage(ExperienceActivity activity) {
		return ((FrameLayout) activity.findViewById(R.id.watch)).getChildAt(1);
	}

	@Test
	public void everyScenarioOpensWithItsTitleAndFirstScene() {
		// Each row holds the scenario, the expected title, the first description and the name of
		// the colour resource for the title.
		String[][] expected = {
				{ "raw/stylish_clock_faces", "Stylish Clock Faces", "Touch and hold the clock face.", "colorDesignContents" },
				{ "raw/brief_voice_call", "Brief Voice Call", "A call is coming in. Swipe to answer.", "colorCommunicatorContents" },
				{ "raw/messaging", "Messaging", "Tap the new message.", "colorCommunicatorContents" },
				{ "raw/widget", "Widget Accessibility", "Swipe to open the widgets.", "colorFeaturesContents" },
				{ "raw/exercise", "Complete Exercise Support", "Tap to start a workout.", "colorMonitorContents" },
				{ "raw/sensor", "Environment Sensor", "Tap to check the environment.", "colorMonitorContents" } };
		for (String[] row : expected) {
			ExperienceActivity activity = start(row[0]);
			TextView title = (TextView) activity.findViewById(R.id.title);
			assertEquals(row[1], title.getText().toString());
			// The colour is looked up by name, so a renamed colour resource fails here.
			int colour = activity.getResources().getIdentifier(row[3], "color", activity.getPackageName());
			assertEquals(activity.getColor(colour), title.getCurrentTextColor());
			assertEquals(row[2], text(activity.findViewById(R.id.description)));
			assertEquals(activity.scenes.get(0).getView(), sceneImage(activity));
			assertEquals(View.VISIBLE, activity.findViewById(R.id.indicator).getVisibility());
			assertEquals(View.INVISIBLE, activity.findViewById(R.id.end).getVisibility());
		}
	}

	@Test
	public void gesturesWalkTheChainToTheEndOverlayAndAgainRestarts() {
		ExperienceActivity activity = start("raw/stylish_clock_faces");
		View indicator = activity.findViewById(R.id.indicator);
		View cover = activity.findViewById(R.id.watch_cover);
		View description = activity.findViewById(R.id.description);

		// The first step of this scenario waits for a long press on the indicator, so a plain tap
		// would not advance it.
		indicator.performLongClick();
		assertEquals("Swipe to see another face.", text(description));
		swipe(cover, 150, 0);
		assertEquals("Tap to pick this face.", text(description));
		tap(indicator);
		assertEquals("Your new clock face is set. Tap to finish.", text(description));
		tap(indicator);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.end).getVisibility());

		// The screen must stay open after this click while the end overlay is showing. The
		// end_home button is the one that hands back "home" (see the commands test).
		activity.findViewById(R.id.btn_home).performClick();
		assertFalse(activity.isFinishing());

		activity.findViewById(R.id.end_again).performClick();
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.end).getVisibility());
		assertEquals("Touch and hold the clock face.", text(description));
		// After a restart the watch frame must again hold four children, so restarting may not
		// leave earlier scene views behind.
		assertEquals(4, ((FrameLayout) activity.findViewById(R.id.watch)).getChildCount());
	}

	@Test
	public void aShortSwipeSnapsBackAndStays() {
		ExperienceActivity activity = start("raw/widget");
		View cover = activity.findViewById(R.id.watch_cover);
		// A 60 px swipe in either direction is below the threshold and leaves the scene unchanged;
		// a 150 px swipe passes, so the threshold lies between the two.
		swipe(cover, -60, 0);
		assertEquals("Swipe to open the widgets.", text(activity.findViewById(R.id.description)));
		swipe(cover, 60, 0);
		assertEquals("Swipe to open the widgets.", text(activity.findViewById(R.id.description)));
		swipe(cover, -150, 0);
		assertEquals("Tap a widget.", text(activity.findViewById(R.id.description)));
	}

	@Test
	public void translateSlidesTheSameImageToTheNextScene() {
		ExperienceActivity activity = start("raw/messaging");
		tap(activity.findViewById(R.id.indicator));
		View image = sceneImage(activity);
		swipe(activity.findViewById(R.id.watch_cover), 0, -150);
		assertEquals("Swipe down to reply.", text(activity.findViewById(R.id.description)));
		assertEquals(image, sceneImage(activity));
		// The translate scene slides the same view up by 210 units scaled by SCALE_FACTOR, checked
		// within 1 px.
		assertEquals(-210 * ExperienceActivity.SCALE_FACTOR, image.getY(), 1f);
		swipe(activity.findViewById(R.id.watch_cover), 0, 150);
		assertEquals("Tap to send a quick reply.", text(activity.findViewById(R.id.description)));
		// The next scene replaces the image instead of moving it.
		assertNotEquals(image, sceneImage(activity));
	}

	@Test
	public void aDelaySceneMovesOnByItself() throws Exception {
		ExperienceActivity activity = start("raw/sensor");
		tap(activity.findViewById(R.id.indicator));
		swipe(activity.findViewById(R.id.watch_cover), 150, 0);
		assertEquals("Measuring the UV level.", text(activity.findViewById(R.id.description)));
		// The test waits in real time before idling the looper, so the scene's own delay must end
		// within 1700 ms.
		Thread.sleep(1700);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Tap to finish.", text(activity.findViewById(R.id.description)));
	}

	@Test
	public void endButtonsAndBackHandCommandsAndToggleTheOverlay() {
		ExperienceActivity activity = start("raw/exercise");
		// Back toggles the end overlay. While the overlay is shown, btn_menu must not finish the
		// screen; once the overlay is hidden, it finishes and hands back "menu".
		activity.onBackPressed();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.end).getVisibility());
		activity.findViewById(R.id.btn_menu).performClick();
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.end).getVisibility());
		activity.findViewById(R.id.btn_menu).performClick();
		assertTrue(activity.isFinishing());
		assertEquals("menu", shadowOf(activity).getResultIntent().getStringExtra("command"));

		activity = start("raw/exercise");
		activity.onBackPressed();
		activity.findViewById(R.id.end_home).performClick();
		assertEquals("home", shadowOf(activity).getResultIntent().getStringExtra("command"));
	}

	@Test
	public void aRingingPhonePausesTheRingtoneAndTheCallsEndResumesIt() {
		ActivityController<ExperienceActivity> controller = setUp("raw/brief_voice_call");
		ExperienceActivity activity = controller.get();
		assertTrue(activity.mPlayer.isPlaying());
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// The shadow TelephonyManager reports the new call state to listeners registered with it.
		// Ringing must pause the ringtone, and the return to idle must resume it.
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING, "123");
		assertFalse(activity.mPlayer.isPlaying());
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE, "");
		assertTrue(activity.mPlayer.isPlaying());

		MediaPlayer ringtone = activity.mPlayer;
		// Answering the call releases the player, which ends in state END, and clears the field.
		swipe(activity.findViewById(R.id.watch_cover), -150, 0);
		assertEquals(null, activity.mPlayer);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(ringtone).getState());

		// Destroying the activity must unregister its phone listener, leaving the flags at
		// LISTEN_NONE.
		controller.pause().stop().destroy();
		assertEquals(PhoneStateListener.LISTEN_NONE, shadowOf(tm).getEventFlags());
	}
}
