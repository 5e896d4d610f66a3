/*
 * Makes a brush whose outline is a twelve-point polygon scaled by the brush size around a pointer.
 * getStaticBrushPoints holds all the geometry. buildBrush runs it for the first pointer and hands
 * the points and the pointer to the Brush constructor. The getBrushPoints override reruns it for
 * each later pointer, so every position gets the same shape.
 */
package com.syvofen.craze.Models.Brushes.Shapes

import com.syvofen.craze.Models.Brushes.Brush
import com.syvofen.craze.Models.Brushes.Point
import com.syvofen.craze.Models.Preferences.Parameters

class XXXXXXX : Brush {

    constructor(params: Parameters, points: List<Point>, pointer: Point) : super(params, points, pointer)

    override fun getBrushPoints(pointer: Point): List<Point> {
        return XXXXXXX.getStaticBrushPoints(this.params, pointer)
    }

    companion object {
        // Static methods for static bindings.
        @JvmStatic
        fun getStaticBrushPoints(params: Parameters, start: Point): List<Point> {
            // In order these twelve points outline an X whose arm ends are brushSize / 4 wide,
            // with inner notches brushSize / 8 from the centre. brushSize 80 at (0, 0) gives (-40,
            // -40), (-20, -40), (0, -10), (20, -40) along the top.
            val brushSize = params.brushSize
            // brushSize is an Int and the divisors are floats, so fractions stay: 30 gives 15, 7.5
            // and 3.75.
            val offset3 = brushSize / 2f
            val offset2 = brushSize / 4f
            val offset = brushSize / 8f
            val x = start.posX
            val y = start.posY
            val p0 = Point(x - offset3, y - offset3)
            val p1 = Point(x - offset2, y - offset3)
            val p2 = Point(x, y - offset)
            val p3 = Point(x + offset2, y - offset3)
            val p4 = Point(x + offset3, y - offset3)
            val p5 = Point(x + offset, y)
            val p6 = Point(x + offset3, y + offset3)
            val p7 = Point(x + offset2, y + offset3)
            val p8 = Point(x, y + offset)
            val p9 = Point(x - offset2, y + offset3)
            val p10 = Point(x - offset3, y + offset3)
            val p11 = Point(x - offset, y)
            // The order runs clockwise on screen from the top-left corner, with outer corners in
            // pairs alternating with the notches p2, p5, p8 and p11.
            return arrayListOf(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11)
        }

        @JvmStatic
        fun buildBrush(params: Parameters, pointer: Point): Brush {
            return XXXXXXX(params, this.getStaticBrushPoints(params, pointer), pointer)
        }
    }
}
