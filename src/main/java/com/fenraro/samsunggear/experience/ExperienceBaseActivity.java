/*
 * Sets up the views and controls shared by the watch demo screens. init() stores the display
 * density, looks up the indicator, the title, the two navigation buttons and the end panel, hides
 * that panel and wires the click handlers. Because views are found by id, init needs the content
 * view to be set first. The home and menu buttons act only while the end panel is hidden. The
 * panel's own buttons navigate at any time, and its again button hands the reset to the subclass
 * through goToFirst.
 */
package com.fenraro.samsunggear.experience;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenraro.samsunggear.R;
import com.fenraro.samsunggear.utils.GeneralUtil;

public abstract class ExperienceBaseActivity extends BaseActivity  {
	float density;
	ImageView indicator;
	TextView title;
	ImageView btn_home;
	ImageView btn_menu;
	
	View end;
	Button end_menu,end_again,end_home;
	TextView end_title,end_description;
	
	static final int WATCH_HEIGHT  = 210;
	static final int WATCH_WIDTH = 167;
	static final int INDICATOR_SWIPE_WIDTH = 170;
	static final int INDICATOR_SWIPE_HEIGHT = 50;
	static final int INDICATOR_SWIPEUP_WIDTH =50;
	static final int INDICATOR_SWIPEUP_HEIGHT = 200;
	static final int INDICATOR_TOUCH_WIDTH = 50;
	static final int INDICATOR_TOUCH_HEIGHT = 50;
	static final int SCROLL_DURATION = 100;
	FrameLayout space;
	
	protected void init() {
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		// Scale factor from layout units to pixels, kept for subclasses to size views; at density
		// 2.0 a 100-unit size becomes 200 pixels.
		density = outMetrics.density;
	
		indicator = (ImageView) findViewById(R.id.indicator);
		title = (TextView) findViewById(R.id.title);

		end =  findViewById(R.id.end);
		end_again =  (Button)findViewById(R.id.end_again);
		end_home =  (Button)findViewById(R.id.end_home);
		end_menu =  (Button)findViewById(R.id.end_menu);
		end_title =  (TextView)findViewById(R.id.end_title);
		end_description =  (TextView)findViewById(R.id.end_description);
		end_title.setTextScaleX(1f);
		end_description.setTextScaleX(1f);
		// Starts hidden; the home and menu listeners read this visibility as the flag for whether
		// the demo is still running.
		end.setVisibility(View.INVISIBLE);
		
		btn_menu = (ImageView) findViewById(R.id.btn_menu);
		btn_home = (ImageView) findViewById(R.id.btn_home);
		btn_home.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				// Taps are ignored while the end panel shows, so only the panel's own buttons can
				// navigate then.
				if (end.getVisibility() == View.INVISIBLE) {
					goHome();
				}
			}
		});
		
		btn_menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (end.getVisibility() == View.INVISIBLE) {
					goMenu();
				}
			}
		});

		end_menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				goMenu();
			}
		});
		end_again.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Resets the demo before hiding the panel, so the panel goes away over a restarted
				// scene.
				goToFirst();				
				end.setVisibility(View.INVISIBLE);
				
			}
		});
		end_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				goHome();				
			}
		});
		
		GeneralUtil.setBoldFont(title);
		GeneralUtil.setBoldFont(end_description);
		GeneralUtil.setBoldFont(end_home);
		GeneralUtil.setBoldFont(end_again);
		GeneralUtil.setBoldFont(end_menu);
	}
	
	/**
	 * Subclasses return the demo to its starting scene here; it runs when the end panel's again
	 * button is tapped.
	 */
	abstract void goToFirst();
}
