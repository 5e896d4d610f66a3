/*
 * Draws a circle spanning two points: a start point and the current pointer. buildBrush seeds both
 * with the pointer, getBrushPoints pairs a stored position with each new pointer, and getPath
 * turns whatever points it gets into a circle around their centroid.
 */
package com.syvofen.craze.Models.Brushes.Shapes

import android.graphics.Path
import android.graphics.RectF

import com.syvofen.craze.Models.Brushes.Brush
import com.syvofen.craze.Models.Brushes.Point
import com.syvofen.craze.Models.Engine.Maths
import com.syvofen.craze.Models.Preferences.Parameters

import kotlin.jvm.JvmStatic

class Chain(params: Parameters, points: MutableList<Point>, pointer: Point) : Brush(params, points, pointer) {

    /**
     * Uses posPoints[1], the second entry kept by Brush, as the fixed start of the new pair.
     */
    override fun getBrushPoints(pointer: Point): MutableList<Point> {
        val fPnt = posPoints[1]
        return getStaticBrushPoints(fPnt, pointer)
    }

    /**
     * Square bounds of side 2*radius around center; for example, center (10,20) and radius 5 give
     * left 5, top 15, right 15 and bottom 25.
     */
    fun rectFromCenWH(center: Point, radius: Float): RectF {
        return RectF(center.posX - radius, center.posY - radius, center.posX + radius, center.posY + radius)
    }

    override fun getPath(points: List<Point>, rotAngle: Float, symmetry: Boolean): Path {
        val path = Path()
        val cntr = Maths.getCentroid(points)
        val radius = Maths.distance(points) / 2
        path.addArc(
            rectFromCenWH(cntr, radius), 0f, 360f
        )
        return path
    }

    companion object {
        @JvmStatic
        fun getStaticBrushPoints(start: Point, pointer: Point): MutableList<Point> {
            return arrayListOf(start, pointer)
        }

        @JvmStatic
        fun buildBrush(params: Parameters, pointer: Point): Brush {
            val points = getStaticBrushPoints(pointer, pointer)
            return Chain(params, points, pointer)
        }
    }
}
