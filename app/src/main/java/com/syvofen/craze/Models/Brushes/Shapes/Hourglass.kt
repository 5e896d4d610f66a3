package com.syvofen.craze.Models.Brushes.Shapes

import com.syvofen.craze.Models.Brushes.Brush
import com.syvofen.craze.Models.Brushes.Point
import com.syvofen.craze.Models.Preferences.Parameters

/**
 * This class represents an hourglass shape.
 */
class Hourglass(params: Parameters, points: List<Point>, pointer: Point)
    : Brush(params, points, pointer) {
    override fun getBrushPoints(pointer: Point): List<Point> {
        return Hourglass.getStaticBrushPoints(params, pointer)
    }

    companion object {
        @JvmStatic
        fun buildBrush(params: Parameters, pointer: Point): Brush {
            val wholePoints = Hourglass.getStaticBrushPoints(params, pointer)
            return Hourglass(params, wholePoints, pointer)
        }

        @JvmStatic
        fun getStaticBrushPoints(params: Parameters, start: Point): List<Point> {
            // The inner points are a quarter of the size in from each side and one eighth of the
            // size in from the top or bottom edge. For brushSize 80: corners at x ±40, inner
            // points at x ±20 and y ±30.
            val full = params.brushSize
            val half = full / 2f
            val diagonal = full / 8f
            // Each half traces corner, corner, centre, inner, inner, centre. The centre appears
            // four times so the path always passes through it, for 12 points in all.
            return arrayListOf(
                    /* Top of hourglass */
                    // top left
                    Point(start.posX - half, start.posY - half),
                    // top right
                    Point(start.posX + half, start.posY - half),
                    // go to center
                    Point(start.posX, start.posY),
                    // a bit below the top, on the right
                    Point(start.posX + half - 2*diagonal, start.posY + diagonal - half),
                    // a bit below the top, on the left
                    Point(start.posX + 2*diagonal - half, start.posY + diagonal - half),
                    // go to center again
                    Point(start.posX, start.posY),

                    /* Bottom of hourglass */
                    // bottom left
                    Point(start.posX - half, start.posY + half),
                    // bottom right
                    Point(start.posX + half, start.posY + half),
                    // go to center
                    Point(start.posX, start.posY),
                    // a bit above the bottom, on the right
                    Point(start.posX + half - 2*diagonal, start.posY + half - diagonal),
                    // a bit above the bottom, on the left
                    Point(start.posX + 2*diagonal - half, start.posY + half - diagonal),
                    //  go to center again
                    Point(start.posX, start.posY)
            )
        }
    }
}
