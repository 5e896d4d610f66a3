package com.syvofen.craze.Models.Brushes.Shapes

import com.syvofen.craze.Models.Brushes.Brush
import com.syvofen.craze.Models.Brushes.Point
import com.syvofen.craze.Models.Preferences.Parameters
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

/**
 * A flower of six round petals around the pointer.
 */
class Flower(params: Parameters, points: List<Point>, pointer: Point)
    : Brush(params, points, pointer) {
    override fun getBrushPoints(pointer: Point): List<Point> {
        return Flower.getStaticBrushPoints(params, pointer)
    }

    companion object {

        @JvmStatic
        fun buildBrush(params: Parameters, pointer: Point): Brush {
            val points = Flower.getStaticBrushPoints(params, pointer)
            return Flower(params, points, pointer)
        }

        @JvmStatic
        fun getStaticBrushPoints(params: Parameters, start: Point): List<Point> {
            // The outline swings between a quarter of the size, where two petals meet, and half the
            // size at each petal's tip; the first petal points up. For brushSize 80 the petals
            // reach 40 from the centre and meet 20 from it.
            val half = params.brushSize / 2f
            val points = arrayListOf<Point>()
            for (i in 0 until 48) {
                val angle = i * 2 * PI / 48
                val radius = half * (0.5f + 0.5f * abs(cos(3 * angle)).toFloat())
                points.add(Point(start.posX + radius * sin(angle).toFloat(), start.posY - radius * cos(angle).toFloat()))
            }
            return points
        }
    }
}
