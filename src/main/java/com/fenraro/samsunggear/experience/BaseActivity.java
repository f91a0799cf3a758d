package com.fenraro.samsunggear.experience;

import android.app.Activity;
import android.content.Intent;

/**
 * Base of the experience screens: goHome and goMenu hand a "command" extra back to the Feature
 * screen that started the experience, and close it.
 */
public abstract class BaseActivity extends Activity {

	protected void goHome() {
		Intent resultIntent = new Intent();
		resultIntent.putExtra("command", "home");
		// RESULT_OK is required: Feature ignores any other result code.
		setResult(Activity.RESULT_OK, resultIntent);
		finish();
	}

	/**
	 * "menu" makes Feature finish too, so the user lands back on the category menu.
	 */
	protected void goMenu() {
		Intent resultIntent = new Intent();
		resultIntent.putExtra("command", "menu");
		setResult(Activity.RESULT_OK, resultIntent);
		finish();
	}
}
