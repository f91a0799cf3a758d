/*
 * Tests IntuitiveExperienceActivity and its subclasses FullRich, Voice and Standalone, through
 * buttons and drags on the space view. The intuitive screen must step through a horizontal strip
 * clamped at both ends and open a vertical strip from home. FullRich and Voice pages must wrap,
 * Standalone icons must jump to their own page and selection, and home and menu must hand back
 * their commands. Each screen is started with window focus granted, and each action is followed by
 * idling the main looper.
 */
package com.fenraro.samsunggear.experience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fenraro.samsunggear.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntuitiveExperienceActivityTest {

	/**
	 * Bounded so one helper can start the base screen or any of its subclasses and return the
	 * concrete type.
	 */
	static <T extends IntuitiveExperienceActivity> T start(Class<T> type) {
		return Robolectric.buildActivity(type).setup().windowFocusChanged(true).get();
	}

	static String text(IntuitiveExperienceActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Clicks all the given times first and idles only once, so the clicks take effect together
	 * with anything they post.
	 */
	static void click(IntuitiveExperienceActivity activity, int id, int times) {
		for (int i = 0; i < times; i++) {
			activity.findViewById(id).performClick();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The swipe always starts at x = 150; y sets the starting height. As the vertical test shows,
	 * a drag starting at y = 50 is ignored while one at y = 150 is taken.
	 */
	static void swipe(IntuitiveExperienceActivity activity, float y, float dx, float dy) {
		View space = activity.findViewById(R.id.space);
		long t = SystemClock.uptimeMillis();
		space.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, y, 0));
		space.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 150 + dx, y + dy, 0));
		space.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 150 + dx, y + dy, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void intuitiveStepsThroughTheStripAndClampsAtBothEnds() {
		IntuitiveExperienceActivity activity = start(IntuitiveExperienceActivity.class);
		// The screen opens on the home page, index 5.
		assertEquals(5, activity.index);
		assertEquals("This is the home screen.", text(activity, R.id.description));

		// Six steps right from 5 would reach 11 but stop at 9, the last horizontal page.
		click(activity, R.id.button_right, 6);
		assertEquals(9, activity.index);
		assertEquals("Widgets are on the right.", text(activity, R.id.description));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.home_indicator).getVisibility());
		click(activity, R.id.home_indicator, 1);
		assertEquals(5, activity.index);

		// Seven steps left from 5 stop at 0.
		click(activity, R.id.button_left, 7);
		assertEquals(0, activity.index);
		assertEquals("Notifications are on the left.", text(activity, R.id.description));

		// Dragging the finger left by 150 px moves the index right, from 0 to 1.
		swipe(activity, 50, -150, 0);
		assertEquals(1, activity.index);
		swipe(activity, 50, 200, 0);
		assertEquals(1, activity.index);
	}

	@Test
	public void theVerticalStripOpensFromHomeAndReturnsOnSwipeDownOrHomeIndicator() {
		IntuitiveExperienceActivity activity = start(IntuitiveExperienceActivity.class);
		// A top press on the home page switches to the vertical strip.
		click(activity, R.id.button_top, 1);
		assertFalse(activity.isHorizon);
		assertEquals("Apps are below the home screen.", text(activity, R.id.description));
		// Index 3 is where repeated top presses stop.
		click(activity, R.id.button_top, 5);
		assertEquals(3, activity.index);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.home_indicator).getVisibility());
		click(activity, R.id.home_indicator, 1);
		assertTrue(activity.isHorizon);
		assertEquals(5, activity.index);

		// Dragging 310 px up from y = 50 changes nothing, while the same drag from y = 150 opens
		// the vertical strip. Another drag up steps to index 1 and a drag down to 0. A further
		// drag down at 0 returns to the home page at index 5.
		swipe(activity, 50, 0, -310);
		assertTrue(activity.isHorizon);
		swipe(activity, 150, 0, -310);
		assertFalse(activity.isHorizon);
		swipe(activity, 150, 0, -310);
		assertEquals(1, activity.index);
		swipe(activity, 150, 0, 150);
		assertEquals(0, activity.index);
		swipe(activity, 150, 0, 150);
		assertTrue(activity.isHorizon);
		assertEquals(5, activity.index);
	}

	@Test
	public void fullRichAndVoiceWrapAtBothEnds() {
		FullRichExperienceActivity fullRich = start(FullRichExperienceActivity.class);
		assertEquals("Read a message.", text(fullRich, R.id.description2));
		// One left press from the first page wraps around to the last page.
		click(fullRich, R.id.button_left, 1);
		assertEquals("Look at a reminder.", text(fullRich, R.id.description2));
		click(fullRich, R.id.button_right, 1);
		assertEquals("Read a message.", text(fullRich, R.id.description2));

		VoiceExperienceActivity voice = start(VoiceExperienceActivity.class);
		assertEquals(View.VISIBLE, voice.findViewById(R.id.imgTop).getVisibility());
		assertEquals("Say a command.", text(voice, R.id.description2));
		click(voice, R.id.button_left, 1);
		assertEquals("Ask for the weather.", text(voice, R.id.description2));
		// After one step left, two steps right land one page past the starting page.
		click(voice, R.id.button_right, 2);
		assertEquals("Dictate a message.", text(voice, R.id.description2));
	}

	@Test
	public void standaloneIconsJumpToTheirPageAndOnlyNavigatorShowsTheHint() {
		StandaloneExperienceActivity activity = start(StandaloneExperienceActivity.class);
		assertTrue(activity.nike.isSelected());
		assertEquals("Run tracking", text(activity, R.id.description2));

		// Tapping an icon jumps to its page and moves the selection to it. The hint text stays
		// hidden except on the navigator page.
		click(activity, R.id.music, 1);
		assertEquals("Music player", text(activity, R.id.description2));
		assertTrue(activity.music.isSelected());
		assertFalse(activity.nike.isSelected());
		assertEquals(View.INVISIBLE, activity.textBottom.getVisibility());

		click(activity, R.id.navigator, 1);
		assertEquals(View.VISIBLE, activity.textBottom.getVisibility());
		click(activity, R.id.button_right, 1);
		assertTrue(activity.nike.isSelected());
		click(activity, R.id.button_left, 1);
		assertTrue(activity.navigator.isSelected());
	}

	@Test
	public void homeAndMenuHandTheirCommandsBack() {
		StandaloneExperienceActivity activity = start(StandaloneExperienceActivity.class);
		// btn_home and btn_menu leave their command in the result intent stored by setResult.
		click(activity, R.id.btn_home, 1);
		assertEquals("home", shadowOf(activity).getResultIntent().getStringExtra("command"));
		FullRichExperienceActivity fullRich = start(FullRichExperienceActivity.class);
		click(fullRich, R.id.btn_menu, 1);
		assertEquals("menu", shadowOf(fullRich).getResultIntent().getStringExtra("command"));
	}
}
