/*
 * Describes a fixed-size circle brush whose points are the two ends of a horizontal diameter of
 * length brushSize, centered on the pointer. getPath draws a full 360-degree arc in the square
 * around the centroid of those points, using half of Maths.distance of the points as radius.
 */
package com.syvofen.craze.Models.Brushes.Shapes

import android.graphics.Path
import android.graphics.RectF

import com.syvofen.craze.Models.Brushes.Brush
import com.syvofen.craze.Models.Brushes.Point
import com.syvofen.craze.Models.Engine.Maths
import com.syvofen.craze.Models.Preferences.Parameters

import kotlin.jvm.JvmStatic

class Circle(params: Parameters, points: MutableList<Point>, pointer: Point) : Brush(params, points, pointer) {

    override fun getBrushPoints(pointer: Point): MutableList<Point> {
        return getStaticBrushPoints(params, pointer)
    }

    fun rectFromCenWH(center: Point, radius: Float): RectF {
        return RectF(center.posX - radius, center.posY - radius, center.posX + radius, center.posY + radius)
    }

    override fun getPath(points: List<Point>, rotAngle: Float, symmetry: Boolean): Path {
        val path = Path()
        val cntr = Maths.getCentroid(points)
        // With the two diameter ends from getStaticBrushPoints, the arc's radius comes from half
        // of Maths.distance over that pair.
        val radius = Maths.distance(points) / 2
        path.addArc(
            rectFromCenWH(cntr, radius), 0f, 360f
        )
        return path
    }

    companion object {
        @JvmStatic
        fun getStaticBrushPoints(params: Parameters, start: Point): MutableList<Point> {
            val size = params.brushSize
            // Example: brushSize 40 and start (100,50) give rad 20 and the points (80,50) and
            // (120,50); a new list is built on each call.
            val rad: Float = size / 2f
            val xF = start.posX
            val yF = start.posY
            return arrayListOf(Point(xF - rad, yF), Point(xF + rad, yF))
        }

        @JvmStatic
        fun buildBrush(params: Parameters, pointer: Point): Brush {
            val points = getStaticBrushPoints(params, pointer)
            return Circle(params, points, pointer)
        }
    }
}
