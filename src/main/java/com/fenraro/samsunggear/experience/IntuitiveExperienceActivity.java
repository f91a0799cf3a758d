/*
 * Runs an interactive demo that slides a long horizontal strip image and a tall vertical image
 * behind a fixed watch-sized window inside the space layout. Views and listeners are wired in
 * init() from onCreate. Layout-dependent sizes, the scene lists and the start position wait until
 * the window gains focus, since only then does space have a measured size. Buttons, swipes and the
 * home indicator all change the shared index and call move() or changeToHorizon(). Each move goes
 * through translate(), which refreshes the text and arrows and animates the active image so the
 * chosen scene's origin lines up with the window. After each move, setHead() shows an overlay for
 * the current scene and setHeadThread() hides it a second later.
 */
package com.fenraro.samsunggear.experience;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenraro.samsunggear.R;
import com.fenraro.samsunggear.utils.GeneralUtil;
import com.fenraro.samsunggear.utils.ImageUtil;

import java.util.ArrayList;

public class IntuitiveExperienceActivity extends ExperienceBaseActivity{

	/**
	 * Position in whichever scene list is active, horizon or vertical. Both modes share it, so
	 * every mode switch must reset it to that mode's start index.
	 */
	int index;
	/**
	 * Horizontal mode starts on the sixth scene, which has no head overlay. Scenes 0 to 4 lie to
	 * its left and 6 to 9 to its right.
	 */
	int INDEX_START_HOR = 5;
	int INDEX_START_VER = 0;
	View whole;
	View buffer;
	FrameLayout space;
	ImageView maskBottom;
	ImageView maskLeft;
	ImageView maskRight;
	ImageView maskTop;
	private ImageView home_indicator;
	ImageView gear;
	TextView description;
	TextView description2;

	TextView title_sub;

	ImageView arrow;
	ImageView watch_head;
	ImageView leftButton;
	ImageView rightButton;
	ImageView topButton;
	ImageView indicator2;


	ImageView imageView;
	ImageView imageViewVertical;

	Handler handler;

	ArrayList<Scene2> horizon;
	ArrayList<Scene2> vertical;

	int space_width;
	int space_height;

	int offset_x;
	int offset_y;
	/**
	 * Resting y for the vertical image, 10 dp below the bottom edge of space, so it sits out of
	 * view until vertical mode slides it up.
	 */
	int vertical_start_y;


	/**
	 * When true, reaching either end of a list blocks touches and returns to the start scene after
	 * 2 s. It defaults to false.
	 */
	boolean shouldReturnToBase = false;
	boolean shouldSideHide = true;
	boolean shouldShowHome = true;
	boolean isHorizon = true;
	/**
	 * Set while a delayed return to the start scene is pending, so the touch listener ignores
	 * input until it finishes.
	 */
	boolean noEvent = false;


	/**
	 * Size of the watch window in dp. It is multiplied by density wherever it becomes pixels.
	 */
	int watch_width = 152;
	int watch_height = 191;

	/**
	 * Horizontal space in dp between neighbouring scenes on the strip, so scene i starts
	 * (152+133)*i dp from the strip's left edge.
	 */
	int gap_width = 133;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exp_intuitive);
		init();
	}

	/**
	 * Setup is repeated on every focus gain, so returning to the activity rebuilds both lists and
	 * resets to the first scene.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus)  {
		super.onWindowFocusChanged(hasFocus);
		if(hasFocus){
			initOnFocusChanged();
		}
	}

	protected void initVars(){
		space_width = space.getWidth(); 
		space_height = space.getHeight();

		// Centres the watch window in space. For example, a width of 1080 px at density 3 gives
		// (1080-456)/2 = 312.
		offset_x = (int) ((space_width-watch_width*density)/2f);
		offset_y = (int) (100 * density);

		// A y just past the bottom of space, used as the hidden resting place of the vertical
		// image.
		vertical_start_y = (int) (space_height+10*density);

		watch_head.setX(offset_x);
		watch_head.setY(offset_y+2);

		watch_head.invalidate();
	}

	/**
	 * The order matters: initVars() must set offsets before the lists and goToFirst() use them,
	 * and goToFirst() needs both lists filled.
	 */
	protected void initOnFocusChanged(){
		initVars();

		horizon = new ArrayList<Scene2>();
		// Each origin is the pixel offset of a scene within the strip. At density 2, scene 5 sits
		// at 285*5*2 = 2850 px, so translate() moves the strip to offset_x - 2850.
		horizon.add(new Scene2(new Point((int) ((watch_width+gap_width)*0*density),0), 
				getResources().getString(R.string.intuitive_2), 
				R.drawable.intuitive_noti_head5, 0));

		horizon.add(new Scene2(new Point((int) ((watch_width+gap_width)*1*density),0),
				getResources().getString(R.string.intuitive_2), 
				R.drawable.intuitive_noti_head4, 0));

		horizon.add(new Scene2(new Point((int) ((watch_width+gap_width)*2*density),0), 
				getResources().getString(R.string.intuitive_2), 
				R.drawable.intuitive_noti_head3, 0));

		horizon.add(new Scene2(new Point((int) ((watch_width+gap_width)*3*density),0), 
				getResources().getString(R.string.intuitive_2), 
				R.drawable.intuitive_noti_head2, 0));

		horizon.add(new Scene2(new Point((int) ((watch_width+gap_width)*4*density),0), 						
				getResources().getString(R.string.intuitive_2),
				R.drawable.intuitive_noti_head1, 0));

		// Scene 5 is the start scene. A drawable id of 0 tells setHead() to show no overlay.
		horizon.add(new Scene2(new Point((int) ((watch_width+gap_width)*5*density),0), 						
				getResources().getString(R.string.intuitive_1), 0, 0));

		horizon.add(new Scene2(new Point((int) ((watch_width+gap_width)*6*density),0), 						
				getResources().getString(R.string.intuitive_3), R.drawable.intuitive_head1, 0));

		horizon.add(new Scene2(new Point((int) ((watch_width+gap_width)*7*density),0), 						
				getResources().getString(R.string.intuitive_3), R.drawable.intuitive_head2, 0));


		horizon.add(new Scene2(new Point((int) ((watch_width+gap_width)*8*density),0), 						
				getResources().getString(R.string.intuitive_3),R.drawable.intuitive_head3,  0));

		horizon.add(new Scene2(new Point((int) ((watch_width+gap_width)*9*density),0), 						
				getResources().getString(R.string.intuitive_3), R.drawable.intuitive_head4, 0));





		vertical = new ArrayList<Scene2>();
		// Vertical scenes step down one watch height each, except the last, which moves only 105
		// dp further so the image's lower end shows.
		vertical.add(new Scene2(new Point(0,(int) (watch_height*density*0f)), 
				getResources().getString(R.string.intuitive_4), 0, 0));
		vertical.add(new Scene2(new Point(0,(int) (watch_height*density*1f)), 
				getResources().getString(R.string.intuitive_4), 0, 0));
		vertical.add(new Scene2(new Point(0,(int) (watch_height*density*2f)), 
				getResources().getString(R.string.intuitive_4), 0, 0));
		vertical.add(new Scene2(new Point(0,(int) (watch_height*density*2f+105*density)), 
				getResources().getString(R.string.intuitive_4), 0, 0));




		goToFirst();
	}

	//WATCH FIRST ENTRANCE
	@Override
	void goToFirst(){
		// The current mode picks the start index and list. The position is set instantly, without
		// animation.
		if(isHorizon){
			index = INDEX_START_HOR;
			changeToHorizon(true);
			translate(horizon.get(index).origin, false);
		}
		else{
			index = INDEX_START_VER;
			changeToHorizon(false);
			translate(vertical.get(index).origin,false);
		}
		// The overlay for the start scene appears now and is hidden one second later.
		setHead();
		setHeadThread(false);
	}

	/**
	 * Places view v so that point p of its image sits at the window's top-left corner. The text
	 * and arrows change at once, while the head overlay and bottom mask follow only when an
	 * animated move ends.
	 */
	void translate(Point p, boolean animation){ //ImageView minus offset points
		View v = ((isHorizon)?imageView:imageViewVertical);

		setDescription();
		setArrows();

		if(animation){
			ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(v,
					PropertyValuesHolder.ofFloat("x", (offset_x-(float)p.x)),
					PropertyValuesHolder.ofFloat("y", (offset_y-(float)p.y)));
			anim.setDuration(SCROLL_DURATION);
			anim.start();
			// The listener is attached after start(), but the end callback still comes on a later
			// frame when the scroll finishes.
			anim.addListener(new Animator.AnimatorListener() {

				@Override
				public void onAnimationStart(Animator animation) {
				}

				@Override
				public void onAnimationRepeat(Animator animation) {

				}

				@Override
				public void onAnimationEnd(Animator animation) {
					setHead();

					// The bottom mask is hidden only on the horizontal start scene.
					if(isHorizon){
						if(index != INDEX_START_HOR)
							maskBottom.setVisibility(View.VISIBLE);
						else
							maskBottom.setVisibility(View.INVISIBLE);
					}
					setHeadThread(false);
				}

				@Override
				public void onAnimationCancel(Animator animation) {

				}
			});
		}
		else{
			// Without animation the image jumps straight to the target, so no end callback runs
			// and the head overlay is left as it was.
			v.setX((float)offset_x-(float)p.x);
			v.setY((float)offset_y-(float)p.y);
		}
	}

	/**
	 * Both overlays are hidden first, so a scene with id 0, or vertical mode, leaves them off.
	 */
	void setHead(){	
		watch_head.setVisibility(View.INVISIBLE);
		indicator2.setVisibility(View.INVISIBLE);
		if(isHorizon){
			int d = horizon.get(index).indicator;	
			if(d!=0){
				watch_head.setVisibility(View.VISIBLE);
				watch_head.setImageResource(d);
			}

			d = horizon.get(index).indicator2;
			if(d!=0){
				indicator2.setVisibility(View.VISIBLE);
				indicator2.setImageResource(d);
			}
		}	
	}

	/**
	 * With true, watch_head is shown on the UI thread right away. With false, a background thread
	 * waits 1 s and then hides it, so the overlay stays visible for about a second after each
	 * settled move.
	 */
	void setHeadThread(boolean visible){
		if(visible){
			new Thread(){

				@Override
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
		}
		else{
			new Thread(){
				@Override
				public void run() {
					try {
						// The sleep runs on a plain thread, so the UI thread is never blocked. The
						// view change is posted back with runOnUiThread, because views may only be
						// touched there.
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					runOnUiThread(new Runnable() {
						@Override
						@SuppressLint ("NewApi")
						public void run() {
							watch_head.setVisibility(View.INVISIBLE);
						}
					});
				}
			}.start();
		}
	}

	/**
	 * Both text views always get the same string from the active list's current scene.
	 */
	void setDescription(){
		String description_text = (isHorizon)?horizon.get(index).description:vertical.get(index).description;
		description.setText(description_text);
		description2.setText(description_text);

	}



	/**
	 * Switches mode, creating both images on first use. Horizontal mode jumps the strip to scene 5
	 * and slides the vertical image off-screen below. Vertical mode slides the vertical image up
	 * into the window at index 0. It reads horizon.size(), so the lists must already exist.
	 */
	protected void changeToHorizon(boolean isHorizon_temp){
		isHorizon = isHorizon_temp;
		setHead();

		if(imageView==null){
			imageView = new ImageView(this);

			// The strip is exactly as long as all scenes minus one trailing gap. At density 2 with
			// 10 scenes: 10*570 - 266 = 5434 px.
			int mw = (int) (horizon.size()*((watch_width+gap_width)*density) - gap_width * density);

			imageView.setImageBitmap(
					ImageUtil.decodeSampledBitmapFromResource(getResources(), R.drawable.intuitive_horizon, mw, (int) (watch_height * density)));
			// Inserting at index 0 draws the strip before every other child of space, and the
			// vertical image goes in at index 1, just above it.
			space.addView(imageView, 0, new ViewGroup.LayoutParams(mw, (int) (watch_height * density)));

			// The top mask covers everything above the window and the bottom mask starts right
			// under it, so only the watch area of the images shows.
			maskTop.getLayoutParams().height = offset_y;
			maskTop.invalidate();

			ViewGroup.MarginLayoutParams p =(ViewGroup.MarginLayoutParams) maskBottom.getLayoutParams();
			p.setMargins(0, (int)(offset_y+watch_height*density), 0, 0);
			maskBottom.requestLayout();
		}

		if(imageViewVertical==null){
			imageViewVertical = new ImageView(this);
			imageViewVertical.setImageResource(R.drawable.intuitive_vertical);
			// measure(0, 0) asks with an UNSPECIFIED spec, giving the drawable's own size in
			// pixels.
			imageViewVertical.measure(0, 0);      
			int h = imageViewVertical.getMeasuredHeight();
			int w = imageViewVertical.getMeasuredWidth();

			// Keeps the image's aspect ratio at the watch's width. For example, an intrinsic
			// 300x900 at density 2 gives 900/300*304 = 912 px tall.
			int mh = (int) ((float)h/w*watch_width*density);


			imageViewVertical.setY(vertical_start_y);
			imageViewVertical.setX(offset_x);
			space.addView(imageViewVertical,1, new ViewGroup.LayoutParams((int)(watch_width*density), mh));
		}



		if(isHorizon){
			index = INDEX_START_HOR;
			translate(horizon.get(index).origin, false);
			// The vertical image slides back to its hidden place below space. The bottom mask is
			// hidden only once it has left the window.
			ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(imageViewVertical,
					PropertyValuesHolder.ofFloat("x", (float) offset_x),
					PropertyValuesHolder.ofFloat("y", (float)vertical_start_y));
			anim.setDuration(SCROLL_DURATION);
			anim.start();
			anim.addListener(new Animator.AnimatorListener() {

				@Override
				public void onAnimationStart(Animator animation) {
				}

				@Override
				public void onAnimationRepeat(Animator animation) {
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					maskBottom.setVisibility(View.INVISIBLE);
				}

				@Override
				public void onAnimationCancel(Animator animation) {
				}
			});	
			imageView.setVisibility(View.VISIBLE);
		}
		else{
			// Index resets before the slide, so the text and arrows set at the end of this method
			// show vertical scene 0.
			index = INDEX_START_VER;
			ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(imageViewVertical,
					PropertyValuesHolder.ofFloat("x", (float)offset_x),
					PropertyValuesHolder.ofFloat("y", (float)offset_y));
			anim.setDuration(SCROLL_DURATION);
			anim.start();
			maskBottom.setVisibility(View.VISIBLE);
			anim.addListener(new Animator.AnimatorListener() {

				@Override
				public void onAnimationStart(Animator animation) {
				}

				@Override
				public void onAnimationRepeat(Animator animation) {
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					// The strip is hidden only after the vertical image has covered the window.
					if(shouldSideHide)
						imageView.setVisibility(View.INVISIBLE);
				}

				@Override
				public void onAnimationCancel(Animator animation) {
				}
			});	

		}
		setDescription();
		setArrows();
	}


	/**
	 * Runs from onCreate before layout, so nothing here may depend on view sizes. The scene lists
	 * do not exist yet and are used only once input arrives.
	 */
	@Override
	protected void init(){
		super.init();
		handler = new Handler();
		gear = (ImageView) findViewById(R.id.gear);

		whole = findViewById(R.id.whole);

		space = (FrameLayout) findViewById(R.id.space);
		watch_head = (ImageView) findViewById(R.id.watch_head);
		maskBottom = (ImageView) findViewById(R.id.mask_bottom);
		maskLeft = (ImageView) findViewById(R.id.mask_left);
		maskRight = (ImageView) findViewById(R.id.mask_right);
		maskTop = (ImageView) findViewById(R.id.mask_top);


		title.setText(getResources().getString(R.string.title_intuitive));

		title_sub= (TextView) findViewById(R.id.title_sub);
		title_sub.setText(getResources().getString(R.string.intuitive_desc));

		description = (TextView) findViewById(R.id.description);
		description2 = (TextView) findViewById(R.id.description2);
		arrow = (ImageView) findViewById(R.id.arrow);
		buffer = findViewById(R.id.buffer);

		leftButton = (ImageView) findViewById(R.id.button_left);
		rightButton = (ImageView) findViewById(R.id.button_right);
		topButton = (ImageView) findViewById(R.id.button_top);
		indicator2 = (ImageView) findViewById(R.id.indicator2);
		home_indicator = (ImageView) findViewById(R.id.home_indicator);


		home_indicator.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(isHorizon){
					index = INDEX_START_HOR;
					translate(horizon.get(INDEX_START_HOR).origin,true);
				}
				else{
					// In vertical mode it scrolls back to the first vertical scene and then leaves
					// for horizontal mode, where index becomes 5 again.
					index = INDEX_START_VER;
					translate(vertical.get(INDEX_START_VER).origin,true);

					changeToHorizon(true);
					setArrows();
				}
				home_indicator.setVisibility(View.INVISIBLE);
			}
		});

		buffer.setVisibility(View.VISIBLE);
		buffer.getLayoutParams().height = (int) (5 * density);
		buffer.invalidate();

		end_description.setText(getResources().getString(R.string.category_design));
		end_title.setText(getResources().getString(R.string.title_intuitive));
		GeneralUtil.setBoldFont(end_description);


		arrow.setVisibility(View.GONE);

		leftButton.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.VISIBLE);
		topButton.setVisibility(View.VISIBLE);

		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Going below 0 is undone and nothing moves. The button is hidden at index 0 in
				// any case.
				index--;
				if(index<0){
					index=0;
				}else
					move();
			}
		});

		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Capped at the last horizontal scene, in which case nothing moves.
				index++;
				if(index>horizon.size()-1){
					index=horizon.size()-1;
				}else
					move();
			}
		});

		// In horizontal mode this opens vertical mode. In vertical mode it steps down one scene,
		// and at the last scene move() still runs and shows the home indicator.
		topButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(isHorizon){ //GO VERTICAL
					index = INDEX_START_VER;
					changeToHorizon(false);
					translate(vertical.get(index).origin,false);
				}	

				else{ // VERTICAL
					index++;
					if(index>vertical.size()-1){
						index=vertical.size()-1;
					}
					move();
				}



			}
		});

		GeneralUtil.setBoldFont(title);
		GeneralUtil.setBoldFont(description2);
		GeneralUtil.setBoldFont(description);

		btn_home.setImageResource(R.drawable.xml_btn_home_design);
		btn_menu.setImageResource(R.drawable.xml_btn_menu_design);

		// Dragging moves the active image with the finger, and lifting the finger classifies the
		// gesture and snaps to a scene through move(). Touches are ignored while a timed return is
		// pending or before the strip exists.
		space.setOnTouchListener(new View.OnTouchListener() {

			private float start_x;
			private float start_y;
			private float img_x;
			private float img_y;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				// Returning true for ACTION_DOWN is what makes the later MOVE and UP events of the
				// same gesture come here.
				if(!noEvent && imageView!=null){
					if (action == MotionEvent.ACTION_DOWN) {
						start_x = event.getX();
						start_y = event.getY();
						img_x = imageView.getX();

						if(imageViewVertical != null)
							img_y = imageViewVertical.getY();
						// Consume the down event so the following move/up events arrive here
						return true;
					} else if (action == MotionEvent.ACTION_MOVE) {
						float diff_x = (event.getX()-start_x);
						float diff_y = (event.getY()-start_y);
						//MOVE PICTURE


						if(isHorizon){
							// Horizontal drags follow the finger only if the touch began more than
							// 200 px above the bottom of gear.
							if(start_y<gear.getY()+gear.getHeight()-200)
								imageView.setX(img_x+diff_x);
						}
						else if(imageViewVertical != null){
							imageViewVertical.setY(img_y + diff_y);
						}
						setHead();


					} else if(action == MotionEvent.ACTION_UP) {

						String trigger = "Click";
						float diff_x = (event.getX()-start_x);
						float diff_y = (event.getY()-start_y);

						// Thresholds are raw pixels, not density-scaled, and are checked in this
						// order, so a horizontal swipe wins. For example, dx = -150 with dy = -400
						// counts as SwipeRight. A finger moving left (negative dx) advances the
						// index.
						if(diff_x<-100){
							trigger = "SwipeRight";
						}
						else if(diff_x>300){
							trigger = "SwipeLeft";
						}
						else if(diff_y<-300){
							trigger = "SwipeUp";
							// Only an upward swipe that starts in the band at or below gear's
							// bottom minus 200 px can open vertical mode.
							if(start_y>=gear.getY()+gear.getHeight()-200)
								SwipeUp_App = true;
						}
						else if(diff_y>100){
							trigger = "SwipeDown";
						}




						if(isHorizon){	

							//	MASK	//

							if(index == INDEX_START_HOR){
								maskBottom.setVisibility(View.VISIBLE);

								if(trigger.equals("SwipeUp")){

									// From the start scene, a swipe up from that band switches to
									// vertical mode and skips move(). An upward swipe from
									// elsewhere falls through to move() with the index unchanged.
									if (SwipeUp_App){
										changeToHorizon(false);
										SwipeUp_App = false;
										return true;
									}
								}else{
									if(trigger.equals("SwipeRight")){
										index++;
										if(index>=horizon.size()-1)
											index=horizon.size()-1;

									}else if(trigger.equals("SwipeLeft")){
										index--;
										if(index<=0)
											index=0;

									}
								}

							}
							else{
								maskBottom.setVisibility(View.INVISIBLE);
								if(trigger.equals("SwipeRight")){
									index++;
									if(index>=horizon.size()-1)
										index=horizon.size()-1;

								}else if(trigger.equals("SwipeLeft")){
									index--;
									if(index<=0)
										index=0;

								}
							}

						}
						else{ //Vertical


							// At the first vertical scene a downward swipe returns to horizontal
							// mode. Deeper scenes step back one instead.
							if(index == INDEX_START_VER){
								if(trigger.equals("SwipeUp")){
									index++;

									if(index>=vertical.size()-1)
										index=vertical.size()-1;
								}
								else if(trigger.equals("SwipeDown")){
									changeToHorizon(true);
									return true;
								}
							}else{
								if(trigger.equals("SwipeUp")){
									index++;

									if(index>=vertical.size()-1)
										index=vertical.size()-1;
								}else if(trigger.equals("SwipeDown")){
									index--;

									if(index<=0)
										index=0;
								}
							}
						}

						// Runs after every release, even a plain click. It snaps the dragged image
						// back to the current or newly chosen scene.
						move();
					}
					return false;
				}
				return false;
			}
		});

	}


	/**
	 * Left and right show only in horizontal mode and hide at either end. Top shows throughout
	 * vertical mode.
	 */
	protected void setArrows(){
		//Set all gone and activate what you need
		rightButton.setVisibility(View.INVISIBLE);
		leftButton.setVisibility(View.INVISIBLE);
		topButton.setVisibility(View.INVISIBLE);
		if(isHorizon){
			rightButton.setVisibility(View.VISIBLE);
			leftButton.setVisibility(View.VISIBLE);
			topButton.setVisibility(View.INVISIBLE);

			if(index ==0) {
				leftButton.setVisibility(View.INVISIBLE);
			}
			else if(index == horizon.size()-1){
				rightButton.setVisibility(View.INVISIBLE);
			}

		}
		else{
			topButton.setVisibility(View.VISIBLE);

		}

		// Index 5 can only be reached in horizontal mode, since the vertical list has four scenes,
		// so this reveals the top button on the horizontal start scene.
		if (vertical != null && vertical.size() > 0){
			if (index == INDEX_START_HOR)
				topButton.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Animates to the scene at index and updates arrows, the home indicator and the masks.
	 * Interior scenes hide the home indicator, and the ends of the list show it.
	 */
	protected void move(){ // Based on index
		setArrows();

		if(isHorizon){	
			if(index>0 && index<horizon.size()-1) {
				home_indicator.setVisibility(View.INVISIBLE);
				translate(horizon.get(index).origin, true);
			}
			else{
				translate(horizon.get(index).origin,true);
				if(shouldShowHome) home_indicator.setVisibility(View.VISIBLE);
				// Touches stay blocked for the 2 s before the automatic return to the start scene,
				// and noEvent is cleared only when it runs.
				if(shouldReturnToBase){
					noEvent = true;
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							index = INDEX_START_HOR;
							translate(horizon.get(INDEX_START_HOR).origin,true);
							noEvent = false;
						}
					}, 2000);
				}
			}

			// This is set right away, while the end of the animation in translate() sets the same
			// state again.
			if(index != INDEX_START_HOR)
				maskBottom.setVisibility(View.VISIBLE);
			else
				maskBottom.setVisibility(View.INVISIBLE);
		}
		else{
			// At the last vertical scene the optional timed return goes back to vertical scene 0
			// and then to horizontal mode.
			if(index>=vertical.size()-1) {
				translate(vertical.get(index).origin,true);
				if(shouldShowHome) home_indicator.setVisibility(View.VISIBLE);
				if(shouldReturnToBase){
					noEvent = true;
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							index = INDEX_START_VER;
							translate(vertical.get(INDEX_START_VER).origin,true);

							changeToHorizon(true);
							noEvent = false;
							setArrows();
						}
					}, 2000);
				}
			}
			else {
				home_indicator.setVisibility(View.INVISIBLE);
				translate(vertical.get(index).origin,true);
			}
		}
	}

	//Data container for arraylist
	class Scene2{

		/**
		 * Offset of this scene within its image, in pixels. translate() subtracts it from the
		 * window offsets.
		 */
		Point origin;
		String description;
		/**
		 * Drawable ids for watch_head and indicator2. 0 means setHead() leaves that overlay
		 * hidden.
		 */
		int indicator;
		int indicator2;

		Scene2(Point p, String description_temp, int d, int d2){
			origin = p;
			description = description_temp;
			indicator = d;
			indicator2 = d2;
		}
	}

	/**
	 * Set when an upward swipe starts near the bottom of gear, and cleared when it opens vertical
	 * mode from the horizontal start scene.
	 */
	private boolean SwipeUp_App = false;

}
