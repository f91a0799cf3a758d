/*
 * Represents one step of a gesture-driven sequence: an image, the gesture that advances it and the
 * transition to report. Dragging moves the image along the trigger's axis, and on release the
 * scene either reports to its SceneListener or animates back. A long press or a delay task
 * advances without a gesture. Scenes chain through nextScene, and a null nextScene ends the
 * sequence.
 */
package com.fenraro.samsunggear.model;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.TimerTask;

public class Scene { 
	public String trigger;
	public String id;
	public String transition;
	private int image;
	public int image_head, image_head2;
	public String description;
	public boolean isVertical = false;
	public boolean hasVibration = false;
	public float x, y;
	
	private float img_x, img_y;
	private float start_x, start_y;

	public float x2, y2; 
	
	public int image_buffer;
	public int sound_id;
	public Point indicator_point;
	public String indicator_type;
	ImageView imageView;
	Context context;
	SceneListener listener;
	
	public Scene nextScene;
	private int delay_ms;
	
	public void removeImageView() {
		imageView = null;
	}
	
	public Scene(String id, String trigger, String transition, String image_name, Point indicator_point, String indicator_type, String description, SceneListener listener, Context context) {
		this.id = id;
		this.trigger = trigger;
		this.transition = transition;
		// Resolves the drawable by name at run time; getIdentifier returns 0 when no such drawable
		// exists.
		this.image = context.getResources().getIdentifier(image_name, "drawable", context.getPackageName());
		this.description = description;
		this.indicator_point = indicator_point;
		this.indicator_type = indicator_type;
		this.context = context;
		this.listener = listener;
	}
	
	public void setNextScene(Scene nextScene) {
		this.nextScene = nextScene;
	}
	
	public int getDelay() {
		return delay_ms;
	}
	public void setDelay(int delay) {
		delay_ms = delay;
	}
	
	/**
	 * A long press advances regardless of trigger or transition: it calls change with the next
	 * scene, or end when there is none.
	 */
	public View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
		
		@Override
		public boolean onLongClick(View arg0) {
			if (Scene.this.nextScene == null)
				listener.end();
			else
				listener.change(Scene.this, Scene.this.nextScene);
			return false;
		}
		
	};
	
	public View.OnTouchListener touchListener = new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent evt) {
			boolean doIt = false;
			switch (evt.getAction()) {
			case MotionEvent.ACTION_CANCEL:
				break;
			case MotionEvent.ACTION_DOWN:
				// Records both the finger and image positions, so dragging and the snap-back are
				// measured from where the gesture began.
				start_x = evt.getX();
				start_y = evt.getY();
				img_x = imageView.getX();
				img_y = imageView.getY();
				// consume the down event so the rest of the gesture is delivered
				return true;
			case MotionEvent.ACTION_OUTSIDE:
				break;
			case MotionEvent.ACTION_MOVE:
				float diff_x = evt.getX() - start_x; 
				float diff_y = evt.getY() - start_y; 
				// Horizontal triggers drag only x, and vertical triggers only y; Click does not
				// drag.
				if (trigger.equals("SwipeRight") || trigger.equals("SwipeLeft")) { 
					imageView.setX(img_x + diff_x);
				} else if (trigger.equals("SwipeUp") || trigger.equals("SwipeDown")) {
					imageView.setY(img_y + diff_y);
				}
					
				break;
			case MotionEvent.ACTION_UP:
				// With no next scene, any release ends the sequence before the thresholds are
				// checked.
				if (nextScene == null) {
					listener.end();
					return false;
				}
				diff_x = evt.getX() - start_x; 
				diff_y = evt.getY() - start_y;
				
				Log.i("ss", String.valueOf(diff_x));
				
				// A swipe needs more than 100 pixels of travel. SwipeRight and SwipeUp fire on
				// negative movement and SwipeLeft and SwipeDown on positive, so a diff_x of -150
				// fires SwipeRight.
				if (trigger.equals("SwipeRight")) {
					if (diff_x < -100)
						doIt = true;
				} else if (trigger.equals("SwipeLeft")) {
					if (diff_x > 100)
						doIt = true;
				} else if (trigger.equals("SwipeUp")) {
					if (diff_y < -100)
						doIt = true;
				} else if (trigger.equals("SwipeDown")) {
					if (diff_y > 100)
						doIt = true;
				}
				else if (trigger.equals("Click")) {
					doIt = true;
				}
				
				// A release that did not fire slides the image back to its recorded start over 200
				// ms.
				if (!doIt) {
					ObjectAnimator pvhRX = ObjectAnimator.ofPropertyValuesHolder(
							imageView,
				            PropertyValuesHolder.ofFloat("x", img_x)
				            ,PropertyValuesHolder.ofFloat("y", img_y)
				            );
					pvhRX.setDuration(200);
					pvhRX.start();
				}
				
				break;
			default:
				break;
			}
			
			// Only translate and change are reported; any other transition leaves the gesture
			// without effect.
			if (doIt) {
				if (transition.equals("translate")) {
					listener.translate(Scene.this);
				} else if (transition.equals("change")) {
					listener.change(Scene.this, Scene.this.nextScene);
				}
			}
			
			return false;
		}
	};
	
	public View getView() {
		// The view is created once and reused until removeImageView clears it, while x and y are
		// reapplied on every call.
		if (imageView == null) {
			imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setImageResource(image);
		}
		imageView.setX(x);
		imageView.setY(y);
		
		return imageView;
	}
	
	public void setView(ImageView imageView) {
		this.imageView = imageView;
	}

	/**
	 * Timer runs tasks off the UI thread, so the work is posted with runOnUiThread, which needs
	 * context to be an Activity. The task advances like a fired gesture, or ends when nextScene is
	 * null.
	 */
	public TimerTask getDelayTask() {
		return new TimerTask() {
			@Override
			public void run() {
				((Activity) context).runOnUiThread(new Runnable() {
					public void run() {
						if (nextScene != null) {
							if (transition.equals("translate")) {
								listener.translate(Scene.this);
							} else if (transition.equals("change")) {
								listener.change(Scene.this, Scene.this.nextScene);
							}
						} else {
							listener.end();
						} 
					}
				});
			}
		};
	}
	
}
