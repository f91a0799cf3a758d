/*
 * Builds Intents for the 360 VR, feature and exit screens and returns them unstarted. The first
 * two also write the target category and feature titles into the static Home.currentCategory and
 * Home.currentFeature, so the titles travel through shared state rather than Intent extras. That
 * write happens as soon as the factory runs, even if the Intent is never started.
 */
package com.fenraro.samsunggear.utils;

import android.content.Context;
import android.content.Intent;

import com.fenraro.samsunggear.Exit;
import com.fenraro.samsunggear.Feature;
import com.fenraro.samsunggear.Home;
import com.fenraro.samsunggear.experience.Exp360VR;

public class IntentUtil_basic {
	
	//360vr
	public static Intent make360vr(Context context, String toCategoryTitle, String toFeatureTitle) {
		Intent intent = new Intent(context, Exp360VR.class);
	
		Home.currentCategory = toCategoryTitle;
		Home.currentFeature = toFeatureTitle;
		
		return intent;
	}
	
	//Feature
	public static Intent makeFeature(Context context, String toCategoryTitle, String toFeatureTitle) {
		Intent intent = new Intent(context, Feature.class);
	
		Home.currentCategory = toCategoryTitle;
		Home.currentFeature = toFeatureTitle;
		
		return intent;
	}
	
	//Exit
	public static Intent makeExit(Context context) {
		// Carries no extras and changes no shared state.
		Intent intent = new Intent(context, Exit.class);
		
		return intent;
	}
	

}
