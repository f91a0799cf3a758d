/*
 * Reuses the 360 layout but wires up only the back and home buttons, and stores the "category" and
 * "feature" extras from the launching intent.
 */
package com.fenraro.samsunggear.experience;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenraro.samsunggear.Home;
import com.fenraro.samsunggear.R;
import com.fenraro.samsunggear.utils.Utils;

public class ExpVoiceControll extends Activity {
	private String TAG = "ExpVoiceControll";
	Context context;
	private String currentCategory;
	private String currentFeature;
	ImageView imageDevice;
	TextView tvScriptList;
	ImageButton btnHome, btnBack;
	CheckBox cbBlueWhite;
	SeekBar seekRotation;
	
	boolean isBlackDevice; 
	String imageResourceFileName = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exp_360vr);
		context = this;

		Intent receivedIntent = getIntent();
		// getStringExtra gives null when an extra is absent, so both fields may be null.
		currentCategory = receivedIntent.getStringExtra("category");
		currentFeature = receivedIntent.getStringExtra("feature");
		
		btnBack = (ImageButton)findViewById(R.id.btnBack);
		btnBack.setOnClickListener(mButtonClick);
		
		btnHome = (ImageButton)findViewById(R.id.btnHome);
		btnHome.setOnClickListener(mButtonClick);
		
		imageDevice = (ImageView)findViewById(R.id.imageDevice);
	}
	
	private OnClickListener mButtonClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btnHome:
				// Home closes this screen and then starts Home through Utils.moveActivity; back
				// only closes it.
				finish();
				Utils.moveActivity(context, Home.class);
				break;
			case R.id.btnBack:
				finish();
				break;
			}
		}
	};
}
