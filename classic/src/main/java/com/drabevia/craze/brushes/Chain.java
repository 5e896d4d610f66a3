/*
 * Brush that follows the pointer with an inner Lines brush and draws circles sized from that
 * line's current segment, repeated around the shared center.
 */
package com.drabevia.craze.brushes;

import com.drabevia.craze.preferences.Parameters;
import com.drabevia.craze.visual.BMPObject;
import com.drabevia.craze.visual.Drawing;

import java.util.ArrayList;

public class Chain extends Brush {

	private Brush line;
	
	private Chain(Parameters params, Point pointerPos) {
		
		super(params, new ArrayList<Point>());
		
		this.line = Lines.buildBrush(params, pointerPos);
	}
	
	public static Brush buildBrush(Parameters params, Point pointerPos) {
		return new Chain(params, pointerPos);
	}
	
	public void draw(BMPObject canvas) {
		
		Point pcen = Drawing.getCentroid(line.getPosPoints());
		
		// The radius is half of Drawing.distance over the line's two current points, and the
		// circle is drawn one unit smaller.
		float r = (float) (Drawing.distance(line.getPosPoints()) / 2);
		
		int rotations = params.getRotations();
		// With rotations 4, theta is π/2 and circles go at 0, 90, 180 and 270 degrees about
		// params.getCen(); with rotations 0 or less the loop draws nothing.
		double theta = (2 * Math.PI) / rotations;
		
		for (int i = 0; i < rotations; i++) {
		
			Point pout = Drawing.rotatePoint(params.getCen(), pcen, i * theta);
			Drawing.drawCircle(canvas, params, pout, r - 1);
		}
	}
	
	/**
	 * Only the inner line moves; Chain's own point lists stay empty.
	 */
	public void move(Point pointerPos) {		
		line.move(pointerPos);		
	}
}
