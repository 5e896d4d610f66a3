/*
 * Brush that draws segments from a kept start point to the pointer, so strokes fan out from where
 * the brush began.
 */
package com.drabevia.craze.brushes;

import com.drabevia.craze.preferences.Parameters;
import com.drabevia.craze.visual.BMPObject;
import com.drabevia.craze.visual.Drawing;

import java.util.ArrayList;

public class Radiant extends Brush {

	private Radiant(Parameters params, ArrayList<Point> points) {
		super(params, points);
	}

	public static Brush buildBrush(Parameters params, Point pointerPos) {
		
		ArrayList<Point> points = Generator.getLinePoints(params, pointerPos, pointerPos);
		return new Radiant(params, points);
	}

	public ArrayList<Point> getBrushPoints(Parameters params,
			Point pointerPos) {
		
		// The current first point is reused as the start on each move.
		Point pointerStart = posPoints.get(0);
		
		return Generator.getLinePoints(params, pointerStart, pointerPos);
	}
	
	public void fillShape(BMPObject canvas) {
	
		// The triangle from the start to the new end and back to the previous end fills the wedge
		// swept since the last move.
		ArrayList<Point> list = new ArrayList<Point>();
		list.add(posPoints.get(0));
		list.add(posPoints.get(1));
		list.add(prePoints.get(1));
		
		Drawing.rotateBrush(canvas, params, list, true);
	}
}
