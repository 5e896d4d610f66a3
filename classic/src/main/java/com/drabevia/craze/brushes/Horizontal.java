/*
 * Two-point horizontal bar brush whose fill covers the band swept between its previous and current
 * placements.
 */
package com.drabevia.craze.brushes;

import com.drabevia.craze.preferences.Parameters;
import com.drabevia.craze.visual.BMPObject;
import com.drabevia.craze.visual.Drawing;

import java.util.ArrayList;
import java.util.Collections;

public class Horizontal extends Brush {

	private Horizontal(Parameters params, ArrayList<Point> points) {
		super(params, points);
	}
	
	public static Brush buildBrush(Parameters params, Point pointerPos) {
		
		ArrayList<Point> points = Generator.getHorizontalPoints(params, pointerPos);
		return new Horizontal(params, points);
	}

	public ArrayList<Point> getBrushPoints(Parameters params, Point pointerPos) {
		return Generator.getHorizontalPoints(params, pointerPos);
	}
	
	public void fillShape(BMPObject canvas) {
		
		ArrayList<Point> list = new ArrayList<Point>();
		
		list.addAll(posPoints);
		// Reversing the current bar before appending the previous one gives a quadrilateral whose
		// edges do not cross: current [A, B] and previous [C, D] become B, A, C, D.
		Collections.reverse(list);
		list.addAll(prePoints);
		
		Drawing.rotateBrush(canvas, params, list, true);
	}
}
