/*
 * Static state shared between screens: screen size, a help page name, the path and heading for a
 * web page, and a ten-slot bitmap array. Callers write these values before starting another
 * activity. Because the fields are static, values persist for the life of the process and are not
 * synchronized.
 */
package com.calvorix.TheaterAndActing;

import android.graphics.Bitmap;

public class GV {
    public static String TAG = "MyTag";
    public static String PACKAGE_NAME = "TheaterAndActing";
	private static String helpPage;
	private static int screenDisplayX;
	private static int screenDisplayY;
	/**
	 * Defaults to a single space, so the heading is never null before a setter runs.
	 */
	private static String webViewHeading = " ";
	private static String pathToWebView = "http://www.theater-app.example/mobile/TheaterNews.php";
	/**
	 * Slots 0 to 9 only; any other index throws ArrayIndexOutOfBoundsException in the getter or
	 * setter.
	 */
	private static Bitmap[] currentImageArray = new Bitmap[10];
	private static Bitmap currentImage;
	
	public static int getScreenDisplayX() {
		return screenDisplayX;
	}

	public static void setScreenDisplayX(int value) {
		screenDisplayX = value;
	}
	
	public static int getScreenDisplayY() {
		return screenDisplayY;
	}

	public static void setScreenDisplayY(int value) {
		screenDisplayY = value;
	}
	
	
	public static String getHelpPage(){
		return helpPage;
	}
	public static void setHelpPage(String value){
		helpPage = value;
	}
	
	public static String getWebViewHeading(){
		return webViewHeading;
	}
	public static void setWebViewHeading(String value){
		webViewHeading = value;
	}
	
	public static String getPathToWebView(){
		return pathToWebView;
	}
	public static void setPathToWebView(String value){
		pathToWebView = value;
	}
	
	public static Bitmap getCurrentImage(int location){
		// Also stores the looked-up bitmap in currentImage. An empty slot yields null.
		currentImage = currentImageArray[location];
		return currentImage;
	}
	public static void setCurrentImage(Bitmap bm, int location){
		currentImageArray[location]= bm;
	}
}
