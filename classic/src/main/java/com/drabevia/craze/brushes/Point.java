/*
 * Holds a mutable double-precision position on the drawing bitmap, compared by exact coordinates.
 */
package com.drabevia.craze.brushes;

/**
 * A position on the drawing bitmap. Two points are equal when their coordinates are.
 */
public class Point {

	private double posX;

	private double posY;

	public Point(double posX, double posY) {
		this.posX = posX;
		this.posY = posY;
	}

	public double getPosX() {
		return posX;
	}

	public double getPosY() {
		return posY;
	}

	public void setPosX(double posX) {
		this.posX = posX;
	}

	public void setPosY(double posY) {
		this.posY = posY;
	}

	/**
	 * Returns a new point, so later setters on either one leave the other unchanged.
	 */
	public Point copy() {
		return new Point(posX, posY);
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Point)) {
			return false;
		}
		Point point = (Point) other;
		return posX == point.posX && posY == point.posY;
	}

	@Override
	public int hashCode() {
		// Combines both coordinates with a factor of 31.
		return Double.hashCode(posX) * 31 + Double.hashCode(posY);
	}
}
