package com.quatetra.birds.live.wallpaper;

public class MyPoint {
	String text;
	int x,y;
	/**
	 * Stores the label text with its x and y coordinates as given.
	 */
	public MyPoint(String t,int a,int b)
	{
		this.text =t ; x = a; y=b;
	}
}
