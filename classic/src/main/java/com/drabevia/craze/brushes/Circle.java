/*
 * Brush that moves a vertical and a horizontal bar together and draws circles taken from the
 * horizontal bar, repeated around the shared center.
 */
package com.drabevia.craze.brushes;

import com.drabevia.craze.preferences.Parameters;
import com.drabevia.craze.visual.BMPObject;
import com.drabevia.craze.visual.Drawing;

import java.util.ArrayList;

public class Circle extends Brush {
	
	private Brush v, h;
	
	private Circle(Parameters params, Point pointerPos) {
		
		super(params, new ArrayList<Point>());
		
		this.v = Vertical.buildBrush(params, pointerPos);
		this.h = Horizontal.buildBrush(params, pointerPos);
		
	}
	
	public static Brush buildBrush(Parameters params, Point pointerPos) {
		return new Circle(params, pointerPos);
	}
	
	public void draw(BMPObject canvas) {
		
		// Both bars are transformed, which advances each one's own steps counter, but only the
		// horizontal bar's points set the circles' center and radius.
		h.transform();
		v.transform();
		
		if (params.getConnect()) {
			h.connectPosPre(canvas);
			v.connectPosPre(canvas);
		}
		
		Point pcen = Drawing.getCentroid(h.getPosPoints());

		int rotations = params.getRotations();
		// The radius is half of Drawing.distance over the horizontal bar's two points.
		float r = (float) (Drawing.distance(h.getPosPoints()) / 2);
		
		double theta = (2 * Math.PI) / rotations;
		
		// Draws rotations copies at angle steps of 2π/rotations about params.getCen(), and none
		// when rotations is zero or less.
		for (int i = 0; i < rotations; i++) {
		
			Point pout = Drawing.rotatePoint(params.getCen(), pcen, i * theta);
			Drawing.drawCircle(canvas, params, pout, r);
		}
	}
	
	public void move(Point pointerPos) {
		
		v.move(pointerPos);
		h.move(pointerPos);
	}
}
