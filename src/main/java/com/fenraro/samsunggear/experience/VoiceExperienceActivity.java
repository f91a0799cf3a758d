/*
 * Drives a three-panel horizontal walkthrough over one wide background image, stepped with left
 * and right buttons. The button listeners only change index, and the move override wraps it into
 * range before delegating to the superclass. initOnFocusChanged fills horizon with the three
 * positions and calls goToFirst. changeToHorizon builds the background once, sized from horizon.
 */
package com.fenraro.samsunggear.experience;

import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenraro.samsunggear.R;
import com.fenraro.samsunggear.utils.ImageUtil;

import java.util.ArrayList;

public class VoiceExperienceActivity extends IntuitiveExperienceActivity {
	ViewGroup voice;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		INDEX_START_HOR = 0;
		shouldReturnToBase = false;
		shouldShowHome = false;
		title.setText(getResources().getString(R.string.title_voice));
		title_sub.setText(getResources().getString(R.string.voice_dsc));
		title.setText(getResources().getString(R.string.title_voice));
		
		maskLeft.setVisibility(View.INVISIBLE);
		maskRight.setVisibility(View.INVISIBLE);
		arrow.setVisibility(View.INVISIBLE);
		description.setVisibility(View.INVISIBLE);
		buffer.setVisibility(View.VISIBLE);
		title.setTextColor(getResources().getColor(R.color.colorFeaturesContents));
		title_sub.setTextColor(getResources().getColor(R.color.colorFeaturesContents));
		description2.setTextColor(getResources().getColor(R.color.colorFeaturesContents));
		description2.setVisibility(View.VISIBLE);
		btn_home.setImageResource(R.drawable.xml_btn_home_feature);
		btn_menu.setImageResource(R.drawable.xml_btn_menu_feature);
		ImageView topImage = (ImageView) findViewById(R.id.imgTop);
		topImage.setImageResource(R.drawable.voice_icon);
		topImage.setVisibility(View.VISIBLE);
		
		end_description.setText(getResources().getString(R.string.category_leading));
		end_title.setText(getResources().getString(R.string.title_voice));
		
		leftButton.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.VISIBLE);
		
		// No bounds check is needed here, because move wraps: index 0 minus one becomes the last
		// panel.
		leftButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				index--;
				move();
			}
		});
		
		rightButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				index++;
				move();
			}
		});
		
				
	}
	
	/**
	 * Wraps index before super.move, so with three panels -1 becomes 2 and 3 becomes 0. Values
	 * further out snap to an end rather than wrapping by modulo: for example, 7 becomes 0.
	 */
	@Override
	protected void move() {
		if (index < 0)
			index = horizon.size() - 1;
		else if (index > horizon.size() - 1)
			index = 0;
		
		super.move();
		setArrows();	
	}

	/**
	 * Unlike the standalone screen, this does not call move, so choosing the first position is
	 * left to goToFirst. buffer gets a height of 30 density-scaled pixels.
	 */
	protected void initOnFocusChanged() {
		initVars();
		gap_width = 133;
		buffer.getLayoutParams().height = (int) (30 * density);
		buffer.invalidate();
		
		horizon = new ArrayList<Scene2>();
		horizon.add(new Scene2(new Point((int) ((watch_width + gap_width) * 0
				* density), 0), getResources().getString(R.string.voice_1), 0,
				R.drawable.voice_ind_1));
		horizon.add(new Scene2(new Point((int) ((watch_width + gap_width) * 1
				* density), 0), getResources().getString(R.string.voice_2), 0,
				R.drawable.voice_ind_2));
		horizon.add(new Scene2(new Point((int) ((watch_width + gap_width) * 2
				* density), 0), getResources().getString(R.string.voice_3), 0,
				R.drawable.voice_ind_3));
		
		
		setArrows();
		goToFirst();
	}

	/**
	 * Builds the voice strip only once. With three panels, mw is 3 * (watch_width + gap_width) *
	 * density minus one gap, so no gap trails the last panel. index is reset on every call.
	 */
	@Override
	protected void changeToHorizon(boolean flag) {
		if (imageView == null) {
			imageView = new ImageView(this);
			int mw = (int) (horizon.size()
					* ((watch_width + gap_width) * density) - gap_width * density);
			imageView.setImageBitmap(ImageUtil.decodeSampledBitmapFromResource(
					getResources(), R.drawable.voice_horizon, mw,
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
	
	protected void setArrows() {
		rightButton.setVisibility(View.VISIBLE);
		leftButton.setVisibility(View.VISIBLE);
		topButton.setVisibility(View.INVISIBLE);
	}
}
