/*
 * Holds a feature title from the constructor, with content starting empty.
 */
package com.fenraro.samsunggear.model;

public class FeatureModel{
	public String Title;
	public String Content;
	
	public FeatureModel(String Name) {
		this.Title = Name;
		this.Content = "";
	}
}
