/*
 * Shows the feature named by Home.currentFeature within Home.currentCategory: its title,
 * description, colours, an optional background and an Experience button. The button finds the
 * feature's slot among the four categories of three features and starts the matching experience
 * for a result under Constants.EXPERIENCE_REQUEST. When the experience returns, onActivityResult
 * reads its "command" extra: "home" moves to Home, and "menu" finishes this screen so the screen
 * that started it shows again. Both statics must be set before this screen is created.
 */
package com.fenraro.samsunggear;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenraro.samsunggear.utils.Constants;
import com.fenraro.samsunggear.utils.IntentUtil;
import com.fenraro.samsunggear.utils.IntentUtil_basic;
import com.fenraro.samsunggear.utils.Utils;

/**
 * Describes Home.currentFeature and starts its experience, which hands back a "command" of "home"
 * or "menu".
 */
public class Feature extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feature);
		final String category = Home.currentCategory;
		final String feature = Home.currentFeature;

		TextView title = (TextView) findViewById(R.id.tvFeatureTitle);
		title.setText(Utils.getFeaturetitle(feature));
		title.setTextColor(Utils.getCategoryColor(this, category));

		TextView contents = (TextView) findViewById(R.id.tvFeatureContents);
		contents.setText(Home.gearData.getCategoryModel(category).getFeaturesModel(feature).Content);
		contents.setTextColor(Utils.getCategoryContentsColor(this, category));

		// A value of -1 means the feature has no picture of its own, so the layout keeps the
		// background it already has.
		int background = Utils.getFeatureBackgroundImage(feature);
		if (background != -1) {
			findViewById(R.id.layoutFeature).setBackgroundResource(background);
		}

		View experience = findViewById(R.id.btnExperience);
		experience.setBackgroundResource(Utils.getExperienceButtonImage(category));
		experience.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(getExperienceIntent(category, feature), Constants.EXPERIENCE_REQUEST);
			}
		});

		findViewById(R.id.btnHome).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.moveActivity(Feature.this, Home.class);
			}
		});
	}

	/**
	 * The experience of the feature's slot in the catalogue, category by category.
	 */
	private Intent getExperienceIntent(String category, String feature) {
		// The slot is category index times three plus feature index. For example, the second
		// feature of the third category (c = 2, f = 1) gives 2 * 3 + 1 = 7, the widget experience.
		// If two entries match, the later one wins. If none match, the slot stays 0, which the
		// switch sends to the same default as a real slot 0.
		int slot = 0;
		for (int c = 0; c < 4; c++) {
			for (int f = 0; f < 3; f++) {
				if (Home.gearData.getCategoryModel(c).Title.equals(category)
						&& Home.gearData.getCategoryModel(c).getFeaturesModel(f).Title.equals(feature)) {
					slot = c * 3 + f;
				}
			}
		}
		// Slot 0 has no case of its own and takes the default branch with the other unmatched
		// slots.
		switch (slot) {
		case 1: return IntentUtil.makeStylishClockFace(this);
		case 2: return IntentUtil_basic.make360vr(this, category, feature);
		case 3: return IntentUtil.makeFullRichUserInterafce(this);
		case 4: return IntentUtil.makeMessaging(this);
		case 5: return IntentUtil.makeBriefVoiceCall(this);
		case 6: return IntentUtil.makeStandaloneFeatures(this);
		case 7: return IntentUtil.makeWidget(this);
		case 8: return IntentUtil.makeVoice(this);
		case 9: return IntentUtil.makePedometer(this);
		case 10: return IntentUtil.makeExercise(this);
		case 11: return IntentUtil.makeSensor(this);
		default: return IntentUtil.makeIntuitiveUserInterafce(this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results from other requests are ignored, as are results that were not RESULT_OK, for
		// example when the experience closed without calling setResult, and results with no
		// intent.
		if (requestCode != Constants.EXPERIENCE_REQUEST || resultCode != RESULT_OK || data == null) {
			return;
		}
		String command = data.getStringExtra("command");
		if ("home".equals(command)) {
			Utils.moveActivity(this, Home.class);
		} else if ("menu".equals(command)) {
			finish();
		}
	}
}
