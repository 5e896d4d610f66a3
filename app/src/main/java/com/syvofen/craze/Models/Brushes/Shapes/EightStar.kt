package com.syvofen.craze.Models.Brushes.Shapes

import com.syvofen.craze.Models.Brushes.Brush
import com.syvofen.craze.Models.Brushes.Point
import com.syvofen.craze.Models.Preferences.Parameters
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * An eight-pointed star, the sibling of FourStar and SixStar.
 */
class EightStar(params: Parameters, points: List<Point>, pointer: Point)
    : Brush(params, points, pointer) {
    override fun getBrushPoints(pointer: Point): List<Point> {
        return EightStar.getStaticBrushPoints(params, pointer)
    }

    companion object {

        @JvmStatic
        fun buildBrush(params: Parameters, pointer: Point): Brush {
            val points = EightStar.getStaticBrushPoints(params, pointer)
            return EightStar(params, points, pointer)
        }

        @JvmStatic
        fun getStaticBrushPoints(params: Parameters, start: Point): List<Point> {
            // The tips sit half the size away from the centre, starting at the top, and the inner
            // corners between them at a fifth of the size. For brushSize 80 that gives tips 40
            // away and inner corners 16 away.
            val half = params.brushSize / 2f
            val inner = params.brushSize / 5f
            val points = arrayListOf<Point>()
            // Tips and inner corners alternate every 22.5 degrees, tracing the outline in order.
            for (i in 0 until 16) {
                val radius = if (i % 2 == 0) half else inner
                val angle = i * PI / 8
                points.add(Point(start.posX + radius * sin(angle).toFloat(), start.posY - radius * cos(angle).toFloat()))
            }
            return points
        }
    }
}
