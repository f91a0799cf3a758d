/*
 * Reads the R.xml.sgear_eng resource with a pull parser and builds a GearData tree of categories,
 * each holding its features. It relies on document order: CategoryTitle text creates a category
 * and makes it current, and later CategoryContents and FeatureTitle texts attach to that category.
 * FeatureContents attaches to the latest feature. On a parse or IO error it logs the error and
 * returns null, so callers must handle a null result; the resource parser is closed on every path.
 */
package com.fenraro.samsunggear.utils;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.fenraro.samsunggear.R;
import com.fenraro.samsunggear.model.CategoryModel;
import com.fenraro.samsunggear.model.FeatureModel;
import com.fenraro.samsunggear.model.GearData;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlParser {
    String TAG = "XmlMngt";
    
    Context context;
    
    public XmlParser(Context _context) { 
    	this.context = _context;
        
    }

    public GearData loadData() {
        String tagName = "";
        String category = "";
        String feature = "";
        
        int resId = R.xml.sgear_eng;
               
        XmlResourceParser xrp = context.getResources().getXml(resId);
        

        GearData rGearData = new GearData();
        try {
            	// Moves past START_DOCUMENT so the loop begins with the first real event.
            	xrp.next();  
                int eventType = xrp.getEventType();                                                   
                while(eventType != XmlPullParser.END_DOCUMENT) {  
                    if (eventType == XmlPullParser.START_TAG) {  
                        // The name is kept across events so that the next TEXT event can be
                        // matched to it.
                        tagName = xrp.getName();  
                        
                    } else if (eventType == XmlPullParser.TEXT) { 
                        // text belongs to the most recently opened tag
                        if (tagName.equals("CategoryTitle")) {
                        	category = xrp.getText();
                            // Categories and features are keyed by their title text, and the later
                            // getCategoryModel(category) and getFeaturesModel(feature) calls find
                            // them by that same text.
                            rGearData.addCategoryModel(category, new CategoryModel(category));
                            
                        } else if (tagName.equals("CategoryContents")) {
                        	rGearData.getCategoryModel(category).Content = xrp.getText();
                            
                        } else if (tagName.equals("FeatureTitle")) {
                        	feature = xrp.getText();
                        	rGearData.getCategoryModel(category).addFeaturesModel(feature, new FeatureModel(feature));
                            
                        } else if (tagName.equals("FeatureContents")) {
                        	rGearData.getCategoryModel(category).getFeaturesModel(feature).Content = xrp.getText();
                            
                        }
                    }
                    // next() returns the new event type, which drives the loop until END_DOCUMENT.
                    eventType = xrp.next();  
                }
                
                return rGearData;
         } catch (XmlPullParserException e) {  
         	Log.e(TAG, e.toString());
         	return null;
         } catch (IOException e) {  
         	Log.e(TAG, e.toString());
         	return null;
         } finally {
             xrp.close();
         }
    }
}
