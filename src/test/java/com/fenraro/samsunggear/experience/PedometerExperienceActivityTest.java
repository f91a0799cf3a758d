/*
 * Robolectric tests walk PedometerExperienceActivity through its intro popup, seek-bar levels,
 * timed animation steps and end overlay, checking visibility, text and progress after each input.
 * Two helpers simulate a finger lifting off the seek bar and advance the main looper's clock, so
 * delayed work runs only when a test asks.
 */
package com.fenraro.samsunggear.experience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;

import com.fenraro.samsunggear.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PedometerExperienceActivityTest {

	/**
	 * setProgress alone does not fire onStopTrackingTouch, so the listener captured by the shadow
	 * is invoked by hand to mimic letting go.
	 */
	static void release(PedometerExperienceActivity activity, int progress) {
		activity.seekbar.setProgress(progress);
		shadowOf(activity.seekbar).getOnSeekBarChangeListener().onStopTrackingTouch(activity.seekbar);
	}

	/**
	 * Runs every main-looper task posted with a delay that falls within the next ms milliseconds.
	 */
	static void later(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void popupLevelsAndTheEndOverlay() {
		PedometerExperienceActivity activity = Robolectric.buildActivity(PedometerExperienceActivity.class).setup().get();
		assertEquals(View.VISIBLE, activity.popup.getVisibility());
		// While the intro popup is up, the home button must not finish the activity.
		activity.btn_home.performClick();
		assertFalse(activity.isFinishing());

		activity.popup_ok.performClick();
		assertEquals(View.INVISIBLE, activity.popup.getVisibility());
		assertEquals("START", activity.time.getText().toString());
		assertTrue(activity.content.getDrawable() instanceof AnimationDrawable);
		later(2600);
		assertEquals(View.VISIBLE, activity.touch.getVisibility());

		// A release at 40 is expected to move to level 1 and set the bar to 50.
		release(activity, 40);
		assertEquals(1, activity.index);
		assertEquals(50, activity.seekbar.getProgress());
		assertEquals(View.INVISIBLE, activity.touch.getVisibility());

		// A release at 90 is expected to set the bar to 100 and lock it.
		release(activity, 90);
		assertEquals(100, activity.seekbar.getProgress());
		assertFalse(activity.seekbar.isEnabled());
		later(1100);
		assertEquals("Start :10 minutes", activity.time.getText().toString());
		assertEquals(View.INVISIBLE, activity.end.getVisibility());
		// The end overlay appears only after about 4100 ms in total, not at 1100 ms.
		later(3000);
		assertEquals(View.VISIBLE, activity.end.getVisibility());
		activity.btn_menu.performClick();
		assertFalse(activity.isFinishing());

		activity.end_again.performClick();
		assertEquals(View.VISIBLE, activity.popup.getVisibility());
		assertTrue(activity.seekbar.isEnabled());
	}

	@Test
	public void backTogglesTheOverlayAndHeaderButtonsHandCommandsBack() {
		PedometerExperienceActivity activity = Robolectric.buildActivity(PedometerExperienceActivity.class).setup().get();
		activity.popup_ok.performClick();
		// Each back press flips the end overlay, shown then hidden.
		activity.onBackPressed();
		assertEquals(View.VISIBLE, activity.end.getVisibility());
		activity.onBackPressed();
		assertEquals(View.INVISIBLE, activity.end.getVisibility());
		activity.btn_menu.performClick();
		// The menu button reports "menu" to the caller through the result intent's command extra.
		assertEquals("menu", shadowOf(activity).getResultIntent().getStringExtra("command"));
	}
}
