/*
 * Launcher screen. It parses the catalogue into the static gearData and labels four buttons with
 * the titles of categories 0 to 3. A button hands its title to Utils.moveActivity to open the
 * Category screen. Category and Feature read gearData, currentCategory and currentFeature, so
 * these statics are state shared across the app's screens.
 */
package com.fenraro.samsunggear;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.fenraro.samsunggear.model.GearData;
import com.fenraro.samsunggear.utils.IntentUtil_basic;
import com.fenraro.samsunggear.utils.Utils;
import com.fenraro.samsunggear.utils.XmlParser;

/**
 * Launcher screen: loads the catalogue and offers its four categories.
 */
public class Home extends Activity {
	public static GearData gearData;
	public static String currentCategory;
	public static String currentFeature;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		// Parsed again on every onCreate, replacing the instance the other screens read.
		gearData = new XmlParser(this).loadData();

		int[] buttons = { R.id.btnDesign, R.id.btnCommunicator, R.id.btnFeatures, R.id.btnMonitor };
		for (int i = 0; i < buttons.length; i++) {
			final String title = gearData.getCategoryModel(i).Title;
			Button button = (Button) findViewById(buttons[i]);
			button.setText(title);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Utils.moveActivity(Home.this, Category.class, title);
				}
			});
		}
	}

	/**
	 * Back does not call super, so Home stays open and the Exit screen decides whether the app
	 * closes.
	 */
	@Override
	public void onBackPressed() {
		startActivity(IntentUtil_basic.makeExit(this));
	}
}
