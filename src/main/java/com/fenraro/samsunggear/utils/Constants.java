/*
 * Holds shared static values for the app: one mutable string and one constant integer.
 */
package com.fenraro.samsunggear.utils;

public class Constants {
	
	 public static String Constants1 = "필요한 상수는 여기에~";
	
	/** 상수 설정 */		
	public static final int EXPERIENCE_REQUEST = 42;
	
}
