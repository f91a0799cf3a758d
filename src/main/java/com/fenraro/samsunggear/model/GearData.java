/*
 * Stores categories in a Hashtable by key, with a parallel ArrayList of keys for lookup by
 * position in insertion order.
 */
package com.fenraro.samsunggear.model;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;

public class GearData {
	private Dictionary<String, CategoryModel> Categories = new Hashtable<String, CategoryModel>();
	private ArrayList<String> CategoriesIndex = new ArrayList<String>();
	
	public void addCategoryModel(String key, CategoryModel value) {
		this.Categories.put(key, value);
		this.CategoriesIndex.add(key);
	}
	
	/**
	 * Out-of-range positions, negatives included, return a new CategoryModel titled NULL rather
	 * than null.
	 */
	public CategoryModel getCategoryModel(int _index) {
		if (CategoriesIndex.size() > _index && _index >= 0)
			return Categories.get(CategoriesIndex.get(_index));
		else
			return new CategoryModel("NULL");
	}
	
	public CategoryModel getCategoryModel(String key) {
		return Categories.get(key);
	}
}
