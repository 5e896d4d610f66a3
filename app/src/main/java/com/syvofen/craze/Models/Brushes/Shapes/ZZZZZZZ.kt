/*
 * Builds a brush from eight points inside a square of side brushSize centered on the pointer.
 * getBrushPoints and buildBrush both take the points from getStaticBrushPoints; drawing is left to
 * Brush.
 */
package com.syvofen.craze.Models.Brushes.Shapes

import com.syvofen.craze.Models.Brushes.Brush
import com.syvofen.craze.Models.Brushes.Point
import com.syvofen.craze.Models.Preferences.Parameters

class ZZZZZZZ : Brush {

    constructor(params: Parameters, points: List<Point>, pointer: Point) : super(params, points, pointer)

    override fun getBrushPoints(pointer: Point): List<Point> {
        return ZZZZZZZ.getStaticBrushPoints(this.params, pointer)
    }

    companion object {
        // Static methods for static bindings.
        @JvmStatic
        fun getStaticBrushPoints(params: Parameters, start: Point): List<Point> {
            val brushSize = params.brushSize
            // offset3 reaches the square's edges, offset2 sets where the slanted edges meet the
            // bars, and offset is the bar thickness.
            val offset3 = brushSize / 2f
            val offset2 = brushSize / 4f
            val offset = brushSize / 16f
            val x = start.posX
            val y = start.posY
            // With brushSize 16 at (0, 0), offsets are 8, 4 and 1, giving p0 (-8,-8), p1 (8,-8),
            // p2 (-4,7), p3 (8,7), p4 (8,8), p5 (-8,8), p6 (4,-7), p7 (-8,-7).
            val p0 = Point(x - offset3, y - offset3)
            val p1 = Point(x + offset3, y - offset3)
            val p2 = Point(x - offset2, y + offset3 - offset)
            val p3 = Point(x + offset3, y + offset3 - offset)
            val p4 = Point(x + offset3, y + offset3)
            val p5 = Point(x - offset3, y + offset3)
            val p6 = Point(x + offset2, y + offset - offset3)
            val p7 = Point(x - offset3, y + offset - offset3)
            return arrayListOf(p0, p1, p2, p3, p4, p5, p6, p7)
        }

        @JvmStatic
        fun buildBrush(params: Parameters, pointer: Point): Brush {
            return ZZZZZZZ(params, this.getStaticBrushPoints(params, pointer), pointer)
        }
    }
}
