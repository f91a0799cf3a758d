/*
 * Keeps a category's features in a Hashtable for lookup by key, plus an ArrayList of keys that
 * gives insertion order for lookup by position.
 */
package com.fenraro.samsunggear.model;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;

public class CategoryModel {
	public String Title;
	public String Content;
	
	private Dictionary<String, FeatureModel> Features;
	private ArrayList<String> FeaturesIndex;
	
	public CategoryModel(String Title) {
		this.Title = Title;
		this.Content = "";
		
		Features = new Hashtable<String, FeatureModel>();
		FeaturesIndex = new ArrayList<String>();
	}
	
	public void addFeaturesModel(String key, FeatureModel value) {
		Features.put(key, value);
		FeaturesIndex.add(key);
	}
	
	/**
	 * Out-of-range positions return a new FeatureModel titled NULL, not null. A key added twice is
	 * listed twice.
	 */
	public FeatureModel getFeaturesModel(int _index) {
		if (FeaturesIndex.size() > _index && _index >= 0)
			return Features.get(FeaturesIndex.get(_index));
		else
			return new FeatureModel("NULL");
	}
	
	public FeatureModel getFeaturesModel(String key) {
		return Features.get(key);
	}
	
	
}
