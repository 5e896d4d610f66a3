/*
 * Builds a square brush from four corners centered on the start point, each side brushSize long;
 * buildBrush and getBrushPoints both call getStaticBrushPoints.
 */
package com.syvofen.craze.Models.Brushes.Shapes

import com.syvofen.craze.Models.Brushes.Brush
import com.syvofen.craze.Models.Brushes.Point
import com.syvofen.craze.Models.Preferences.Parameters

class Square(params: Parameters, points: List<Point>, pointer: Point): Brush(params, points, pointer) {

    companion object {
        @JvmStatic
        fun buildBrush(params: Parameters, pointer: Point): Brush {
            val points = getStaticBrushPoints(params, pointer)
            return Square(params, points, pointer)
        }

        @JvmStatic
        fun getStaticBrushPoints(params: Parameters, start: Point):List<Point> {
            val bSize = params.brushSize.toFloat()
            val halfSize = bSize / 2
            val x = start.posX
            val y = start.posY
            // For brushSize 20 at (50, 50) the corners are (40, 40), (40, 60), (60, 60), (60, 40).
            // They go round the square once, with no repeated closing point.
            return arrayListOf<Point>(
                Point(x - halfSize, y - halfSize),
                Point(x - halfSize, y + halfSize),
                Point(x + halfSize, y + halfSize),
                Point(x + halfSize, y - halfSize)
            )
        }
    }

    override fun getBrushPoints(pointer: Point): List<Point> {
        return Square.getStaticBrushPoints(this.params, pointer)
    }
}
