package com.fenraro.samsunggear.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.Scanner;

public class GeneralUtil {

	/**
	 * Sets the bold face of the app's font asset, samsung_rg.ttf.
	 */
	public static void setBoldFont(TextView textView) {
		Typeface typeface = Typeface.createFromAsset(textView.getContext().getAssets(), "samsung_rg.ttf");
		textView.setTypeface(typeface, Typeface.BOLD);
	}

	/**
	 * Returns the whole raw resource as UTF-8 text.
	 */
	public static String getStringFromResourse(Context context, int resId) {
		Scanner scanner = new Scanner(context.getResources().openRawResource(resId), "UTF-8");
		try {
			// "\\A" matches only at the start of input, so next() returns the whole stream as one
			// token. An empty resource has no token, and next() throws NoSuchElementException.
			return scanner.useDelimiter("\\A").next();
		} finally {
			// Closing the scanner also closes the raw resource stream.
			scanner.close();
		}
	}

	/**
	 * Sets the text of the string resource with the given name.
	 */
	public static void setTextViewString(Context context, String stringName, TextView textView) {
		// An unknown name gives id 0, which setText cannot resolve, so the name has to exist among
		// the string resources.
		textView.setText(context.getResources().getIdentifier(stringName, "string", context.getPackageName()));
	}
}
