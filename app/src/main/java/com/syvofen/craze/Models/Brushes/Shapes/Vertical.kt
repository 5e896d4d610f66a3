/*
 * Builds a brush shaped as a vertical segment of length brushSize centered on the pointer.
 * getBrushPoints and buildBrush both get that shape from getStaticBrushPoints; draw adds a
 * palette-colored pass over the stroke's saved points when filling is on.
 */
package com.syvofen.craze.Models.Brushes.Shapes

import com.syvofen.craze.Models.Brushes.Brush
import com.syvofen.craze.Models.Brushes.Point
import com.syvofen.craze.Models.Engine.CGContext
import com.syvofen.craze.Models.Engine.Drawing
import com.syvofen.craze.Models.Preferences.Parameters

class Vertical : Brush {

    constructor(params: Parameters, points: List<Point>, pointer: Point) : super(params, points, pointer)

    override fun getBrushPoints(pointer: Point): List<Point> {
        return Vertical.getStaticBrushPoints(this.params, pointer)
    }

    override fun draw(context: CGContext) {
        super.draw(context)
        if (this.params.filling) {
            val color = this.params.paletteColor
            // prePoints are reversed before posPoints are appended, so the combined list starts
            // from the last prePoint.
            val points = this.prePoints.reversed() + this.posPoints
            Drawing.rotateBrush(this.params, points, context, color, this)
        }
    }

    companion object {
        // Static methods for static bindings.
        @JvmStatic
        fun getStaticBrushPoints(params: Parameters, start: Point): List<Point> {
            val offset = params.brushSize / 2f
            val x = start.posX
            val y = start.posY
            // With brushSize 20 at (100, 50), offset is 10: p0 (100, 40), p1 (100, 60).
            val p0 = Point(x, y - offset)
            val p1 = Point(x, y + offset)
            return arrayListOf(p0, p1)
        }

        @JvmStatic
        fun buildBrush(params: Parameters, pointer: Point): Brush {
            return Vertical(params, this.getStaticBrushPoints(params, pointer), pointer)
        }
    }
}
