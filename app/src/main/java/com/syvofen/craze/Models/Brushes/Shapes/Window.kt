package com.syvofen.craze.Models.Brushes.Shapes

import android.graphics.Path
import android.graphics.RectF

import com.syvofen.craze.Models.Brushes.Brush
import com.syvofen.craze.Models.Brushes.Point
import com.syvofen.craze.Models.Engine.Maths
import com.syvofen.craze.Models.Preferences.Parameters

import kotlin.math.PI

class Window : Brush {

    constructor(params: Parameters, points: List<Point>, pointer: Point) : super(params, points, pointer)

    override fun getBrushPoints(pointer: Point): List<Point> {
        return Window.getStaticBrushPoints(this.params, pointer)
    }

    /**
     * Square bounding a circle; center (100, 100) and radius 20 give (80, 80, 120, 120).
     */
    fun rectFromCenWH(center: Point, radius: Float): RectF {
        val x1 = center.posX - radius
        val y1 = center.posY - radius
        val x2 = center.posX + radius
        val y2 = center.posY + radius
        return RectF(x1, y1, x2, y2)
    }

    /**
     * Needs at least four points, as getStaticBrushPoints gives; fewer throw
     * IndexOutOfBoundsException.
     */
    override fun getPath(points: List<Point>, rotAngle: Float, symmetry: Boolean): Path {
        val path = Path()
        val multiplier = if (symmetry) -1f else 1f
        // Get the points of the rectangle.
        val c0 = points[0]
        val c1 = points[1]
        val c2 = points[2]
        val c3 = points[3]
        // Get the center point in the middle of the rectangle.
        val ptc = Maths.getCentroid(points)
        // Get the center point in between each pair of points.
        val ptc01 = Maths.getCentroid(arrayListOf(c0, c1))
        val ptc12 = Maths.getCentroid(arrayListOf(c1, c2))
        val ptc23 = Maths.getCentroid(arrayListOf(c2, c3))
        val ptc30 = Maths.getCentroid(arrayListOf(c3, c0))
        // Obtain the centers for each of the corners, by scaling the center of the rect
        // and center between two corners.
        val rectC01 = Maths.scalePoint(ptc, ptc01, 2f)
        val rectC12 = Maths.scalePoint(ptc, ptc12, 2f)
        val rectC23 = Maths.scalePoint(ptc, ptc23, 2f)
        val rectC30 = Maths.scalePoint(ptc, ptc30, 2f)
        // This is the radius of the arc with a size defined by the distance between opposing corners.
        val radius = Maths.distance(arrayListOf(c0, c2)) / 2
        // Need to take into account if based on Rotate Steps that counts as a rotation and
        // also if based on the rotation of the brush while being dragged.
        val mult = if (this.params.spinning) -Maths.degreesToRadians(this.steps) * multiplier else 0f
        // rot is in radians; flipping its sign under symmetry makes a mirrored brush turn the
        // opposite way.
        val rot = 0f + mult - (multiplier * rotAngle)
        // This returns the corner number if not symmetrical.
        // In symmetrical mode its counter-part is returned. This is because the arcs
        // within the range of some corner need to be drawn at a different location.
        val c1f = this.fixSector(1, symmetry); val c2f = this.fixSector(2, symmetry)
        val c3f = this.fixSector(3, symmetry); val c4f = this.fixSector(4, symmetry)
        // Sector 5 is 450 degrees, one turn past sector 1, so the arc starting at sector 4 keeps a
        // +90 sweep instead of -270.
        val c5f = this.fixSector(5, symmetry)
        val pi2 = PI.toFloat() / 2
        // Angles projecting from each rectangle corner center to the Window corner center.
        val aOC01C0 = Maths.radiansToDegrees(pi2 * c1f - rot)
        val aOC01C1 = Maths.radiansToDegrees(pi2 * c2f - rot)
        // addArc starts a new contour; each following arcTo joins its arc to the previous end with
        // a straight line.
        path.addArc(this.rectFromCenWH(rectC01, radius), aOC01C0, this.clockwise(aOC01C1 - aOC01C0, symmetry))
        val aOC30C3 = Maths.radiansToDegrees(pi2 * c4f - rot)
        val aOC30C0 = Maths.radiansToDegrees(pi2 * c5f - rot)
        path.arcTo(this.rectFromCenWH(rectC30, radius), aOC30C3, this.clockwise(aOC30C0 - aOC30C3, symmetry))
        val aOC23C2 = Maths.radiansToDegrees(pi2 * c3f - rot)
        val aOC23C3 = Maths.radiansToDegrees(pi2 * c4f - rot)
        path.arcTo(this.rectFromCenWH(rectC23, radius), aOC23C2, this.clockwise(aOC23C3 - aOC23C2, symmetry))
        val aOC12C1 = Maths.radiansToDegrees(pi2 * c2f - rot)
        val aOC12C2 = Maths.radiansToDegrees(pi2 * c3f - rot)
        path.arcTo(this.rectFromCenWH(rectC12, radius), aOC12C1, this.clockwise(aOC12C2 - aOC12C1, symmetry))
        // To fill in the opposite arc, the starting/ending angles are swapped
        // and drawn in an opposite direction over the opposite sweep angle.
        if (symmetry) {
            val start = Maths.radiansToDegrees((2 * PI - rot).toFloat())
            val end = Maths.radiansToDegrees(0 - rot) + 1f
            path.addArc(this.rectFromCenWH(ptc, radius), start, this.clockwise(end - start, symmetry))
        } else {
            val start = Maths.radiansToDegrees(0 - rot)
            // With rot 0 the sweep is 359 degrees, one short of a full turn.
            val end = Maths.radiansToDegrees((2 * PI - rot).toFloat()) - 1f
            path.addArc(this.rectFromCenWH(ptc, radius), start, this.clockwise(end - start, symmetry))
        }
        return path
    }

    /**
     * In symmetry mode the sweep runs the other way round the circle; 90 becomes -270.
     */
    fun clockwise(degrees: Float, clockwise: Boolean): Float {
        return if (clockwise) degrees - 360 else degrees
    }

    // Tricky part here, needed to handle the symmetry here.
    // If it's symmetrical, then with fixSector(4) -> 2 and fixSector(2) -> 4.
    fun fixSector(sector: Int, symmetry: Boolean): Int {
        if (!symmetry) {
            return sector
        } else if (sector == 4) {
            return 2
        } else if (sector == 2) {
            return 4
        } else {
            return sector
        }
    }

    companion object {
        // Static methods for static bindings.
        @JvmStatic
        fun getStaticBrushPoints(params: Parameters, start: Point): List<Point> {
            // Diamond brushSize wide, from the top going right: brushSize 40 at (0, 0) gives (0,
            // -20), (20, 0), (0, 20), (-20, 0).
            val offset = params.brushSize / 2f
            val x = start.posX
            val y = start.posY
            val p0 = Point(x, y - offset)
            val p1 = Point(x + offset, y)
            val p2 = Point(x, y + offset)
            val p3 = Point(x - offset, y)
            return arrayListOf(p0, p1, p2, p3)
        }

        @JvmStatic
        fun buildBrush(params: Parameters, pointer: Point): Brush {
            return Window(params, this.getStaticBrushPoints(params, pointer), pointer)
        }
    }
}
