/*
 * Shows a device image that the user turns with a seek bar, in two colour variants. Seek bar
 * progress picks a numbered frame drawable, which is looked up by name at runtime. Two seek bars
 * mirror each other, and only the bar for the current variant is visible. The colour buttons set
 * isBlueDevice and rerun init, which redraws the frame, the background, the button states and the
 * seek bars. Back and home finish the activity with a RESULT_OK intent whose "command" extra says
 * which was pressed.
 */
package com.fenraro.samsunggear.experience;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.fenraro.samsunggear.R;

@SuppressLint("ResourceAsColor")
public class Exp360VR extends Activity{
	private String TAG = "Exp360VR";
	Context context;
	LinearLayout layout360vr;
	ImageButton btnBlue, btnWhite;
	ImageButton btn_back, btn_home;
	Typeface typeface_regular;
	ImageView imageDevice;
	TextView tvScriptList;
	SeekBar seekRotation_blue, seekRotation_white;
	
	/**
	 * Selects the variant: the frame name prefix, the background colour, the back and home icon
	 * style, the highlighted colour button and the visible seek bar.
	 */
	boolean isBlueDevice; 
	/**
	 * Set in imageChange and read later by the runnable it posts, so the UI applies the latest
	 * computed name and colour.
	 */
	String imageResourceFileName = "";
	boolean isChecking;
	int backgroundColor = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exp_360vr);
		context = this;
		
		typeface_regular = Typeface.createFromAsset(getAssets(), "samsung_rg.ttf");

		((TextView)findViewById(R.id.tvTitle)).setTypeface(typeface_regular);
		
		layout360vr = (LinearLayout)findViewById(R.id.layout360vr);
		btn_back = (ImageButton)findViewById(R.id.btnBack);
		btn_back.setOnClickListener(mButtonClick);
		
		btn_home = (ImageButton)findViewById(R.id.btnHome);
		btn_home.setOnClickListener(mButtonClick);
		
		btnBlue = (ImageButton)findViewById(R.id.btnBlue);
		btnBlue.setOnClickListener(mButtonClick);
		
		btnWhite = (ImageButton)findViewById(R.id.btnWhite);
		btnWhite.setOnClickListener(mButtonClick);

		imageDevice = (ImageView)findViewById(R.id.imageDevice);
		
		seekRotation_blue = (SeekBar)findViewById(R.id.seekRotation_blue);
		seekRotation_white = (SeekBar)findViewById(R.id.seekRotation_white);
		
		// the two seek bars mirror each other; only one is visible at a time
		seekRotation_blue.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override public void onStopTrackingTouch(SeekBar arg0) { }
			@Override public void onStartTrackingTouch(SeekBar arg0) { }
			@Override
			public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
				// Setting the other bar's progress fires its listener, which sets this bar to the
				// same value; that value has not changed, so the bars do not bounce back and
				// forth.
				seekRotation_white.setProgress(progress);
				imageChange();
			}
		});
		seekRotation_white.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override public void onStopTrackingTouch(SeekBar arg0) { }
			@Override public void onStartTrackingTouch(SeekBar arg0) { }
			@Override
			public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
					seekRotation_blue.setProgress(progress);
					imageChange();
			}
		});
		
		// Starts on the blue variant at the bars' initial progress.
		isBlueDevice = true;
		init();
	}
	
	/**
	 * Called at startup and after every colour switch; the frame index is kept, because only the
	 * variant changes.
	 */
	private void init() {
		imageChange();
		othersChange();
	}
	
	/**
	 * Either bar gives the same progress, since the two are mirrored. Progress 7 gives the suffix
	 * "07" and progress 12 gives "12", so one-digit frames get a leading zero.
	 */
	private void imageChange() {
		int imageNumber = seekRotation_white.getProgress();
		// drawable names use a two-digit frame index, e.g. gear_s_blue_05
		if (isBlueDevice) {
			backgroundColor = Color.parseColor("#FFe6e6e6");
			imageResourceFileName = "gear_s_blue_" + (imageNumber < 10 ? "0" + imageNumber : imageNumber);
		}else {
			backgroundColor = Color.parseColor("#FF242424");
			imageResourceFileName = "gear_s_white_" + (imageNumber < 10 ? "0" + imageNumber : imageNumber);
		}

		// The view updates run on the UI thread through runOnUiThread, so both views change in the
		// same posted step.
		new Thread() {
			public void run() {
				runOnUiThread(new Runnable()
				{ 
					@Override
					public void run() {
						try {
							layout360vr.setBackgroundColor(backgroundColor);
							// getIdentifier resolves the computed name against a fixed package
							// name, so the frame drawables must exist under exactly these names.
							imageDevice.setImageResource(context.getResources().getIdentifier(imageResourceFileName, "drawable", "com.fenraro.samsunggear"));
						} catch (Exception e) {  }
					}
				}); 
			}
		}.start();
	}
	
	/**
	 * The light background of the blue variant gets gray back and home icons, and the dark
	 * background of the white variant gets white ones; the chosen colour button shows its "on"
	 * image.
	 */
	private void othersChange() {
		new Thread() {
			public void run() {
				runOnUiThread(new Runnable()
				{ 
					@Override
					public void run() {
						try {
							if (isBlueDevice) {
								btn_back.setImageResource(R.drawable.xml_btn_menu_gray);
								btn_home.setImageResource(R.drawable.xml_btn_home_gray);
								btnWhite.setBackgroundResource(R.drawable.white_off);
								btnBlue.setBackgroundResource(R.drawable.blue_on);
								setSeekbar();
							}else {
								btn_back.setImageResource(R.drawable.xml_btn_menu_white);
								btn_home.setImageResource(R.drawable.xml_btn_home_white);
								btnWhite.setBackgroundResource(R.drawable.white_on);
								btnBlue.setBackgroundResource(R.drawable.blue_off);
								setSeekbar();
							}
						}
						catch (Exception e) {
						}
					}
		        });
			}
		}.start();
	}
	
	/**
	 * Swapping visibility keeps the rotation, because the hidden bar already holds the same
	 * progress.
	 */
	private void setSeekbar() {
		if (isBlueDevice) {
			seekRotation_white.setVisibility(View.GONE);
			seekRotation_blue.setVisibility(View.VISIBLE);
		}else {
			seekRotation_blue.setVisibility(View.GONE);
			seekRotation_white.setVisibility(View.VISIBLE);
		}
	}
	
	private OnClickListener mButtonClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btnHome:
				goHome();
				break;
			case R.id.btnBack:
				goMenu();
				break;
			case R.id.btnBlue:
				// Colour buttons change only the variant flag, and init redraws everything from
				// it.
				isBlueDevice = true;
				init();
				break;
			case R.id.btnWhite:
				isBlueDevice = false;
				init();
				break;
			}
		}
	};
	
	/**
	 * Hands "home" back to the launching activity as the result, then closes this one.
	 */
	protected void goHome() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("command", "home");
        setResult(Activity.RESULT_OK,resultIntent);
        finish();
    }
	
	/**
	 * Same as goHome, with the command "menu".
	 */
	protected void goMenu() {
	    Intent resultIntent = new Intent();
	    resultIntent.putExtra("command", "menu");
	    setResult(Activity.RESULT_OK,resultIntent);
	    finish();
	}
}
