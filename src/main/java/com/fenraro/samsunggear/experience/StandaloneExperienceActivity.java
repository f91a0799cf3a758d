/*
 * Drives a walkthrough of five panels placed side by side in one wide background image. A panel is
 * chosen either by tapping one of five icons or with left and right buttons that wrap around.
 * Every control sets the shared index and calls move. initOnFocusChanged builds the horizon list
 * of panel positions and selects the first one. changeToHorizon sizes the background from horizon,
 * so horizon must be filled before it runs.
 */
package com.fenraro.samsunggear.experience;

import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenraro.samsunggear.R;
import com.fenraro.samsunggear.utils.ImageUtil;

import java.util.ArrayList;

public class StandaloneExperienceActivity extends IntuitiveExperienceActivity {
	ImageView nike, news, health, music, navigator;
	ViewGroup standalone;
	TextView textBottom;		
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		INDEX_START_HOR = 0;
		shouldReturnToBase = false;
		shouldShowHome = false;
		title.setText(getResources().getString(R.string.title_standalone));
		title_sub.setText(getResources().getString(R.string.standalone_desc));
		title.setText(getResources().getString(R.string.title_standalone));
		
		maskLeft.setVisibility(View.INVISIBLE);
		maskRight.setVisibility(View.INVISIBLE);
		arrow.setVisibility(View.INVISIBLE);
		description.setVisibility(View.INVISIBLE);
		buffer.setVisibility(View.VISIBLE);
		title.setTextColor(getResources().getColor(R.color.colorFeaturesContents));
		title_sub.setTextColor(getResources().getColor(R.color.colorFeaturesContents));
		description2.setTextColor(getResources().getColor(R.color.colorFeaturesContents));
		description2.setVisibility(View.VISIBLE);

		end_description.setText(getResources().getString(R.string.category_leading));
		end_title.setText(getResources().getString(R.string.title_standalone));
		
		nike = (ImageView) findViewById(R.id.nike);
		news = (ImageView) findViewById(R.id.news);
		health = (ImageView) findViewById(R.id.health);
		music = (ImageView) findViewById(R.id.music);
		navigator = (ImageView) findViewById(R.id.navigator);
		
		standalone = (ViewGroup) findViewById(R.id.standalone);
		standalone.setVisibility(View.VISIBLE);
		textBottom = (TextView) findViewById(R.id.textBottom);
		textBottom.setTextColor(getResources().getColor(R.color.colorFeaturesContents));
		textBottom.setText(R.string.standalone_navigator_hint);
		// Each icon's listener sets index to its panel's position in horizon (0 to 4, the order
		// built in initOnFocusChanged). move then updates both the view and the highlight.
		nike.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				index = 0;
				move();
			}
		});
		news.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				index = 1;
				move();
			}
		});
		
		health.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				index = 2;
				move();
			}
		});
		
		music.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				index = 3;
				move();
			}
		});
		
		navigator.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				index = 4;
				move();
			}
		});
		
		leftButton.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.VISIBLE);
		
		btn_home.setImageResource(R.drawable.xml_btn_home_feature);
		btn_menu.setImageResource(R.drawable.xml_btn_menu_feature);
		
		// Wraps backward: from index 0 a tap jumps to horizon.size() - 1, which is 4 with five
		// panels. Both arrow listeners read horizon, so they depend on initOnFocusChanged having
		// filled it.
		leftButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				index--;
				if (index < 0)
					index = horizon.size() - 1;
				move();
			}
		});
		
		// Wraps forward: from index 4 a tap returns to 0.
		rightButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				index++;
				if (index > horizon.size() - 1)
					index = 0;
				move();
			}
		});
	}
	
	/**
	 * Calls the superclass first, then clears all five icon selections and selects only the one
	 * for index. For 0 to 4 exactly one icon ends up highlighted, and the navigator hint shows
	 * only at index 4.
	 */
	@Override
	protected void move() {
		super.move();
		setArrows();
		
		news.setSelected(false);
		nike.setSelected(false);
		music.setSelected(false);
		navigator.setSelected(false);
		health.setSelected(false);
		
		if (index == 0) {
			textBottom.setVisibility(View.INVISIBLE);
			nike.setSelected(true);
		} else if (index == 1) {
			textBottom.setVisibility(View.INVISIBLE);
			news.setSelected(true);
		} else if (index == 2) {
			textBottom.setVisibility(View.INVISIBLE);
			health.setSelected(true);
		} else if (index == 3) {
			textBottom.setVisibility(View.INVISIBLE);
			music.setSelected(true);
		} else if (index == 4) {
			textBottom.setVisibility(View.VISIBLE);
			navigator.setSelected(true);
		}
	}
	
	/**
	 * Keeps left and right visible and hides the top button; it runs at setup and after each move.
	 */
	protected void setArrows() {
		rightButton.setVisibility(View.VISIBLE);
		leftButton.setVisibility(View.VISIBLE);
		topButton.setVisibility(View.INVISIBLE);
	}
	
	
	/**
	 * gap_width must be set before the positions are built, because each x offset is (watch_width
	 * + gap_width) * i * density. For example, with watch_width 200 and density 2, panel 3 sits at
	 * 333 * 3 * 2 = 1998 pixels.
	 */
	protected void initOnFocusChanged() {
		initVars();
		gap_width = 133;
		buffer.getLayoutParams().height = (int) (10 * density);
		buffer.invalidate();
		
		horizon = new ArrayList<Scene2>();
		horizon.add(new Scene2(new Point((int) ((watch_width + gap_width) * 0
				* density), 0), getResources().getString(R.string.standalone_nike), 0,
				R.drawable.standalone_ind_1));
		horizon.add(new Scene2(new Point((int) ((watch_width + gap_width) * 1
				* density), 0), getResources().getString(R.string.standalone_news), 0,
				R.drawable.standalone_ind_2));
		horizon.add(new Scene2(new Point((int) ((watch_width + gap_width) * 2
				* density), 0), getResources().getString(R.string.standalone_health), 0,
				R.drawable.standalone_ind_3));
		horizon.add(new Scene2(new Point((int) ((watch_width + gap_width) * 3
				* density), 0), getResources().getString(R.string.standalone_music), 0,
				R.drawable.standalone_ind_4));
		horizon.add(new Scene2(new Point((int) ((watch_width + gap_width) * 4
				* density), 0), getResources().getString(R.string.standalone_navigator), 0,
				R.drawable.standalone_ind_5));
		
		// index is forced to 0 after goToFirst, and move runs so the first icon is highlighted
		// from the start.
		setArrows();
		goToFirst();
		index = 0;
		move();
	}

	/**
	 * Builds the strip image only on the first call. mw covers n panels and n - 1 gaps: five
	 * panels with watch_width 200 and density 2 give 5 * 666 - 266 = 3064 pixels. Adding at child
	 * position 0 draws the image beneath the other children of space. The top mask ends at
	 * offset_y, and the bottom mask starts one scaled watch height lower. Every call resets index.
	 */
	@Override
	protected void changeToHorizon(boolean flag) {
		if (imageView == null) {
			imageView = new ImageView(this);
			int mw = (int) (horizon.size()
					* ((watch_width + gap_width) * density) - gap_width * density);
			imageView.setImageBitmap(ImageUtil.decodeSampledBitmapFromResource(
					getResources(), R.drawable.standalone, mw,
					(int) (watch_height * density)));
			space.addView(imageView, 0, new ViewGroup.LayoutParams(mw,
					(int) (watch_height * density)));
	
			maskTop.getLayoutParams().height = offset_y;
			maskTop.invalidate();
	
			ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) maskBottom
					.getLayoutParams();
			p.setMargins(0, (int) (offset_y + watch_height * density), 0, 0);
			maskBottom.requestLayout();
		}
		index = INDEX_START_HOR;
	}

}
