/*
 * Stateless 2D geometry helpers on Point values, kept in a companion object with @JvmStatic so
 * Java code can call them as static methods. Each single-point transform (move, scale, rotate,
 * mirror, grid snap) takes the point's offset from a center, changes it, and builds a new Point.
 * Each list variant maps its single-point version over every element and returns a new list.
 * Triangle and box hit tests, a centroid, a two-point distance, angle conversion and a
 * ring-of-points builder complete the set, and no state is shared between calls.
 */
package com.syvofen.craze.Models.Engine

import android.util.Size
import com.syvofen.craze.Models.Brushes.Point
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.sin
import kotlin.math.sqrt

class Maths {
    companion object {
        @JvmStatic
        fun distance(points: List<Point>) : Float {
            // Only a list of exactly two points gives a distance; any other size, including empty,
            // returns 0 instead of throwing. Example: (0,0) and (3,4) give sqrt(9+16) = 5.
            if (points.size != 2)
                return 0f
            val p1 = points[0]
            val p2 = points[1]
            var xDifference = (p1.posX - p2.posX)
            var yDifference = (p1.posY - p2.posY)
            return sqrt(xDifference * xDifference + yDifference * yDifference)
        }


        @JvmStatic
        fun getCentroid(points: List<Point>): Point {
            // The centroid is the mean of the coordinates; an empty list gives 0/0, so both
            // coordinates come out NaN.
            val sumX = points.map { it.posX }.sum()
            val sumY = points.map { it.posY }.sum()
            val centroidX = sumX / points.size.toFloat()
            val centroidY = sumY / points.size.toFloat()
            return Point(centroidX, centroidY)
        }

        // Given a point on the screen let's find in which "square" is the
        // point going to land, assuming the minimum square size is 'w' x 'h' px
        @JvmStatic
        fun alignGridPoint(center: Point, point: Point, w: Float, h: Float) : Point {
            // Adding half a cell before flooring rounds to the nearest grid line counted from
            // center, so the point snaps to the closest multiple of w and h. Example with center x
            // 0 and w 10: x 14 gives floor(1.9) = 1, so 10; x 16 gives floor(2.1) = 2, so 20; x -4
            // gives floor(0.1) = 0, so 0.
            val originX = center.posX
            val originY = center.posY
            val pX = point.posX
            val pY = point.posY

            // How many squares of w left/right
            val xSquares = floor((pX - originX + w / 2f) / w)
            // How many squares of h up/down
            val ySquares = floor((pY - originY + h / 2f) / h)

            // (originX, originY) + increments on X and Y according to how many square size is.
            return Point(originX + w * xSquares, originY + h * ySquares)
        }

        @JvmStatic
        fun movePoint(pointOrig: Point, vectorDest: Point): Point {
            // vectorDest is an offset, not a target: its coordinates are added to the point.
            return Point(pointOrig.posX + vectorDest.posX, pointOrig.posY + vectorDest.posY)
        }

        @JvmStatic
        fun scalePoint(center: Point, point: Point, factor: Float): Point {
            // Uniform scaling passes the same factor to both axes of the per-axis overload.
            return scalePoint(center, point, factor, factor)
        }

        @JvmStatic
        fun scalePoint(center: Point, point: Point, factorX: Float, factorY: Float): Point {
            val originX = center.posX
            val originY = center.posY
            val pX = point.posX
            val pY = point.posY

            // Scaling the offset and adding the center back keeps the center fixed. Example:
            // factor 2 around (1,1) maps (2,3) to (3,5); a negative factor also flips the point to
            // the other side of the center.
            val newX = (pX - originX) * factorX
            val newY = (pY - originY) * factorY

            return Point(newX + originX, newY + originY)
        }

        @JvmStatic
        fun rotatePoint(center: Point, point: Point, angle: Float): Point {
            // angle is in radians, as kotlin.math cos and sin expect; convert degree values with
            // degreesToRadians. Rotating (1,0) about the origin by PI/2 gives (0,1), up to float
            // rounding.
            val oX = center.posX
            val oY = center.posY
            val pX = point.posX
            val pY = point.posY

            val x = pX - oX
            val y = pY - oY

            // 2D rotation matrix applied around the center
            val rotatedX = (x * cos(angle)) - (y * sin(angle))
            val rotatedY = (x * sin(angle)) + (y * cos(angle))

            return Point(rotatedX + oX, rotatedY + oY)
        }

        @JvmStatic
        fun verticalMirrorPoint(center: Point, point: Point): Point {
            // Reflects across the horizontal line y = center.posY with x kept. Example: center y 5
            // maps y 2 to 8.
            val x = point.posX
            val y = 2 * center.posY - point.posY
            return Point(x, y)
        }

        @JvmStatic
        fun horizontalMirrorPoint(center: Point, point: Point): Point {
            // Reflects across the vertical line x = center.posX with y kept.
            val x = 2 * center.posX - point.posX
            val y = point.posY
            return Point(x, y)
        }

        // ------------------------------
        // Maths on a set of points - Sets are Lists
        // ------------------------------

        @JvmStatic
        fun alignGridPoints(center: Point, points: List<Point>, w: Float, h: Float) : List<Point> {
            return points.map { alignGridPoint(center, it, w, h) }
        }

        @JvmStatic
        fun movePoints(points: List<Point>, vectorDest: Point) : List<Point> {
            return points.map { movePoint(it, vectorDest) }
        }

        @JvmStatic
        fun scalePoints(center: Point, points: List<Point>, factor: Float) : List<Point> {
            return points.map { scalePoint(center, it, factor) }
        }

        @JvmStatic
        fun scalePoints(center: Point, points: List<Point>, factorX: Float, factorY: Float) : List<Point> {
            return points.map { scalePoint(center, it, factorX, factorY) }
        }

        @JvmStatic
        fun rotatePoints(center: Point, points: List<Point>, angle: Float) : List<Point> {
            return points.map { rotatePoint(center, it, angle) }
        }

        @JvmStatic
        fun verticalMirrorPoints(center: Point, points: List<Point>): List<Point> {
            return points.map { verticalMirrorPoint(center, it) }
        }

        @JvmStatic
        fun horizontalMirrorPoints(center: Point, points: List<Point>): List<Point> {
            return points.map { horizontalMirrorPoint(center, it) }
        }

        @JvmStatic
        fun pointDifference(p1: Point, p2: Point) : Point {
            // Component-wise p1 minus p2, the vector from p2 to p1.
            return Point(p1.posX - p2.posX, p1.posY - p2.posY)
        }

        @JvmStatic
        fun pointsDifference(points: List<Point>, point: Point) : List<Point> {
            // Subtracting the same point from each element expresses the list relative to that
            // point.
            return points.map { pointDifference(it, point) }
        }

        @JvmStatic
        fun insideTriangle(point: Point, points: List<Point>) : Boolean {
            // The point is inside when it lies on the same side of all three edges,
            // i.e. the edge cross products never have opposite signs.
            val px = point.posX
            val py = point.posY
            // Only the first three points are read; fewer than three throws
            // IndexOutOfBoundsException.
            val ax = points[0].posX
            val ay = points[0].posY
            val bx = points[1].posX
            val by = points[1].posY
            val cx = points[2].posX
            val cy = points[2].posY

            // Each d is the cross product of an edge with the vector from that edge's start to the
            // point. Comparing the signs in pairs works for either winding, and a zero d accepts
            // points on an edge. Example: triangle (0,0),(4,0),(0,4) and point (1,1) give d1 4, d2
            // 8, d3 4, which are all positive, so the point is inside.
            val d1 = (bx-ax)*(py-ay)-(by-ay)*(px-ax)
            val d2 = (cx-bx)*(py-by)-(cy-by)*(px-bx)
            val d3 = (ax-cx)*(py-cy)-(ay-cy)*(px-cx)

            return d1 * d2 >= 0f && d2 * d3 >= 0f && d3 * d1 >= 0f
        }

        @JvmStatic
        fun insideSquare(point: Point, points: List<Point>) : Boolean {
            // First and second points have lowest and biggest X-Y coordinates, respectively
            // This also assumes the square is not weirdly shaped.
            val px = point.posX
            val py = point.posY
            // Only points[0] and points[1] are read, as the lower and upper corners, and the
            // bounds are inclusive. If the corners are given in reverse order, no point passes.
            val x1 = points[0].posX
            val y1 = points[0].posY
            val x2 = points[1].posX
            val y2 = points[1].posY
            val xLowerLimit = x1
            val yLowerLimit = y1
            val xUpperLimit = x2
            val yUpperLimit = y2
            return px >= xLowerLimit && px <= xUpperLimit && py >= yLowerLimit && py <= yUpperLimit
        }

        /**
         * Given a center, return the center followed by 'amount' subcenters placed evenly around it,
         * at a quarter of the given height away from the center.
         */
        @JvmStatic
        fun createSubCenters(center: Point, amount: Int, size: Size) : ArrayList<Point> {
            // The height is halved here and halved again for z, so the ring radius is a quarter of
            // the height. The result holds amount + 1 points with center first. Example: height
            // 100 and amount 4 put points at distance 25, spaced PI/2 apart. An amount of zero or
            // less skips the loop and returns just the center.
            val subCenterRadius = size.height / 2f
            var points = arrayListOf(center)

            val z = Point(center.posX, center.posY - subCenterRadius / 2)

            val incrementAngle = (2.0 * PI / amount).toFloat()
            for (i in 0 until amount) {
                points.add(rotatePoint(center, z, i * incrementAngle))
            }
            return points
        }

        @JvmStatic
        fun degreesToRadians(degrees: Int) : Float {
            // Multiplies by PI/180, so 180 degrees gives PI as a Float.
            return (degrees * PI / 180.0).toFloat()
        }

        @JvmStatic
        fun radiansToDegrees(radians: Float) : Float {
            return (radians * 180.0 / PI).toFloat()
        }
    }
}
