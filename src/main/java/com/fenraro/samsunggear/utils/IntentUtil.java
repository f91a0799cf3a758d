/*
 * Builds explicit Intents for the experience screens and returns them without starting them. Six
 * factories all target ExperienceActivity and differ only in the "scenario" extra, a raw resource
 * path string such as "raw/widget", so one activity class serves several scenarios. The other five
 * each target a dedicated activity class and attach no extras. No method reads or writes shared
 * state, so they can be called in any order and as often as needed.
 */
package com.fenraro.samsunggear.utils;

import android.content.Context;
import android.content.Intent;

import com.fenraro.samsunggear.experience.ExperienceActivity;
import com.fenraro.samsunggear.experience.FullRichExperienceActivity;
import com.fenraro.samsunggear.experience.IntuitiveExperienceActivity;
import com.fenraro.samsunggear.experience.PedometerExperienceActivity;
import com.fenraro.samsunggear.experience.StandaloneExperienceActivity;
import com.fenraro.samsunggear.experience.VoiceExperienceActivity;

public class IntentUtil {
	
	public static Intent makeStylishClockFace(Context context) {
		Intent intent = new Intent(context, ExperienceActivity.class);
		// The key "scenario" and the "raw/..." value form are shared by all six ExperienceActivity
		// factories, so a new scenario follows the same pattern with its own path.
		intent.putExtra("scenario", "raw/stylish_clock_faces");
		
		return intent;
	}
	
	public static Intent makeBriefVoiceCall(Context context) {
		Intent intent = new Intent(context, ExperienceActivity.class);
		intent.putExtra("scenario", "raw/brief_voice_call");
		
		return intent;
	}
	
	public static Intent makeMessaging(Context context) {
		Intent intent = new Intent(context, ExperienceActivity.class);
		intent.putExtra("scenario", "raw/messaging");
		
		return intent;
	}
	
	public static Intent makeWidget(Context context) {
		Intent intent = new Intent(context, ExperienceActivity.class);
		intent.putExtra("scenario", "raw/widget");
		
		return intent;
	}
	
	public static Intent makeExercise(Context context) {
		Intent intent = new Intent(context, ExperienceActivity.class);
		intent.putExtra("scenario", "raw/exercise");
		
		return intent;
	}
	
	public static Intent makeSensor(Context context) {
		Intent intent = new Intent(context, ExperienceActivity.class);
		intent.putExtra("scenario", "raw/sensor");
		
		return intent;
	}
	
	/**
	 * From here on, the activity class alone selects the screen, so no extra is added.
	 */
	public static Intent makeIntuitiveUserInterafce(Context context) {
		Intent intent = new Intent(context, IntuitiveExperienceActivity.class);
		return intent;
	}
	
	public static Intent makeFullRichUserInterafce(Context context) {
		Intent intent = new Intent(context, FullRichExperienceActivity.class);
		return intent;
	}
	
	public static Intent makeStandaloneFeatures(Context context) {
		Intent intent = new Intent(context, StandaloneExperienceActivity.class);
		return intent;
	}
	
	public static Intent makeVoice(Context context) {
		Intent intent = new Intent(context, VoiceExperienceActivity.class);
		return intent;
	}
	
	public static Intent makePedometer(Context context) {
		Intent intent = new Intent(context, PedometerExperienceActivity.class);
		return intent;
	}
}
