/*
 * Makes a brush whose points come from Generator.getXXXXXXXPoints, both when buildBrush creates it
 * and whenever getBrushPoints is asked for a pointer position.
 */
package com.drabevia.craze.brushes;

import com.drabevia.craze.preferences.Parameters;

import java.util.ArrayList;

public class XXXXXXX extends Brush {

	/**
	 * Private, so instances come from buildBrush.
	 */
	private XXXXXXX(Parameters params, ArrayList<Point> points) {
		super(params, points);
	}
	
	public static Brush buildBrush(Parameters params, Point pointerPos) {
		
		ArrayList<Point> points = Generator.getXXXXXXXPoints(params, pointerPos);
		return new XXXXXXX(params, points);
	}

	public ArrayList<Point> getBrushPoints(Parameters params,
			Point pointerPos) {
		return Generator.getXXXXXXXPoints(params, pointerPos);
	}
}
