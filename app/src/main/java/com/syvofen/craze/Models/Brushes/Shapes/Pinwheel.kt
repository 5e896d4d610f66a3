/*
 * Builds a pinwheel from one three-point blade: the start, a point size/2 above it and a point to
 * its upper right. Eight copies of that blade are turned in 45° steps about the start.
 * getBrushPoints recomputes the whole list from params and the pointer, and buildBrush passes the
 * same list to the constructor.
 */
package com.syvofen.craze.Models.Brushes.Shapes

import com.syvofen.craze.Models.Brushes.Brush
import com.syvofen.craze.Models.Brushes.Point
import com.syvofen.craze.Models.Engine.Maths
import com.syvofen.craze.Models.Preferences.Parameters

final class Pinwheel(params: Parameters, points: List<Point>, pointer: Point) :
    Brush(params, points, pointer) {
    override fun getBrushPoints(pointer: Point): List<Point> {
        return getStaticBrushPoints(params, pointer)
    }

    companion object {
        @JvmStatic
        fun buildBrush(params: Parameters, pointer: Point): Brush {
            val points: List<Point> = getStaticBrushPoints(params, pointer)
            return Pinwheel(params, points, pointer)
        }

        @JvmStatic
        fun getStaticBrushPoints(params: Parameters, start: Point): List<Point> {
            val size: Int = params.brushSize
            val x: Float = start.posX
            val y: Float = start.posY
            val top: Point = Point(x, y - size / 2f)
            // For size 16, top is (x, y-8) and bottom is (x+2, y-3).
            val bottom: Point =
                Point(x + size / 8f, size / 16f + y - size / 4f)
            val brushPoints: List<Point> =
                arrayListOf<Point>(start, top, bottom)
            val steps: Int = 8
            val angle: Float = ((2 * Math.PI) / steps).toFloat()
            val points: MutableList<Point> = ArrayList<Point>()
            var i: Int = 0
            // The result holds 24 points, three per blade, with blade i turned by i*45°.
            while (i < steps) {
                points.addAll(Maths.rotatePoints(start, brushPoints, i * angle))
                i++
            }
            return points
        }
    }
}
