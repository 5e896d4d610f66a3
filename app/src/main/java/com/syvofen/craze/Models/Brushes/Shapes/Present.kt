package com.syvofen.craze.Models.Brushes.Shapes

import com.syvofen.craze.Models.Brushes.Brush
import com.syvofen.craze.Models.Brushes.Point
import com.syvofen.craze.Models.Preferences.Parameters

final class Present(params: Parameters, points: List<Point>, pointer: Point) :
    Brush(params, points, pointer) {
    override fun getBrushPoints(pointer: Point): List<Point> {
        return getStaticBrushPoints(params, pointer)
    }

    companion object {
        @JvmStatic
        fun buildBrush(params: Parameters, pointer: Point): Brush {
            val points: List<Point> = getStaticBrushPoints(params, pointer)
            return Present(params, points, pointer)
        }

        @JvmStatic
        fun getStaticBrushPoints(params: Parameters, start: Point): List<Point> {
            val size: Int = params.brushSize
            val x: Float = start.posX
            val y: Float = start.posY
            val half: Float = size / 2f
            // Equals 0.4 * size. For size 20, half is 10 and twoFifths is 8.
            val twoFifths: Float = size * 4 / 5f / 2
            // Two points sit on each side of the 2*half square, 'twoFifths' from the centre line.
            // Consecutive points lie on different sides, so reordering them changes the figure.
            return arrayListOf(
                Point(x - twoFifths, y - half),
                Point(x + half, y + twoFifths),
                Point(x - half, y + twoFifths),
                Point(x + twoFifths, y - half),
                Point(x + twoFifths, y + half),
                Point(x - half, y - twoFifths),
                Point(x + half, y - twoFifths),
                Point(x - twoFifths, y + half)
            )
        }
    }
}
