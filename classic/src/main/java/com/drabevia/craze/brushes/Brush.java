/*
 * Base brush that keeps a shape as two point lists: where it is now and where it was before the
 * last move. It draws those points on a BMPObject through Drawing.rotateBrush. move copies the
 * current points into the previous list and asks getBrushPoints, which subclasses override, for
 * the shape at the new pointer. draw first edits the current points in place through transform
 * (grid alignment, pulsing scale, spin), then optionally joins each previous point to its current
 * one, outlines the shape and optionally fills it. The steps counter drives the pulse and the spin
 * angle.
 */
package com.drabevia.craze.brushes;

import com.drabevia.craze.preferences.Parameters;
import com.drabevia.craze.visual.BMPObject;
import com.drabevia.craze.visual.Drawing;

import java.util.ArrayList;

public class Brush {

	protected Parameters params;
	
	/**
	 * Frame counter kept in 0..359 and read as an angle in degrees by the scaling, spinning and
	 * align pulse.
	 */
	protected int steps;
	
	protected ArrayList<Point> posPoints;
	
	protected ArrayList<Point> prePoints;
	
	protected Point posCenter, preCenter;
	
	/**
	 * Passes the same list for both placements; each is copied separately, so they start equal but
	 * do not share list storage.
	 */
	public Brush(Parameters params, ArrayList<Point> points) {
		this(params, points, points);
	}
	
	/**
	 * Stores new lists built from Point.copy() of each element, so later in-place transforms do
	 * not edit the caller's lists.
	 */
	public Brush(Parameters params, ArrayList<Point> posPoints, ArrayList<Point> prePoints) {
		
		this.params = params;
		
		this.posPoints = copyPoints(posPoints);
		this.prePoints = copyPoints(prePoints);
		
	}
	
	/**
	 * Draws one two-point segment from prePoints[i] to posPoints[i] for each index, tracing the
	 * path each vertex moved; prePoints must hold at least as many points as posPoints.
	 */
	public void connectPosPre(BMPObject canvas) {

		for (int i = 0; i < posPoints.size(); i++) {

			Point p0 = prePoints.get(i);
			Point p1 = posPoints.get(i);

			ArrayList<Point> list = new ArrayList<Point>();
			list.add(p0);
			list.add(p1);

			Drawing.rotateBrush(canvas, params, list, false);
		}
	}

	public void draw(BMPObject canvas) {

		// Transform runs first so the connectors, outline and fill all use the same transformed
		// points.
		transform();

		if (params.getConnect()) {
			connectPosPre(canvas);
		}

		Drawing.rotateBrush(canvas, params, posPoints, false);

		if (params.getFilling()) {
			fillShape(canvas);
		}
	}

	public void fillShape(BMPObject canvas) {
		Drawing.rotateBrush(canvas, params, posPoints, true);
	}

	/**
	 * Default shape is the single pointer point, returned as is rather than copied; params is not
	 * read here.
	 */
	public ArrayList<Point> getBrushPoints(Parameters params, Point pointerPos) {

		ArrayList<Point> points = new ArrayList<Point>();
		points.add(pointerPos);

		return points;
	}

	public ArrayList<Point> getPrePoints() {
		return prePoints;
	}

	public ArrayList<Point> getPosPoints() {
		return posPoints;
	}

	public ArrayList<Point> copyPoints(ArrayList<Point> points) {

		ArrayList<Point> copies = new ArrayList<Point>();

		for (Point p : points) {
			copies.add(p.copy());
		}

		return copies;
	}

	public Parameters getParams() {
		return params;
	}

	public void move(Point pointerPos) {

		// The copy is needed because transform later edits posPoints in place, and transformAlign
		// also edits prePoints.
		prePoints = copyPoints(posPoints);
		posPoints = getBrushPoints(params, pointerPos);

		if (posCenter != null) {
			preCenter = posCenter.copy();
			posCenter = pointerPos.copy();
		}
	}

	public void transform() {

		steps++;
		// Wraps to 0 after 359, so the first call gives 1 and the 360th gives 0.
		steps %= 360;

		// Align runs before scaling and spinning so those pivot on the snapped centroid.
		transformAlign();
		transformScaling();
		transformSpinning();
	}

	public void transformAlign() {

		if (!params.getAlign()) {
			return;
		}

		Point pcen = Drawing.getCentroid(posPoints);
		Point ppre = Drawing.getCentroid(prePoints);

		Point gcen = params.getCen();

		// The pulse phase is used only when variable is on and brushSize/10 is even: size 25 gives
		// 2 and pulses, size 35 gives 3 and stays at 0. The grid size s then runs from 0.5 to 1.5
		// times brushSize; size 40 at steps 30 gives sin 0.5 and s = 50.
		double t = Math.toRadians(params.getVariable() && (params.getBrushSize() / 10) % 2 == 0 ? steps : 0);
		double a = Math.sin(t);

		double s = params.getBrushSize() * (1 + 0.5 * a);

		// Both placements are fitted on the same grid, each through its own centroid.
		Point pout = Drawing.fitGrid(gcen, pcen, s, s);
		Point pinn = Drawing.fitGrid(gcen, ppre, s, s);

		double xcen = pcen.getPosX();
		double ycen = pcen.getPosY();
		
		double xout = pout.getPosX();
		double yout = pout.getPosY();

		double xpre = ppre.getPosX();
		double ypre = ppre.getPosY();
		
		double xinn = pinn.getPosX();
		double yinn = pinn.getPosY();

		// Each list is shifted rigidly by its centroid's offset to the fitted point, so the shape
		// keeps its form.
		for (Point p : this.posPoints) {
			Point q = Drawing.movePoint(p, new Point(xout - xcen, yout - ycen));
			p.setPosX(q.getPosX());
			p.setPosY(q.getPosY());
		}
		for (Point p : this.prePoints) {
			Point q = Drawing.movePoint(p, new Point(xinn - xpre, yinn - ypre));
			p.setPosX(q.getPosX());
			p.setPosY(q.getPosY());
		}
	}

	public void transformSpinning() {

		if (!params.getSpinning()) {
			return;
		}

		// Only posPoints turn, about their centroid by steps degrees, so steps 90 gives a quarter
		// turn; prePoints are not spun.
		Point pt = Drawing.getCentroid(posPoints);
		
		double t = Math.toRadians(steps);

		for (Point p : posPoints) {
			Point q = Drawing.rotatePoint(pt, p, t);
			p.setPosX(q.getPosX());
			p.setPosY(q.getPosY());
		}
	}

	public void transformScaling() {

		if (!params.getVariable()) {
			return;
		}

		Point pt = Drawing.getCentroid(posPoints);
		
		double t = Math.toRadians(steps);
		double a = Math.sin(t);
		// The factor runs from 0.5 to 1.5: steps 90 gives 1.5, steps 270 gives 0.5, and steps 0
		// leaves the shape unchanged.
		double s = 1 + 0.5 * a;

		for (Point p : posPoints) {
			Point q = Drawing.scalePoint(pt, p, s);
			p.setPosX(q.getPosX());
			p.setPosY(q.getPosY());
		}
	}

}
