/*
 * Drives the real screens under Robolectric from Home through a category menu to a feature. It
 * checks the catalogue texts shown, which experience each feature starts, how experience results
 * route back, and the exit dialog. Each step works by reading the intent the current activity last
 * started and building the next activity from it, so a click must come before each follow.
 */
package com.fenraro.samsunggear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	/**
	 * Takes the next intent the source activity started, checks that it targets the expected
	 * class, then creates and resumes that activity with the same intent so it sees the extras.
	 * The call fails if nothing was started.
	 */
	static <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * The category must be 0 to 3 and the feature 0 to 2; the arrays list the buttons in the order
	 * Home and Category assign catalogue entries to them.
	 */
	static Feature openFeature(int category, int feature) {
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		int[] categories = { R.id.btnDesign, R.id.btnCommunicator, R.id.btnFeatures, R.id.btnMonitor };
		home.findViewById(categories[category]).performClick();
		Category menu = follow(home, Category.class);
		int[] features = { R.id.btnFeature1, R.id.btnFeature2, R.id.btnFeature3 };
		menu.findViewById(features[feature]).performClick();
		return follow(menu, Feature.class);
	}

	@Test
	public void aCategoryShowsItsTitleContentsAndThreeFeatures() {
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		home.findViewById(R.id.btnFeatures).performClick();
		Category category = follow(home, Category.class);
		// The third category button shows this title, so the catalogue must list it at index 2.
		assertEquals("Leading Features", text(category, R.id.tvCategoryTitle));
		assertEquals(home.getColor(R.color.colorFeatures), ((TextView) category.findViewById(R.id.tvCategoryTitle)).getCurrentTextColor());
		assertEquals("More that the watch does on its own.", text(category, R.id.tvCategoryContents));
		assertEquals("Standalone Features", text(category, R.id.btnFeature1));
		assertEquals("Widget Accessibility", text(category, R.id.btnFeature2));
		assertEquals("Voice", text(category, R.id.btnFeature3));

		// This is the second feature of the category, at index 1.
		category.findViewById(R.id.btnFeature2).performClick();
		Feature feature = follow(category, Feature.class);
		assertEquals("Widget Accessibility", text(feature, R.id.tvFeatureTitle));
		assertEquals("Widgets one swipe away.", text(feature, R.id.tvFeatureContents));
		assertEquals("Experience", ((Button) feature.findViewById(R.id.btnExperience)).getText().toString());
	}

	@Test
	public void eachFeatureStartsItsOwnExperience() {
		// Each row is one category and holds a pair per feature: the experience class name with
		// its package stripped, then the "scenario" extra, null when none is sent. Feature f uses
		// columns 2f and 2f+1. For example, c = 1, f = 2 reads columns 4 and 5, ExperienceActivity
		// with raw/brief_voice_call, which is slot 5 in Feature's switch.
		String[][] expected = {
				{ "IntuitiveExperienceActivity", null, "ExperienceActivity", "raw/stylish_clock_faces", "Exp360VR", null },
				{ "FullRichExperienceActivity", null, "ExperienceActivity", "raw/messaging", "ExperienceActivity", "raw/brief_voice_call" },
				{ "StandaloneExperienceActivity", null, "ExperienceActivity", "raw/widget", "VoiceExperienceActivity", null },
				{ "PedometerExperienceActivity", null, "ExperienceActivity", "raw/exercise", "ExperienceActivity", "raw/sensor" } };
		for (int c = 0; c < 4; c++) {
			for (int f = 0; f < 3; f++) {
				Feature feature = openFeature(c, f);
				feature.findViewById(R.id.btnExperience).performClick();
				Intent intent = shadowOf(feature).getNextStartedActivityForResult().intent;
				// The short class name keeps the subpackage, as in ".experience.Exp360VR", and the
				// replace strips it down to "Exp360VR".
				assertEquals(expected[c][2 * f], intent.getComponent().getShortClassName().replace(".experience.", ""));
				assertEquals(expected[c][2 * f + 1], intent.getStringExtra("scenario"));
			}
		}
	}

	@Test
	public void experienceCommandsLeadHomeOrBackToTheMenu() {
		// Category 1, feature 1 is slot 4, the messaging experience.
		Feature feature = openFeature(1, 1);
		feature.findViewById(R.id.btnExperience).performClick();
		Intent home = new Intent().putExtra("command", "home");
		// receiveResult delivers the result to Feature.onActivityResult under the request code
		// used when the experience was started, so the request-code check there passes.
		shadowOf(feature).receiveResult(shadowOf(feature).getNextStartedActivityForResult().intent, Activity.RESULT_OK, home);
		// The "home" command makes Feature start Home.
		follow(feature, Home.class);

		feature.findViewById(R.id.btnExperience).performClick();
		Intent menu = new Intent().putExtra("command", "menu");
		shadowOf(feature).receiveResult(shadowOf(feature).getNextStartedActivityForResult().intent, Activity.RESULT_OK, menu);
		assertTrue(feature.isFinishing());
	}

	@Test
	public void backOnHomeAsksToExit() {
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		home.onBackPressed();
		// Back on Home must start Exit without finishing Home.
		assertFalse(home.isFinishing());
		Exit exit = follow(home, Exit.class);
		assertEquals("Do you want to finish the tour?", text(exit, R.id.tv_finish));
		exit.findViewById(R.id.btn_cancel).performClick();
		assertTrue(exit.isFinishing());

		// A fresh Exit is requested from the same Home, because the first one was finished by
		// cancel.
		home.onBackPressed();
		exit = follow(home, Exit.class);
		exit.findViewById(R.id.btn_exit).performClick();
		assertTrue(exit.isFinishing());
	}
}
