/*
 * Shows four notification scenes as a looping horizontal strip over one wide background image.
 * onCreate restyles the inherited views and wires the left and right buttons to step index and
 * call move. move wraps index so the strip cycles. initOnFocusChanged sizes the buffer and builds
 * the horizon list from density and the gap. move and changeToHorizon read horizon.size(), so they
 * rely on that list. changeToHorizon adds the background image and sizes the masks once, then
 * resets index on every call.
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

public class FullRichExperienceActivity extends IntuitiveExperienceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		INDEX_START_HOR = 0;
		shouldReturnToBase = false;
		shouldShowHome = false;
		title.setText(getResources().getString(R.string.title_fullrich));
		title_sub.setText(getResources().getString(R.string.fullrich_desc));
		
		title.setText(getResources().getString(R.string.title_fullrich));
		
		maskLeft.setVisibility(View.INVISIBLE);
		maskRight.setVisibility(View.INVISIBLE);
		
		arrow.setVisibility(View.INVISIBLE);
		description.setVisibility(View.INVISIBLE);
		buffer.setVisibility(View.VISIBLE);
		
		title.setTextColor(getResources().getColor(R.color.colorCommunicatorContents));
		title_sub.setTextColor(getResources().getColor(R.color.colorCommunicatorContents));
		description2.setTextColor(getResources().getColor(R.color.colorCommunicatorContents));
		description2.setVisibility(View.VISIBLE);
		
		leftButton.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.VISIBLE);

		btn_home.setImageResource(R.drawable.xml_btn_home_communicator);
		btn_menu.setImageResource(R.drawable.xml_btn_menu_communicator);
		
		leftButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				// The index may go to -1 here; move wraps it before anything uses it.
				index--;
				move();
			}
		});
		rightButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				index++;
				move();				
			}
		});
		end_description.setText(getResources().getString(R.string.category_advanced));
		end_title.setText(getResources().getString(R.string.title_fullrich));
		
	}
	
    @Override
	protected void move() {
		// With four scenes, index -1 becomes 3 and index 4 becomes 0, so super.move only ever sees
		// 0 to 3.
		if (index<0){
			index = horizon.size()-1;
		}else if(index > horizon.size()-1){
			index = 0;
		}
		super.move();
		
		// Runs after super.move so both side arrows stay visible whatever the parent set.
		setArrows();
	}

	@Override
	protected void initOnFocusChanged() {
		initVars();
		// Sets the gap again before the scene positions below are computed from it.
		gap_width = 133;
		
		// For example, space_height 1600 px at density 2 gives (1600-590)/2-96 = 409 px of buffer.
		buffer.getLayoutParams().height =  (int)((space_height-295*density)/2-48*density);
		buffer.invalidate();
		 
		horizon = new ArrayList<Scene2>();		
		// Scene i sits at x = i*(watch_width+gap_width)*density; with watch_width 167 and density
		// 2 that is 0, 600, 1200 and 1800 px.
		horizon.add(new Scene2(new Point((int)(0*(watch_width+gap_width)*density),0),getResources().getString(R.string.fullrich_1),R.drawable.general_noti4, R.drawable.fullrich_ind_1));
		horizon.add(new Scene2(new Point((int)(1*(watch_width+gap_width)*density),0),getResources().getString(R.string.fullrich_2),R.drawable.general_noti3, R.drawable.fullrich_ind_2));
		horizon.add(new Scene2(new Point((int)(2*(watch_width+gap_width)*density),0),getResources().getString(R.string.fullrich_3),R.drawable.general_noti2, R.drawable.fullrich_ind_3));
		horizon.add(new Scene2(new Point((int)(3*(watch_width+gap_width)*density),0),getResources().getString(R.string.fullrich_4),R.drawable.general_noti1, R.drawable.fullrich_ind_4));
		
		setArrows();
		// Called only once the list exists, since moving to the first scene needs its entries.
		goToFirst();
	}

	@Override
	protected void changeToHorizon(boolean isHorizon){
		// The image is built on the first call only; later calls just reset index.
		if (imageView==null){
			imageView = new ImageView(this);
			// The strip is four scenes wide without the trailing gap; with watch_width 167 and
			// density 2 that is 4*600-266 = 2134 px.
			int mw = (int) (horizon.size()*((watch_width+gap_width)*density) - gap_width*density);

			imageView.setImageBitmap(ImageUtil.decodeSampledBitmapFromResource(getResources(), R.drawable.fullrich_horizon, mw, (int) (watch_height*density)));
			// Index 0 places the image behind the other children of space.
			space.addView(imageView,0,new ViewGroup.LayoutParams(mw,(int) (watch_height * density)));

			// The top mask covers everything above offset_y, and the bottom mask starts at
			// offset_y plus the watch height, leaving only the watch band uncovered.
			maskTop.getLayoutParams().height = offset_y;
			maskTop.invalidate();
			
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) maskBottom.getLayoutParams();
			params.setMargins(0, (int) (offset_y+(watch_height * density)), 0, 0);
			maskBottom.requestLayout();		
		}
		index = INDEX_START_HOR;
	}      

	  @Override
	  protected void setArrows() {
		// Only horizontal navigation exists here, so the top button is always hidden.
		rightButton.setVisibility(View.VISIBLE);
		leftButton.setVisibility(View.VISIBLE);
		topButton.setVisibility(View.INVISIBLE);
	  }
}
