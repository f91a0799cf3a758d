/*
 * Runs a pedometer demo with three activity levels, chosen by dragging a seek bar. change()
 * redraws the screen from index: -1 shows the intro popup, 0 the normal level, 1 the inactive
 * level, and 2 the healthy level with a minute counter and the end panel. Every delayed step is
 * posted to one Handler, which change() clears first, so timers from a level that was left never
 * fire on the new one. goHome and goMenu close the activity with a result holding a command
 * string.
 */
package com.fenraro.samsunggear.experience;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenraro.samsunggear.R;
import com.fenraro.samsunggear.utils.GeneralUtil;

public class PedometerExperienceActivity extends BaseActivity {
	float density;
	
	/**
	 * -1 means the intro popup; 0, 1 and 2 are the three levels.
	 */
	int index =0;
	SeekBar seekbar;
	ImageView content,touch;
	TextView time, description;
	
	View end;
	Button end_menu,end_again,end_home;
	TextView end_title,end_description;
	ImageView btn_home;
	ImageView btn_menu;
	
	Handler handler;
	RelativeLayout popup;
	TextView popup_description;
	ImageButton popup_ok;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.acticity_exp_pedometer);
		
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		density = outMetrics.density;
		
		content = (ImageView)findViewById(R.id.content);
		time = (TextView)findViewById(R.id.start_time);
		description = (TextView)findViewById(R.id.description);
		touch = (ImageView)findViewById(R.id.touch);
					
		seekbar = (SeekBar)findViewById(R.id.seekbar);
		// A range of 0 to 100 lets the thresholds at 25 and 75 split the bar into three levels.
		seekbar.setMax(100);
		seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
	        public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
	        }
	        public void onStartTrackingTouch(SeekBar seekBar) {
	        }
	        // The level is applied only on release; for example, letting go at 60 gives index 1,
	        // and change() then snaps the thumb to 50.
	        public void onStopTrackingTouch(SeekBar seekBar) {
	        	Log.i("dd",String.valueOf( seekBar.getProgress()));
	        	 int progress = seekBar.getProgress();
	        	 if(progress < 25){
	        		 index = 0;
	        	 }else if( progress < 75){
	        		 index = 1;
	        	 }else{
	        		 index = 2;
	        	 }
	        	 change();
	        }
	    });

		TextView title = (TextView)findViewById(R.id.title);
		GeneralUtil.setBoldFont(title);
		GeneralUtil.setBoldFont(description);

		end = findViewById(R.id.end);
		end_menu =  (Button)findViewById(R.id.end_menu);
		end_again =  (Button)findViewById(R.id.end_again);
		end_home =  (Button)findViewById(R.id.end_home);
		end_title =  (TextView)findViewById(R.id.end_title);
		end_description =  (TextView)findViewById(R.id.end_description);
		end_title.setTextScaleX(1f);
		end_description.setTextScaleX(1f);
		
		GeneralUtil.setBoldFont(end_again);
		GeneralUtil.setBoldFont(end_home);
		GeneralUtil.setBoldFont(end_menu);
		
		GeneralUtil.setBoldFont((TextView)findViewById(R.id.inactive));
		GeneralUtil.setBoldFont((TextView)findViewById(R.id.normal));
		GeneralUtil.setBoldFont((TextView)findViewById(R.id.healthy));
		
		// Starts hidden; the home and menu buttons and the back key read its visibility.
		end.setVisibility(View.INVISIBLE);
		end_menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				goMenu();
			}
		});
		end_again.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Again goes back to the intro popup, not to a level, and re-enables the seek bar
				// that level 2 disabled.
				index = -1;
				change();
				end.setVisibility(View.INVISIBLE);
				seekbar.setEnabled(true);
			}
		});
		end_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				goHome();				
			}
		});
		
		end_description.setText(getResources().getString(R.string.category_personal));
		end_title.setText(getResources().getString(R.string.title_pedometer));
		GeneralUtil.setBoldFont(end_description);
		
		btn_menu = (ImageView) findViewById(R.id.btn_menu);
		btn_home = (ImageView) findViewById(R.id.btn_home);
		btn_home.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				// Acts only while neither the end panel nor the popup is showing.
				if (end.getVisibility() == View.INVISIBLE&&popup.getVisibility()== View.INVISIBLE) {
					goHome();
				}
			}
		});
		
		btn_menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (end.getVisibility() == View.INVISIBLE&&popup.getVisibility()== View.INVISIBLE) {
					goMenu();
				}
			}
		});
		
		// This is assigned before onCreate returns, so the home and menu listeners above find it
		// set when a click arrives.
		popup = (RelativeLayout)findViewById(R.id.popup);
		popup.setVisibility(View.INVISIBLE);
		popup_description = (TextView)findViewById(R.id.popup_description);
		GeneralUtil.setBoldFont(popup_description);
		popup_ok = (ImageButton)findViewById(R.id.popup_ok);
		popup_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// OK starts the normal level.
				index = 0;
				change();
				end.setVisibility(View.INVISIBLE);
				seekbar.setEnabled(true);
			}
		});
		
		// Must exist before the first change(), which clears it at once.
		handler = new Handler();
		index = -1;
		change();
	}
	
	private void change() {
		// Drops the delayed work of the level being left, so it cannot touch the new one.
		handler.removeCallbacksAndMessages(null);
	    if(index == -1){
	    	popup.setVisibility(View.VISIBLE);
	    }else if(index == 0){
	    	popup.setVisibility(View.INVISIBLE);
	    	seekbar.setProgress(0);
	    	description.setText(getResources().getString(R.string.pedometer_1));
	       	// Takes the animation from a hidden preload view; the cast below needs that drawable
	       	// to be an AnimationDrawable.
	       	content.setImageDrawable(((ImageView)findViewById(R.id.normal_preload)).getDrawable());
	       	
	       	AnimationDrawable anim = (AnimationDrawable) content.getDrawable();
	       	// Stops any cycle still running so that start() runs the animation again.
	       	anim.setVisible(false, true);
	       	anim.start();
	       	time.setText("START");
	       	
	       	touch.setVisibility(View.INVISIBLE);
	       	handler.postDelayed(new Runnable() {
				@Override
				public void run() {
			   		// The touch hint shows after 2.5 s only if the level is still 0.
			   		if (index==0){
				    	touch.setX(130*density);
				    	touch.invalidate();
			       		touch.setVisibility(View.VISIBLE);
			    	}	
				}
			}, 2500);
	    	
	    }else if( index == 1){
	    	seekbar.setProgress(50);
	       	description.setText(getResources().getString(R.string.pedometer_2));
	    	content.setImageResource(R.drawable.pedometer_inactive);
	    	time.setText("");
	    	touch.setVisibility(View.INVISIBLE);
	    	
	    	handler.postDelayed(new Runnable() {
				@Override
				public void run() {
		    		// At density 2 this places the hint at x = 510 px.
		    		touch.setX(255*density);
			    	touch.invalidate();
		       		touch.setVisibility(View.VISIBLE);
				}
			}, 500);
	    	
	    }else if( index==2){
	    	seekbar.setProgress(100);
	    	description.setText(getResources().getString(R.string.pedometer_3));
	    	content.setImageDrawable(((ImageView)findViewById(R.id.healthy_preload)).getDrawable());
	    	
	       	AnimationDrawable anim = (AnimationDrawable) content.getDrawable();
	       	anim.setVisible(false, true);
	       	anim.start();
	       	
	    	time.setText("Start: 0 minutes");
	       	touch.setVisibility(View.INVISIBLE);
	       	
	    	// Counts 0 to 10 minutes, one step every 100 ms, so the text reaches 10 about 1 s in;
	    	// change() cancels these runnables if the level changes.
	    	for (int i = 0;i<11;i++){
	    		final int finalI = i;
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						time.setText("Start :" + String.valueOf(finalI) + " minutes");
					}
				}, i*100);
	    	}
	       	// Locked so the level cannot change while the counter runs; again, the popup's OK and
	       	// the back key re-enable it.
	       	seekbar.setEnabled(false);
	       	
	    	// The end panel appears 4 s in, about 3 s after the counter stops at 10.
	    	handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					end.setVisibility(View.VISIBLE);
				}
			}, 4000);
	    }
	}

	@Override
	protected void goHome() {
		// Passes the command "home" back to the caller as the result, then closes.
		Intent command = new Intent();
		command.putExtra("command", "home");
		setResult(RESULT_OK, command);
		finish();
	}


	@Override
	protected void goMenu() {
		Intent command = new Intent();
		command.putExtra("command", "menu");
		setResult(RESULT_OK, command);
		finish();
	}
	
	@Override
	public void onBackPressed() {
		// Back never leaves the screen; it toggles the end panel, and showing the panel also
		// unlocks the seek bar.
		if(end.getVisibility() == View.VISIBLE){
			end.setVisibility(View.INVISIBLE);
		}else{
			end.setVisibility(View.VISIBLE);
			seekbar.setEnabled(true);
		}
	}
}
