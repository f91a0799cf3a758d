/*
 * Checks the Exp360VR screen. Its two seek bars, one per colour, turn the device picture, and the
 * colour buttons switch the picture, the background and the visible bar. Back and home return the
 * "menu" and "home" commands. The file also checks that ExpVoiceControll finishes on back and
 * starts Home on home. The tests read the activities' package-visible fields directly.
 */
package com.fenraro.samsunggear.experience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import com.fenraro.samsunggear.Home;
import com.fenraro.samsunggear.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Exp360VRTest {

	/**
	 * The sleep gives those threads time to post; idling the main looper then runs what they
	 * posted. The 200 ms is a margin, not a guarantee.
	 */
	static void settle() throws InterruptedException {
		// the screen posts its changes from short-lived threads
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Frames are compared by the resource id their drawable was created from, not by their pixels.
	 */
	static int frame(Exp360VR activity) {
		return shadowOf(activity.imageDevice.getDrawable()).getCreatedFromResId();
	}

	/**
	 * Looks up the drawable by name, so a frame is named by colour and two-digit progress; blue at
	 * progress 5 is "gear_s_blue_05".
	 */
	static int drawable(Exp360VR activity, String name) {
		return activity.getResources().getIdentifier(name, "drawable", activity.getPackageName());
	}

	@Test
	public void seekBarsTurnTheDeviceAndColourButtonsSwitchIt() throws Exception {
		Exp360VR activity = Robolectric.buildActivity(Exp360VR.class).setup().get();
		settle();
		assertEquals(drawable(activity, "gear_s_blue_00"), frame(activity));
		assertEquals(0xFFE6E6E6, ((ColorDrawable) activity.layout360vr.getBackground()).getColor());

		// Moving the blue bar must also move the white bar, so both colours keep the same angle.
		activity.seekRotation_blue.setProgress(5);
		settle();
		assertEquals(5, activity.seekRotation_white.getProgress());
		assertEquals(drawable(activity, "gear_s_blue_05"), frame(activity));

		activity.btnWhite.performClick();
		settle();
		assertEquals(drawable(activity, "gear_s_white_05"), frame(activity));
		assertEquals(0xFF242424, ((ColorDrawable) activity.layout360vr.getBackground()).getColor());
		assertEquals(View.VISIBLE, activity.seekRotation_white.getVisibility());
		assertEquals(View.GONE, activity.seekRotation_blue.getVisibility());
		assertEquals(R.drawable.white_on, shadowOf(activity.btnWhite.getBackground()).getCreatedFromResId());

		// The white bar is set to 66 before switching to blue, and the blue frame "gear_s_blue_66"
		// shows the angle carries over.
		activity.seekRotation_white.setProgress(66);
		activity.btnBlue.performClick();
		settle();
		assertEquals(drawable(activity, "gear_s_blue_66"), frame(activity));
		assertEquals(View.VISIBLE, activity.seekRotation_blue.getVisibility());
	}

	@Test
	public void backHandsMenuAndHomeHandsHome() {
		Exp360VR activity = Robolectric.buildActivity(Exp360VR.class).setup().get();
		activity.btn_back.performClick();
		// getResultIntent reads what setResult stored, so no Feature parent is needed to see the
		// command.
		assertEquals("menu", shadowOf(activity).getResultIntent().getStringExtra("command"));
		activity = Robolectric.buildActivity(Exp360VR.class).setup().get();
		activity.btn_home.performClick();
		assertEquals("home", shadowOf(activity).getResultIntent().getStringExtra("command"));
	}

	@Test
	public void voiceControlClosesOnBackAndOpensHomeOnHome() {
		ExpVoiceControll activity = Robolectric.buildActivity(ExpVoiceControll.class).setup().get();
		activity.btnBack.performClick();
		assertTrue(activity.isFinishing());
		activity = Robolectric.buildActivity(ExpVoiceControll.class).setup().get();
		activity.btnHome.performClick();
		assertTrue(activity.isFinishing());
		// Unlike Exp360VR, this screen starts Home itself as well as finishing.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(Home.class.getName(), next.getComponent().getClassName());
	}
}
