/*
 * Plays a scripted demo on a watch mock-up, read from a raw JSON resource named by the "scenario"
 * extra. init parses the titles, colours, button images and an ordered list of Scene objects,
 * scales their coordinates and links each scene to the next. goToFirst shows scene zero through
 * change. change swaps the watch image, translate slides the current image to a second position,
 * and end shows the end panel. scene_post_process then wires the next trigger, sets up the
 * indicator, head overlays and description, and plays sound and vibration. The activity owns
 * mPlayer and passes each new player to Telephone; timer runs Delay triggers.
 */
package com.fenraro.samsunggear.experience;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenraro.samsunggear.R;
import com.fenraro.samsunggear.model.Scene;
import com.fenraro.samsunggear.model.SceneListener;
import com.fenraro.samsunggear.utils.GeneralUtil;
import com.fenraro.samsunggear.utils.Telephone;

import java.util.ArrayList;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExperienceActivity extends ExperienceBaseActivity implements
		SceneListener {
	/**
	 * Scenes in script order; index 0 is shown first.
	 */
	ArrayList<Scene> scenes;
	Handler handler;
	TextView description;
	MediaPlayer mPlayer;
	Telephone telephone;
	FrameLayout watch;
	ImageView buffer, watch_head, watch_head2;
	View watch_cover;
	/**
	 * Runs Delay-trigger tasks; goToFirst replaces it so that tasks scheduled in an earlier run
	 * are discarded.
	 */
	Timer timer;
	/**
	 * True only when onPause paused a playing sound.
	 */
	boolean soundPaused;
	/**
	 * JSON coordinates are multiplied by 0.95 before density scaling, e.g. x 200 becomes 190.
	 */
	static final float SCALE_FACTOR = 0.95f;
	/**
	 * Added, after scaling by density, to the indicator position computed in scene_post_process.
	 */
	static final int INDICATOR_OFFSET_X = 23;
	static final int INDICATOR_OFFSET_Y = 57;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exp);
		init();
		// init must run first, because goToFirst reads scenes and timer.
		goToFirst();
	}

	@Override
	void goToFirst() {
		// If no scene parsed, nothing is shown.
		if (scenes.size() > 0) {
			if (timer != null) {
				timer.cancel();
			}
			timer = new Timer();
			// A null current scene means there is no earlier image to remove.
			change(null, scenes.get(0));
		}
	}

	@Override
	protected void init() {
		super.init();

		description = (TextView) findViewById(R.id.description);
	    GeneralUtil.setBoldFont(description);
		// The player is still null here; scene_post_process passes each new player to Telephone
		// later.
		telephone = new Telephone(this, mPlayer);
		timer = new Timer();
		scenes = new ArrayList<Scene>();
		handler = new Handler();
		watch = (FrameLayout) findViewById(R.id.watch);
		buffer = (ImageView) findViewById(R.id.image_buffer);
		watch_head = (ImageView) findViewById(R.id.watch_head);
		watch_head2 = (ImageView) findViewById(R.id.watch_head2);
		watch_cover = findViewById(R.id.watch_cover);
		String scenario = getIntent().getStringExtra("scenario");
		int scenario_id = getResources().getIdentifier(scenario, "raw",
				getPackageName());
		String json = GeneralUtil.getStringFromResourse(this, scenario_id);
		// A required key that is missing makes getString or getInt throw, which stops parsing;
		// scenes added before the failure are kept and then linked.
		try {
			JSONObject obj = new JSONObject(json);
			
			GeneralUtil.setTextViewString(this, obj.getString("title"),title);
			GeneralUtil.setTextViewString(this, obj.getString("end_title"),end_title);
	        GeneralUtil.setTextViewString(this, obj.getString("end_description"),end_description);
			
			description.setBackgroundResource(getResources().getIdentifier(
					obj.getString("description_bg"), "drawable",getPackageName()));
			title.setTextColor(getResources().getColor(
					getResources().getIdentifier(obj.getString("color"),
							"color", getPackageName())));
			btn_home.setImageResource(getResources().getIdentifier(obj.getString("home"), "drawable", getPackageName()));
			btn_menu.setImageResource(getResources().getIdentifier(obj.getString("menu"), "drawable", getPackageName()));
			
			JSONArray scenesJson = obj.getJSONArray("scenes");
			for (int i = 0; i < scenesJson.length(); i++) {
				JSONObject s = (JSONObject) scenesJson.get(i);
				JSONObject pt = s.getJSONObject("indicator_point");
				// indicator_point is scaled too, e.g. {x:100,y:60} becomes Point(95,57).
				Scene scene = new Scene(
						s.getString("id"),
						s.getString("trigger"),
						s.getString("transition"),
						s.getString("image"),
						new Point((int)(pt.getInt("x") * SCALE_FACTOR),
								(int)(pt.getInt("y") * SCALE_FACTOR)),
						s.getString("indicator_type"),
						s.getString("description"),
						this,
						this);
				// position is the start point and position2 the end point that translate uses.
				if (s.has("position")) {
					scene.x = (s.getJSONObject("position").getInt("x") * SCALE_FACTOR);
					scene.y = (s.getJSONObject("position").getInt("y")* SCALE_FACTOR);
				}
				if (s.has("position2")) {
					scene.x2 = (s.getJSONObject("position2").getInt("x")) * SCALE_FACTOR;
					scene.y2 = (s.getJSONObject("position2").getInt("y")) * SCALE_FACTOR;
				}
				// Any trigger starting with "Delay" must have a "delay" value, or getInt throws.
				if (scene.trigger.startsWith("Delay")) {
					scene.setDelay(s.getInt("delay"));
				}
				if (s.has("sound")) {
					// getIdentifier gives 0 for an unknown name, and later code treats 0 as no
					// sound, buffer or head image.
					scene.sound_id = getResources().getIdentifier(s.getString("sound"), "raw", getPackageName());
				}
				if (s.has("buffer")) {
					scene.image_buffer = getResources().getIdentifier(
							s.getString("buffer"), "drawable", getPackageName());
				}
				if (s.has("vertical")) {
					scene.isVertical = s.getBoolean("vertical");
				}
				if (s.has("head")) {
					scene.image_head = getResources().getIdentifier(
							s.getString("head"), "drawable", getPackageName());
				}
				if (s.has("head2")) {
					scene.image_head2 = getResources().getIdentifier(
							s.getString("head2"), "drawable", getPackageName());
				}
				if (s.has("vibration")) {
					scene.hasVibration = s.getBoolean("vibration");
				}
				scenes.add(scene);
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		// Links each scene to its successor; this loop sets no next scene for the last one.
		for (int i = 0; i < scenes.size() - 1; i++) {
			scenes.get(i).setNextScene(scenes.get(i + 1));
		}

	}

	@Override
	protected void onPause() {
		if (mPlayer != null && mPlayer.isPlaying()) {
			mPlayer.pause();
			soundPaused = true;
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Only a sound that onPause paused starts again; a finished one stays finished.
		if (mPlayer != null && !mPlayer.isPlaying() && soundPaused) {
			mPlayer.start();
		}
		soundPaused = false;
		super.onResume();
	}

	@Override
	public void change(Scene current, Scene next) {
		for (int i = 0; i < watch.getChildCount(); i++) {
			if (watch.getChildAt(i) != indicator
					&& watch.getChildAt(i) != watch_head
					&& watch.getChildAt(i) != buffer
					&& watch.getChildAt(i) != watch_head2) {
				watch.removeViewAt(i);
			}
		}
		if (next.image_buffer != 0) {
			buffer.setImageResource(next.image_buffer);
			buffer.setVisibility(View.VISIBLE);
		} else {
			buffer.setVisibility(View.INVISIBLE);
		}
		View view = next.getView();
		// An UNSPECIFIED measure gives the image's natural size, which sets the aspect ratio.
		view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		int h = view.getMeasuredHeight();
		int w = view.getMeasuredWidth();
		// fit the scene image to the watch screen, keeping its aspect ratio
		int mw = (int)((float) w / h * WATCH_HEIGHT * density);
		int mh = (int)((float) h / w * WATCH_WIDTH * density);

		if (next.isVertical) {
			// Vertical scenes fill the watch width with a matching height; others fill the height.
			// Index 1 draws the image above the first child.
			watch.addView(view, 1, new ViewGroup.LayoutParams((int)(WATCH_WIDTH*density), mh));
		} else {
			watch.addView(view, 1, new ViewGroup.LayoutParams(mw, (int)(WATCH_HEIGHT*density)));
		}

		scene_post_process(next);
		if (current != null)
			current.removeImageView();

	}

	@Override
	public void translate(Scene current) {
		final View v = current.getView();

		v.setX((current.x * density));
		v.setY((current.y * density));

		if (current.image_buffer != 0) {
			buffer.setImageResource(current.image_buffer);
			buffer.setVisibility(View.VISIBLE);
		} else {
			buffer.setVisibility(View.INVISIBLE);
		}

		if (current.image_head2 != 0) {
			watch_head2.setImageResource(current.image_head2);
			watch_head2.setVisibility(View.VISIBLE);
		} else {
			watch_head2.setVisibility(View.INVISIBLE);
		}
		// One animator moves x and y together.
		ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(
				v,
				PropertyValuesHolder.ofFloat("x", ((current.x2 * density))),
				PropertyValuesHolder.ofFloat("y", ((current.y2 * density))));
		anim.setDuration(SCROLL_DURATION);
		anim.addListener(new AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				indicator.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				scene_post_process(current.nextScene);
				buffer.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}

		});
		anim.start();

		// The next scene receives the same ImageView, so it continues from the slid image rather
		// than a new one.
		current.nextScene.setView((ImageView) current.getView());
	}

	/**
	 * With true, the head overlay is shown straight away. With false, it is hidden after a 1000 ms
	 * sleep on a background thread, so an overlay shown just before stays up for about a second.
	 */
	void setHeadThread(final boolean visible) {
		if (visible) {
			new Thread() {
				public void run() {
					runOnUiThread(new Runnable() {
						@SuppressLint("NewApi")
						@Override
						public void run() {
							watch_head.setVisibility(View.VISIBLE);
						}
					});
				}
			}.start();
		} else {
			new Thread() {
				public void run() {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					runOnUiThread(new Runnable() {
						@SuppressLint("NewApi")
						@Override
						public void run() {
							watch_head.setVisibility(View.INVISIBLE);
						}
					});
				}
			}.start();
		}

	}

	@Override
	public void end() {
		end.setVisibility(View.VISIBLE);
	}

	/**
	 * Earlier listeners are cleared first, so a previous scene's trigger cannot fire again.
	 */
	private void scene_post_process(Scene scene) {
		indicator.setOnTouchListener(null);
		indicator.setOnLongClickListener(null);
		watch_cover.setOnTouchListener(null);

		// The touch box is widened for horizontal swipe animations and made taller for vertical
		// ones.
		int ind_w = INDICATOR_TOUCH_WIDTH;
		int ind_h = INDICATOR_TOUCH_HEIGHT;

		if (scene.trigger.equals("LongClick")) {
			indicator.setOnLongClickListener(scene.longClickListener);
		} else if (scene.trigger.equals("Delay")) {
			timer.schedule(scene.getDelayTask(), scene.getDelay());
		} else {
			// Swipe triggers listen on the whole watch cover; other touch triggers listen on the
			// indicator only.
			if (scene.trigger.startsWith("Swipe"))
				watch_cover.setOnTouchListener(scene.touchListener);
			else
				indicator.setOnTouchListener(scene.touchListener);
			
			if (scene.indicator_type.equals("animation_swipe_right_left") || scene.indicator_type.equals("animation_swipe_left_right")) {
				ind_w = INDICATOR_SWIPE_WIDTH;
			}else if (scene.indicator_type.equals("animation_swipe_bottom_top") || scene.indicator_type.equals("animation_swipe_top_bottom") ||
					  scene.indicator_type.equals("animation_swipe_top_bottom2") || scene.indicator_type.equals("animation_swipe_bottom_top2")) {
				ind_h = INDICATOR_SWIPEUP_HEIGHT;
			}
		} 
		// Centres the box on the scene point, e.g. x 95 with box width W gives (95 − W/2 + 23) ×
		// density.
		indicator.setX((scene.indicator_point.x * density - ind_w * density / 2)
				+ INDICATOR_OFFSET_X * density);
		indicator.setY((scene.indicator_point.y * density - ind_h * density / 2)
				+ INDICATOR_OFFSET_Y * density);
		indicator.getLayoutParams().width = (int) (ind_w * density);
		indicator.getLayoutParams().height = (int) (ind_h * density);
		indicator.requestLayout();

		int drawable_id = getResources().getIdentifier(scene.indicator_type,
				"drawable", getPackageName());
		// The cast assumes that any drawable named after indicator_type is an animation list.
		if (drawable_id != 0) {
			indicator.setBackgroundResource(drawable_id);
			((AnimationDrawable) indicator.getBackground()).start();
		}

		if (scene.indicator_type.equals("empty")) {
			indicator.setVisibility(View.INVISIBLE);
		} else {
			indicator.setVisibility(View.VISIBLE);
		}

		if (scene.image_head != 0) {
			watch_head.setImageResource(scene.image_head);
			watch_head.setVisibility(View.VISIBLE);
			// The head overlay comes up and then hides after about a second.
			setHeadThread(false);
		} else {
			watch_head.setVisibility(View.INVISIBLE);
		}
		if (scene.image_head2 != 0) {
			watch_head2.setImageResource(scene.image_head2);
			watch_head2.setVisibility(View.VISIBLE);
		} else {
			watch_head2.setVisibility(View.INVISIBLE);
		}
		if(description != null) {
			GeneralUtil.setTextViewString(this, scene.description, description);
		}
	    // The previous scene's sound is stopped and released, and Telephone is told, before any
	    // new sound starts.
	    if (mPlayer != null) {
	        mPlayer.stop();
	        mPlayer.release();
	        mPlayer = null;
	        telephone.setMediaPlayer(mPlayer);
	    }
	    if (scene.sound_id != 0) {
	    	mPlayer = MediaPlayer.create(this, scene.sound_id); 
	    	telephone.setMediaPlayer(mPlayer);
	    	mPlayer.start();
	    }
	    if(scene.hasVibration) {
	    	Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			// A 200 ms pulse.
			v.vibrate(200);
	    }
	}

	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    // Cancelling the timer drops pending Delay triggers, so none fires after the activity is
	    // destroyed.
	    timer.cancel();
	    telephone.stopListening();
	    if (mPlayer != null) {
	        mPlayer.stop();
	        mPlayer.release();
	        mPlayer = null;
	        telephone.setMediaPlayer(mPlayer);
	    }
	}

	@Override
	public void onBackPressed() {
		if (end.getVisibility() == View.VISIBLE) {
			end.setVisibility(View.INVISIBLE);
		} else {
			end.setVisibility(View.VISIBLE);
		}
	}
}
