/*
 * Resolves the activity that the manifest registers for MAIN with category LAUNCHER in this
 * package, expecting exactly one. It starts that activity under Robolectric with the same intent a
 * launcher would send. It then walks the window's view tree, collects every visible, non-empty
 * text, prints the texts and asserts that they are the four category titles in order.
 */
package com.fenraro.samsunggear;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a launcher would: the manifest's MAIN/LAUNCHER activity, under Robolectric,
 * and prints the texts that its first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void launcherShowsTheFourCategories() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
		assertEquals(1, found.size());
		// activityInfo.name is the fully qualified class name, and asSubclass fails at once if
		// that class is not an Activity.
		Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, main).setup().get();

		List<String> texts = new ArrayList<String>();
		collectTexts(activity.getWindow().getDecorView(), texts);
		System.out.println("Started " + launcher.getSimpleName() + ":");
		for (String text : texts) {
			System.out.println("  " + text);
		}
		// The whole list is compared through its toString, so any extra visible text on the
		// screen, or a different order, fails the test.
		assertEquals("[Stylish Design, Advanced Communicator, Leading Features, Personal Monitor]", texts.toString());
	}

	/**
	 * Depth-first and pre-order. A view that is INVISIBLE or GONE is skipped together with all its
	 * children. Buttons are TextViews, so their labels are collected too.
	 */
	static void collectTexts(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
