/*
 * Builds an eight-point star brush around the pointer. The companion's getStaticBrushPoints lays
 * out the outline, and both buildBrush (for the first shape) and getBrushPoints (for later pointer
 * positions) use it.
 */
package com.syvofen.craze.Models.Brushes.Shapes

import com.syvofen.craze.Models.Brushes.Brush
import com.syvofen.craze.Models.Brushes.Point
import com.syvofen.craze.Models.Preferences.Parameters

/**
 * This class represents a shape known as 'compass'
 */
class FourStar(params: Parameters, points: List<Point>, pointer: Point)
    : Brush(params, points, pointer) {
    override fun getBrushPoints(pointer: Point): List<Point> {
        return FourStar.getStaticBrushPoints(params, pointer)
    }

    companion object {

        @JvmStatic
        fun buildBrush(params: Parameters, pointer: Point): Brush {
            val points = FourStar.getStaticBrushPoints(params, pointer)
            return FourStar(params, points, pointer)
        }

        @JvmStatic
        fun getStaticBrushPoints(params: Parameters, start: Point): List<Point> {
            val full = params.brushSize
            val half = full / 2f
            // Tips sit half of brushSize from the center, while inner corners sit only brushSize /
            // 8 along each axis. For brushSize 16 at (0, 0) the outline runs (0, -8), (2, -2), (8,
            // 0), (2, 2) and so on, alternating tip and inner corner.
            val diagonal = full / 8f

            return arrayListOf(
                // top
                Point(start.posX, start.posY - half),
                // top right diagonal
                Point(start.posX + diagonal, start.posY - diagonal),
                // right
                Point(start.posX + half, start.posY),
                // bottom right diagonal
                Point(start.posX + diagonal, start.posY + diagonal),
                // bottom
                Point(start.posX, start.posY + half),
                // bottom left diagonal
                Point(start.posX - diagonal, start.posY + diagonal),
                // left
                Point(start.posX - half, start.posY),
                // top left diagonal
                Point(start.posX - diagonal, start.posY - diagonal)
            )
        }
    }
}
