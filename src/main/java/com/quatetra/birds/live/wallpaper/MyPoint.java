/*
 * Pairs a text string with integer x and y coordinates.
 */
package com.quatetra.birds.live.wallpaper;

public class MyPoint {
	String text;
	int x,y;
	public MyPoint(String text,int x,int y)
	{
		this.text =text ; this.x = x; this.y=y;
	}
}
