/*
 * Maps a category or feature title to colours, drawables, layout weights and display text, and
 * starts activities while recording the chosen titles in Home's static fields. Lookups read
 * Home.gearData's category models by position 0 to 3, and features by position 0 to 2, in order
 * until a title matches, so Home.gearData must be loaded and hold those positions for any title
 * that falls through. Unmatched titles get the position-0 (design) resources, except the feature
 * image lookup, which returns -1. The moveActivity overloads differ only in how much of Home's
 * shared state they overwrite before startActivity.
 */
package com.fenraro.samsunggear.utils;

import android.content.Context;
import android.content.Intent;

import com.fenraro.samsunggear.Home;
import com.fenraro.samsunggear.R;

public class Utils {
	
	
	
	/**
	 * Leaves Home.currentCategory and Home.currentFeature at whatever values were set last.
	 */
	public static void moveActivity(Context context, Class moveToClass) {
		Intent intent = new Intent(context, moveToClass);
			
		context.startActivity(intent);
	}
	
	public static void moveActivity(Context context, Class moveToClass, String toCategoryTitle) {
		Intent intent = new Intent(context, moveToClass);
	
		// Only the category is replaced; Home.currentFeature keeps its previous value.
		Home.currentCategory = toCategoryTitle;
		
		context.startActivity(intent);
	}
	
	public static void moveActivity(Context context, Class moveToClass, String toCategoryTitle, String toFeatureTitle) {
		Intent intent = new Intent(context, moveToClass);
	
		Home.currentCategory = toCategoryTitle;
		Home.currentFeature = toFeatureTitle;
		
		context.startActivity(intent);
	}
	
	public static int getCategoryColor(Context context, String categoryTitle) {
		// equals is called on categoryTitle, so a null title throws NullPointerException here and
		// in the other lookups written this way.
		if (categoryTitle.equals(Home.gearData.getCategoryModel(0).Title)) {
			return context.getResources().getColor(R.color.colorDesign);
		}
		else if (categoryTitle.equals(Home.gearData.getCategoryModel(1).Title)) {
			return context.getResources().getColor(R.color.colorCommunicator);
		}
		else if (categoryTitle.equals(Home.gearData.getCategoryModel(2).Title)) {
			return context.getResources().getColor(R.color.colorFeatures);
		}
		else if (categoryTitle.equals(Home.gearData.getCategoryModel(3).Title)) {
			return context.getResources().getColor(R.color.colorMonitor);
		} else {
			return context.getResources().getColor(R.color.colorDesign);
		}
	}
	
	public static int getCategoryContentsColor(Context context, String categoryTitle) {
		// Uses the same position order as getCategoryColor, but with the text colours; the two
		// lists must stay aligned so a category's background and text colours match.
		if (categoryTitle.equals(Home.gearData.getCategoryModel(0).Title)) {
			return context.getResources().getColor(R.color.colorDesignText);
		}
		else if (categoryTitle.equals(Home.gearData.getCategoryModel(1).Title)) {
			return context.getResources().getColor(R.color.colorCommunicatorText);
		}
		else if (categoryTitle.equals(Home.gearData.getCategoryModel(2).Title)) {
			return context.getResources().getColor(R.color.colorFeaturesText);
		}
		else if (categoryTitle.equals(Home.gearData.getCategoryModel(3).Title)) {
			return context.getResources().getColor(R.color.colorMonitorText);
		} else {
			return context.getResources().getColor(R.color.colorDesignText);
		}
	}
	
	public static int getExperienceButtonImage(String categoryTitle) {
		// Starts at the design button, so an unmatched title keeps it; the position-0 branch
		// assigns the same value again.
		int imageId = R.drawable.xml_circle_btn_design;
		if (categoryTitle.equals(Home.gearData.getCategoryModel(0).Title)) {
			imageId = R.drawable.xml_circle_btn_design;
		} else if (categoryTitle.equals(Home.gearData.getCategoryModel(1).Title)) {
			imageId = R.drawable.xml_circle_btn_communicator;
		} else if (categoryTitle.equals(Home.gearData.getCategoryModel(2).Title)) {
			imageId = R.drawable.xml_circle_btn_features;
		} else if (categoryTitle.equals(Home.gearData.getCategoryModel(3).Title)) {
			imageId = R.drawable.xml_circle_btn_monitor;
		}
		
		return imageId;
	}
	
	public static float getCategoryContentsWeight(String categoryTitle) {
		// Weights grow with category position, for example position 2 gives 1.15f. A null title is
		// tolerated here because equals is called on the model title, returns false at every
		// position, and the result is 0.8f.
		if (Home.gearData.getCategoryModel(0).Title.equals(categoryTitle)) {
			return 0.8f;
		} else if (Home.gearData.getCategoryModel(1).Title.equals(categoryTitle)) {
			return 1.0f;
		} else if (Home.gearData.getCategoryModel(2).Title.equals(categoryTitle)) {
			return 1.15f;
		} else if (Home.gearData.getCategoryModel(3).Title.equals(categoryTitle)) {
			return 1.3f;
		} else {
			return 0.8f;
		}
	}
	
	public static int getCategoryBackgroundImage(String categoryTitle) {
		int r;
		
		// Same null-tolerant order as the weights: the model title is compared to the argument,
		// and unknown titles fall back to the design image.
		if (Home.gearData.getCategoryModel(0).Title.equals(categoryTitle)) {
			r = R.drawable.category_design;
		} else if (Home.gearData.getCategoryModel(1).Title.equals(categoryTitle)) {
			r = R.drawable.category_communicator;
		} else if (Home.gearData.getCategoryModel(2).Title.equals(categoryTitle)) {
			r = R.drawable.category_features;
		} else if (Home.gearData.getCategoryModel(3).Title.equals(categoryTitle)) {
			r = R.drawable.category_monitor;
		} else {
			r = R.drawable.category_design;
		}
		
		return r;
	}
	
	public static int getCategoryModelBackground(String categoryTitle) {
		if (categoryTitle.equals(Home.gearData.getCategoryModel(0).Title)) {
			return R.drawable.category_design_model;
		}
		else if (categoryTitle.equals(Home.gearData.getCategoryModel(1).Title)) {
			return R.drawable.category_communicator_model;
		}
		else if (categoryTitle.equals(Home.gearData.getCategoryModel(2).Title)) {
			return R.drawable.category_features_model;
		}
		else if (categoryTitle.equals(Home.gearData.getCategoryModel(3).Title)) {
			return R.drawable.category_monitor_model;
		} else {
			return R.drawable.category_design_model;
		}
	}
	
	public static int getFeatureBackgroundImage(String featureTitle) {
		// -1 means the feature has no background image
		int r = -1;
		
		// Empty branches end the search on a match but leave r at -1. This applies to five
		// features: category 0 features 0 and 2, category 1 feature 0, and category 2 features 0
		// and 2. For example, the title of category 2, feature 0 returns -1 without checking the
		// later entries.
		if (Home.gearData.getCategoryModel(0).getFeaturesModel(0).Title.equals(featureTitle)) {
		} else if (Home.gearData.getCategoryModel(0).getFeaturesModel(1).Title.equals(featureTitle)) {
			r = R.drawable.feature_stylish_clock_faces;
		} else if (Home.gearData.getCategoryModel(0).getFeaturesModel(2).Title.equals(featureTitle)) {
		} else if (Home.gearData.getCategoryModel(1).getFeaturesModel(0).Title.equals(featureTitle)) {
		} else if (Home.gearData.getCategoryModel(1).getFeaturesModel(1).Title.equals(featureTitle)) {
			r = R.drawable.feature_messaging;
		} else if (Home.gearData.getCategoryModel(1).getFeaturesModel(2).Title.equals(featureTitle)) {
			r = R.drawable.feature_brief_voice_call;
		} else if (Home.gearData.getCategoryModel(2).getFeaturesModel(0).Title.equals(featureTitle)) {
		} else if (Home.gearData.getCategoryModel(2).getFeaturesModel(1).Title.equals(featureTitle)) {
			r = R.drawable.feature_widget_accessibility;
		} else if (Home.gearData.getCategoryModel(2).getFeaturesModel(2).Title.equals(featureTitle)) {
		} else if (Home.gearData.getCategoryModel(3).getFeaturesModel(0).Title.equals(featureTitle)) {
			r = R.drawable.feature_healthy_habit_making_pedometer;
		} else if (Home.gearData.getCategoryModel(3).getFeaturesModel(1).Title.equals(featureTitle)) {
			r = R.drawable.feature_complete_exercise_support;
		} else if (Home.gearData.getCategoryModel(3).getFeaturesModel(2).Title.equals(featureTitle)) {
			r = R.drawable.feature_environment_sensor;
		}
		
		// Callers must check for -1 before using the value as a drawable id.
		return r;
	}
	
	public static String getFeaturetitle(String featureTitle) {
		// Only the first feature of category 3 gets a fixed two-line label broken by a newline.
		// Every other title, including null, is returned unchanged.
		if (Home.gearData.getCategoryModel(3).getFeaturesModel(0).Title.equals(featureTitle)) {
			return "Healthy Habit\nMaking Pedometer";
		} else {
			return featureTitle;
		}
	}
	
	
	
}
