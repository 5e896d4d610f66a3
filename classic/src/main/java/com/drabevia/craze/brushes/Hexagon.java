/*
 * Brush whose shape is Generator's six hexagon vertices, rebuilt at each pointer position by the
 * getBrushPoints override that move calls.
 */
package com.drabevia.craze.brushes;

import com.drabevia.craze.preferences.Parameters;

import java.util.ArrayList;

public class Hexagon extends Brush {

	private Hexagon(Parameters params, ArrayList<Point> points) {
		super(params, points);
	}
	
	public static Brush buildBrush(Parameters params, Point pointerPos) {
		
		// The first placement serves as both the current and the previous points.
		ArrayList<Point> points = Generator.getHexagonPoints(params, pointerPos);
		return new Hexagon(params, points);
	}

	public ArrayList<Point> getBrushPoints(Parameters params,
			Point pointerPos) {
		return Generator.getHexagonPoints(params, pointerPos);
	}
}
