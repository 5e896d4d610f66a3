/*
 * Picks a brush class from the brush name in Parameters and builds the vertex lists that the shape
 * brushes use, each centered on the pointer and sized from brushSize. Sizes are divided by 2, 4, 8
 * or 16 with integer division before being added to double coordinates, so remainders are dropped.
 * Each call returns a new list, and the point order is the order in which the brushes outline and
 * fill the shape.
 */
package com.drabevia.craze.brushes;

import com.drabevia.craze.preferences.Parameters;
import com.drabevia.craze.visual.Drawing;

import java.util.ArrayList;

public class Generator {

	public static Brush buildBrush(Parameters params, Point pointerPos) {

		Brush brush; 
		
		// Java's string switch throws NullPointerException on a null name.
		switch (params.getBrush()) {
			case "LINES": brush = Lines.buildBrush(params, pointerPos);
				break;
			case "RADIANT": brush = Radiant.buildBrush(params, pointerPos);
				break;
			case "VERTICAL": brush = Vertical.buildBrush(params, pointerPos);
				break;
			case "HORIZONTAL": brush = Horizontal.buildBrush(params, pointerPos);
				break;
			case "CROSS": brush = Cross.buildBrush(params, pointerPos);
				break;
			case "TRIANGLES": brush = Triangle.buildBrush(params, pointerPos);
				break;
			case "SQUARES": brush = Square.buildBrush(params, pointerPos);
				break;
			case "CIRCLES": brush = Circle.buildBrush(params, pointerPos);
				break;
			case "CHAIN": brush = Chain.buildBrush(params, pointerPos);
				break;
			case "HEXAGONS": brush = Hexagon.buildBrush(params, pointerPos);
				break;
			case "HOURGLASS": brush = Hourglass.buildBrush(params, pointerPos);
				break;
			case "INSIGNIA": brush = Insignia.buildBrush(params, pointerPos);
				break;
			case "TANGENT": brush = Tangent.buildBrush(params, pointerPos);
				break;
			case "XXXXXXX": brush = XXXXXXX.buildBrush(params, pointerPos);
				break;
			case "ZZZZZZZ": brush = ZZZZZZZ.buildBrush(params, pointerPos);
				break;
			// Any name not matched above builds a triangle brush.
			default: brush = Triangle.buildBrush(params, pointerPos);
		}
		
		return brush;
	}
	
	public static ArrayList<Point> getHexagonPoints(Parameters params,
			Point pointerPos) {

		// Size 40 gives l0 = 20 and l1 = 10, so the side vertices sit at x ± 17.32 and every
		// vertex is 20 from the center; size 42 gives l0 = 21 but still l1 = 10, so the side
		// vertices are 20 out while the top and bottom are 21.
		int l0 = params.getBrushSize() / 2;
		int l1 = params.getBrushSize() / 4;

		double xcen = pointerPos.getPosX();
		double ycen = pointerPos.getPosY();
	
		double xl1 = Math.sqrt(3) * l1;
		
		ArrayList<Point> brush_points = new ArrayList<Point>();
		
		// Vertices run top, upper right, lower right, bottom, lower left, upper left, with y
		// growing downward.
		brush_points.add(new Point(xcen, ycen - l0));
		brush_points.add(new Point(xcen + xl1, ycen - l1));
		brush_points.add(new Point(xcen + xl1, ycen + l1));
		brush_points.add(new Point(xcen, ycen + l0));
		brush_points.add(new Point(xcen - xl1, ycen + l1));
		brush_points.add(new Point(xcen - xl1, ycen - l1));
		
		return brush_points;
	}
	
	public static ArrayList<Point> getHorizontalPoints(Parameters params,
			Point pointerPos) {

		// The two endpoints sit l0 left and right of the pointer; size 41 gives l0 = 20 and a
		// 40-unit bar.
		int l0 = params.getBrushSize() / 2;

		double xcen = pointerPos.getPosX();
		double ycen = pointerPos.getPosY();
	
		ArrayList<Point> brush_points = new ArrayList<Point>();
		
		brush_points.add(new Point(xcen - l0, ycen));
		brush_points.add(new Point(xcen + l0, ycen));
		
		return brush_points;
	}
	
	public static ArrayList<Point> getHourglassPoints(Parameters params,
			Point pointerPos) {

		int l0 = params.getBrushSize() / 2;

		double xcen = pointerPos.getPosX();
		double ycen = pointerPos.getPosY();
	
		ArrayList<Point> brush_points = new ArrayList<Point>();
		
		// Corners are listed top-left, top-right, bottom-left, bottom-right, so consecutive points
		// cross diagonally between the top and bottom edges instead of walking the square's
		// perimeter.
		brush_points.add(new Point(xcen - l0, ycen - l0));
		brush_points.add(new Point(xcen + l0, ycen - l0));
		brush_points.add(new Point(xcen - l0, ycen + l0));
		brush_points.add(new Point(xcen + l0, ycen + l0));
		
		return brush_points;
	}
	
	public static ArrayList<Point> getInsigniaPoints(Parameters params,
			Point pointerPos) {

		int l0 = params.getBrushSize() / 2;
		int l1 = params.getBrushSize() / 4;

		double xcen = pointerPos.getPosX();
		double ycen = pointerPos.getPosY();
	
		double xl1 = Math.sqrt(3) * l1;
		
		ArrayList<Point> brush_points = new ArrayList<Point>();
		
		// The vertices match the hexagon's, except that the pointer itself replaces the top
		// vertex, cutting a notch in to the center.
		brush_points.add(new Point(xcen, ycen));
		brush_points.add(new Point(xcen + xl1, ycen - l1));
		brush_points.add(new Point(xcen + xl1, ycen + l1));
		brush_points.add(new Point(xcen, ycen + l0));
		brush_points.add(new Point(xcen - xl1, ycen + l1));
		brush_points.add(new Point(xcen - xl1, ycen - l1));
		
		return brush_points;
	}
	
	public static ArrayList<Point> getLinePoints(Parameters params, Point pointerPrev,
			Point pointerPos) {
		
		ArrayList<Point> brush_points = new ArrayList<Point>();

		// Copies are returned, so later in-place transforms on the brush do not edit the pointer
		// points the caller holds.
		brush_points.add(pointerPrev.copy());
		brush_points.add(pointerPos.copy());

		return brush_points;
	}

	public static ArrayList<Point> getOctagonPoints(Parameters params,
			Point pointerPos) {

		ArrayList<Point> brush_points = new ArrayList<Point>();

		return brush_points;
	}

	public static ArrayList<Point> getSquarePoints(Parameters params,
			Point pointerPos) {

		int l0 = params.getBrushSize() / 2;

		double xcen = pointerPos.getPosX();
		double ycen = pointerPos.getPosY();
	
		ArrayList<Point> brush_points = new ArrayList<Point>();
		
		// Corners follow the perimeter: top-left, bottom-left, bottom-right, top-right.
		brush_points.add(new Point(xcen - l0, ycen - l0));
		brush_points.add(new Point(xcen - l0, ycen + l0));
		brush_points.add(new Point(xcen + l0, ycen + l0));
		brush_points.add(new Point(xcen + l0, ycen - l0));
		
		return brush_points;
	}
	
	public static ArrayList<Point> getTangentPoints(Parameters params,
			Point pointerStart, Point pointerPos) {
		
		ArrayList<Point> list = new ArrayList<Point>();
		// The caller's own Point objects go into the list and are edited in place below, so this
		// call changes pointerStart.
		list.add(pointerStart);
		list.add(pointerPos);
		
		double dist_orig = Drawing.distance(list);
		double dist_goal = params.getBrushSize();
		
		// The scale brings the segment to brushSize: distance 100 and size 20 give 0.2, and max(1,
		// ...) keeps a zero-length segment from dividing by zero.
		double scale = dist_goal / Math.max(1, dist_orig);
		
		for (Point p : list) {
			// pointerPos is the pivot for both ends, so the start is the point that is pulled in
			// or pushed out along the segment.
			Point q = Drawing.scalePoint(pointerPos, p, scale);
			p.setPosX(q.getPosX());
			p.setPosY(q.getPosY());
		}
		
		return list;
	}
	
	public static ArrayList<Point> getTrianglePoints(Parameters params,
			Point pointerPos) {

		int l0 = params.getBrushSize() / 2;

		double xcen = pointerPos.getPosX();
		double ycen = pointerPos.getPosY();
	
		// The apex sits l0 above the pointer and the base l0 below, with half-width size/√3: size
		// 30 gives height 30 and base vertices 17.32 to each side, an equilateral triangle whose
		// height is brushSize.
		double l1 = params.getBrushSize() / Math.sqrt(3);
		
		ArrayList<Point> brush_points = new ArrayList<Point>();
		
		brush_points.add(new Point(xcen, ycen - l0));
		brush_points.add(new Point(xcen - l1, ycen + l0));
		brush_points.add(new Point(xcen + l1, ycen + l0));
		
		return brush_points;
	}

	public static ArrayList<Point> getVerticalPoints(Parameters params,
			Point pointerPos) {

		int l0 = params.getBrushSize() / 2;

		double xcen = pointerPos.getPosX();
		double ycen = pointerPos.getPosY();
	
		ArrayList<Point> brush_points = new ArrayList<Point>();
		
		// The two endpoints sit l0 above and below the pointer.
		brush_points.add(new Point(xcen, ycen - l0));
		brush_points.add(new Point(xcen, ycen + l0));
		
		return brush_points;
	}
	
	public static ArrayList<Point> getXXXXXXXPoints(Parameters params,
			Point pointerPos) {

		int d1 = params.getBrushSize() / 2;
		int d2 = params.getBrushSize() / 4;
		// Size 32 gives d1 = 16, d2 = 8 and d3 = 4; below size 8, d3 is 0 and the four inner
		// points fall on the pointer.
		int d3 = params.getBrushSize() / 8;

		double xcen = pointerPos.getPosX();
		double ycen = pointerPos.getPosY();
	
		ArrayList<Point> brush_points = new ArrayList<Point>();
		
		// Twelve points traced around the shape: the corners are at ±d1; the top and bottom edges
		// dip from x ± d2 to a point d3 above or below the center; the right and left sides dip
		// from corner to corner to a point d3 right or left of the center.
		brush_points.add(new Point(xcen - d1, ycen - d1));
		brush_points.add(new Point(xcen - d2, ycen - d1));
		brush_points.add(new Point(xcen, ycen - d3));
		brush_points.add(new Point(xcen + d2, ycen - d1));
		brush_points.add(new Point(xcen + d1, ycen - d1));
		brush_points.add(new Point(xcen + d3, ycen));
		brush_points.add(new Point(xcen + d1, ycen + d1));
		brush_points.add(new Point(xcen + d2, ycen + d1));
		brush_points.add(new Point(xcen, ycen + d3));
		brush_points.add(new Point(xcen - d2, ycen + d1));
		brush_points.add(new Point(xcen - d1, ycen + d1));
		brush_points.add(new Point(xcen - d3, ycen));
		
		return brush_points;
	}

	public static ArrayList<Point> getZZZZZZZPoints(Parameters params,
			Point pointerPos) {

		int d1 = params.getBrushSize() / 2;
		int d2 = params.getBrushSize() / 4;
		// Size 32 gives d1 = 16, d2 = 8 and d3 = 2; below size 16, d3 is 0.
		int d3 = params.getBrushSize() / 16;

		double xcen = pointerPos.getPosX();
		double ycen = pointerPos.getPosY();
	
		ArrayList<Point> brush_points = new ArrayList<Point>();
		
		// Eight points: across the top edge, diagonally down to x - d2 just d3 above the bottom,
		// across to the right edge, down to the bottom-right corner, across the bottom, diagonally
		// up to x + d2 just d3 below the top, then to the left edge.
		brush_points.add(new Point(xcen - d1, ycen - d1));
		brush_points.add(new Point(xcen + d1, ycen - d1));
		brush_points.add(new Point(xcen - d2, ycen + d1 - d3));
		brush_points.add(new Point(xcen + d1, ycen + d1 - d3));
		brush_points.add(new Point(xcen + d1, ycen + d1));
		brush_points.add(new Point(xcen - d1, ycen + d1));
		brush_points.add(new Point(xcen + d2, ycen - d1 + d3));
		brush_points.add(new Point(xcen - d1, ycen - d1 + d3));
		
		return brush_points;
	}
}
