/*
 * Brush made of a vertical and a horizontal bar that move to the same pointer, each drawn with the
 * full base draw.
 */
package com.drabevia.craze.brushes;

import com.drabevia.craze.preferences.Parameters;
import com.drabevia.craze.visual.BMPObject;

import java.util.ArrayList;

public class Cross extends Brush {
	
	private Brush v, h;
	
	private Cross(Parameters params, Point pointerPos) {
		
		super(params, new ArrayList<Point>());
		
		this.v = Vertical.buildBrush(params, pointerPos);
		this.h = Horizontal.buildBrush(params, pointerPos);
	}
	
	public static Brush buildBrush(Parameters params, Point pointerPos) {
		return new Cross(params, pointerPos);
	}
	
	public void draw(BMPObject canvas) {
		
		// Each bar transforms with its own steps counter, so both advance once per draw.
		v.draw(canvas);
		h.draw(canvas);
	}
	
	public void move(Point pointerPos) {
		
		v.move(pointerPos);
		h.move(pointerPos);
	}	
}
