/*
 * Builds the menu screen for the category held in Home.currentCategory: background, picture,
 * coloured title, description and three buttons labelled with the category's first three features.
 * It reads the static Home.gearData, so Home must have loaded the catalogue and a category must be
 * chosen before this screen is created. A feature button starts the Feature screen through
 * IntentUtil_basic.makeFeature with both titles, and the home button goes back to Home.
 */
package com.fenraro.samsunggear;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenraro.samsunggear.model.CategoryModel;
import com.fenraro.samsunggear.utils.IntentUtil_basic;
import com.fenraro.samsunggear.utils.Utils;

/**
 * The feature menu of Home.currentCategory.
 */
public class Category extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category);
		// Copied into a final local so that the click listeners below use the category this screen
		// was built with, even if the shared static changes later.
		final String category = Home.currentCategory;
		CategoryModel model = Home.gearData.getCategoryModel(category);

		findViewById(R.id.layoutCategory).setBackgroundResource(Utils.getCategoryBackgroundImage(category));
		((ImageView) findViewById(R.id.lmageViewCategory)).setImageResource(Utils.getCategoryModelBackground(category));

		TextView title = (TextView) findViewById(R.id.tvCategoryTitle);
		title.setText(category);
		title.setTextColor(Utils.getCategoryColor(this, category));
		((LinearLayout.LayoutParams) findViewById(R.id.titleWeight).getLayoutParams()).weight = Utils.getCategoryContentsWeight(category);

		TextView contents = (TextView) findViewById(R.id.tvCategoryContents);
		contents.setText(model.Content);
		contents.setTextColor(Utils.getCategoryContentsColor(this, category));

		// Button i shows feature i of the model, so the buttons follow catalogue order: features
		// 0, 1 and 2.
		int[] buttons = { R.id.btnFeature1, R.id.btnFeature2, R.id.btnFeature3 };
		for (int i = 0; i < buttons.length; i++) {
			// Declared inside the loop so each listener captures its own title rather than the
			// last one.
			final String feature = model.getFeaturesModel(i).Title;
			Button button = (Button) findViewById(buttons[i]);
			button.setText(feature);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(IntentUtil_basic.makeFeature(Category.this, category, feature));
				}
			});
		}

		findViewById(R.id.btnHome).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.moveActivity(Category.this, Home.class);
			}
		});
	}
}
