/*
 * Makes a brush whose points come from Generator.getZZZZZZZPoints, both when buildBrush creates it
 * and whenever getBrushPoints is asked for a pointer position.
 */
package com.drabevia.craze.brushes;

import com.drabevia.craze.preferences.Parameters;

import java.util.ArrayList;

public class ZZZZZZZ extends Brush {

	/**
	 * Private, so instances come from buildBrush.
	 */
	private ZZZZZZZ(Parameters params, ArrayList<Point> points) {
		super(params, points);
	}
	
	public static Brush buildBrush(Parameters params, Point pointerPos) {
		
		ArrayList<Point> points = Generator.getZZZZZZZPoints(params, pointerPos);
		return new ZZZZZZZ(params, points);
	}

	public ArrayList<Point> getBrushPoints(Parameters params,
			Point pointerPos) {
		return Generator.getZZZZZZZPoints(params, pointerPos);
	}
}
