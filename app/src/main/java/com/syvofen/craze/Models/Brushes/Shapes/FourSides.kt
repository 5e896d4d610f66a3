/*
 * Builds a square brush of side brushSize around the pointer and, on each transformVariable call,
 * distorts its four corners by factors driven by steps. The companion's getStaticBrushPoints
 * supplies the corners both for the first build and for getBrushPoints. transformVariable rewrites
 * posPoints by scaling one side at a time, each side starting from the previous side's scaled end,
 * and scales the whole quad again only when params.variable is set.
 */
package com.syvofen.craze.Models.Brushes.Shapes

import com.syvofen.craze.Models.Brushes.Brush
import com.syvofen.craze.Models.Brushes.Point
import com.syvofen.craze.Models.Engine.Maths
import com.syvofen.craze.Models.Preferences.Parameters
import kotlin.math.cos
import kotlin.math.sin

class FourSides(params: Parameters, points: List<Point>, pointer: Point)
    : Brush(params, points, pointer) {
    override fun getBrushPoints(pointer: Point): List<Point> {
        return FourSides.getStaticBrushPoints(params, pointer)
    }

    override fun transformVariable() {
        // Each factor stays between 0.6 and 1.4. At steps = 90 they are 1.4, 1.0, 0.6 and 1.0, and
        // at steps = 0 they are 1.0, 0.6, 1.0 and 1.4, so the four sides change out of phase.
        val scale =
                (sin(Maths.degreesToRadians(steps)) * 0.4 + 1).toFloat()
        val scale2 =
                (1 - cos(Maths.degreesToRadians(steps)) * 0.4).toFloat()
        val scale3 =
                (1 - sin(Maths.degreesToRadians(steps)) * 0.4).toFloat()
        val scale4 =
                (cos(Maths.degreesToRadians(steps)) * 0.4 + 1).toFloat()


        // Scale first side.
        var sidePoints = arrayListOf(posPoints[0], posPoints[1])
        var sidePointsCentroid = Maths.getCentroid(sidePoints)
        val top = Maths.scalePoints(sidePointsCentroid, sidePoints, scale)
        // Scale second side.
        sidePoints = arrayListOf(top[1], posPoints[2])
        // Starting from top[1] rather than posPoints[1] makes each side begin where the last
        // scaled side ended, so reordering these steps changes the resulting shape.
        sidePointsCentroid = Maths.getCentroid(sidePoints)
        val right = Maths.scalePoints(sidePointsCentroid, sidePoints, scale2)
        // Scale third side.
        sidePoints = arrayListOf(right[1], posPoints[3])
        sidePointsCentroid = Maths.getCentroid(sidePoints)
        val bottom = Maths.scalePoints(sidePointsCentroid, sidePoints, scale3)
        // Scale fourth side.
        sidePoints = arrayListOf(bottom[1], top[0])
        sidePointsCentroid = Maths.getCentroid(sidePoints)
        val left = Maths.scalePoints(sidePointsCentroid, sidePoints, scale4)

        // Now, go ahead and build the points array with the scaled sides.
        posPoints = arrayListOf(right[0], bottom[0], left[0], left[1])

        if (!params.variable)
            return

        sidePointsCentroid = Maths.getCentroid(posPoints)
        // Uses the same 0.6 to 1.4 range as scale, applied around the centroid of the rebuilt
        // corners.
        val globalScale = (0.4 * sin(Maths.degreesToRadians(steps)) + 1).toFloat()
        posPoints = Maths.scalePoints(sidePointsCentroid, posPoints, globalScale)
    }

    companion object {
        @JvmStatic
        fun buildBrush(params: Parameters, pointer: Point): Brush {
            val points = FourSides.getStaticBrushPoints(params, pointer)
            return FourSides(params, points, pointer)
        }

        @JvmStatic
        fun getStaticBrushPoints(params: Parameters, start: Point): List<Point> {
            // For brushSize 10 at (0, 0) the corners are (-5, -5), (-5, 5), (5, 5), (5, -5), in
            // that order, which transformVariable reads as indices 0 to 3.
            val half = params.brushSize / 2f
            return arrayListOf(
                    Point(start.posX - half, start.posY - half),
                    Point(start.posX - half, start.posY + half),
                    Point(start.posX + half, start.posY + half),
                    Point(start.posX + half, start.posY - half)
            )
        }
    }
}
