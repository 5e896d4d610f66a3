/*
 * Freehand line brush: each move makes a segment from the previous end to the new pointer, and
 * each pointer position is also stored in allPoints for connecting and closing.
 */
package com.drabevia.craze.brushes;

import com.drabevia.craze.preferences.Parameters;
import com.drabevia.craze.visual.BMPObject;
import com.drabevia.craze.visual.Drawing;

import java.util.ArrayList;

public class Lines extends Brush {

	/**
	 * Starts with the two copies of the first pointer and gains one point per move; nothing here
	 * removes points.
	 */
	public ArrayList<Point> allPoints;
	
	private Lines(Parameters params, ArrayList<Point> points) {
		
		super(params, points);
		
		this.allPoints = new ArrayList<Point>();
		this.allPoints.addAll(points);
	}

	public static Brush buildBrush(Parameters params, Point pointerPos) {
		
		ArrayList<Point> points = Generator.getLinePoints(params, pointerPos, pointerPos);
		return new Lines(params, points);
	}

	public ArrayList<Point> getBrushPoints(Parameters params,
			Point pointerPos) {
		
		// posPoints must hold two points; the old end becomes the new start.
		Point pointerPrev = posPoints.get(1);
		
		allPoints.add(pointerPos);
		
		return Generator.getLinePoints(params, pointerPrev, pointerPos);
	}
	
	public void connectPosPre(BMPObject canvas) {
		
		// Visits at most the last four stored points and stops before index 0: with ten points it
		// joins indices 9, 8, 7 and 6 to the current end, and with three points only 2 and 1.
		for (int i = allPoints.size() - 1; i > allPoints.size() - 5 && i > 0; i--) {
			
			Point p0 = allPoints.get(i);
			Point p1 = posPoints.get(posPoints.size() - 1);
			
			ArrayList<Point> list = new ArrayList<Point>();
			list.add(p0);
			list.add(p1);
			
			Drawing.rotateBrush(canvas, params, list, false);
		}
	}
	
	public void closeShape(BMPObject canvas) {
		// Fills the polygon through every stored point.
		Drawing.rotateBrush(canvas, params, allPoints, true);
	}
}
