/*
 * Makes a line brush from the previous stroke point to the pointer, stretched to at least
 * brushSize long. buildBrush seeds it through Lines.getStaticBrushPoints with the pointer as both
 * ends. getBrushPoints takes posPoints[1] as the start, so posPoints must hold at least two
 * points.
 */
package com.syvofen.craze.Models.Brushes.Shapes

import com.syvofen.craze.Models.Brushes.Brush
import com.syvofen.craze.Models.Brushes.Point
import com.syvofen.craze.Models.Engine.CGContext
import com.syvofen.craze.Models.Engine.Drawing
import com.syvofen.craze.Models.Engine.Maths
import com.syvofen.craze.Models.Preferences.Parameters
import kotlin.math.max

class Tangent(params: Parameters, points: List<Point>, pointer: Point): Brush(params, points, pointer) {

    companion object {
        @JvmStatic
        fun buildBrush(params: Parameters, pointer: Point): Brush {
            val points = Lines.getStaticBrushPoints(pointer, pointer)
            return Tangent(params, points, pointer)
        }

        @JvmStatic
        fun getStaticBrushPoints(params: Parameters, start: Point, pointer: Point):List<Point> {
            val strokePoints = arrayListOf<Point>(start, pointer)
            val strokeDistance = Maths.distance(strokePoints)
            // The segment is scaled about the pointer. With brushSize 30, a 10-long segment gets
            // factor 3 and reaches 30, while a 50-long one keeps factor 1. The inner max stops a
            // zero distance from dividing by zero.
            val scaleFactor = max(1F, params.brushSize / max(1F, strokeDistance))
            return Maths.scalePoints(pointer, strokePoints, scaleFactor)
        }
    }

    override fun draw(context: CGContext) {
        super.draw(context)
        // Also draw an interior texture
        if (params.filling) {
            val color = params.paletteColor
            // When filling is on, prePoints in reverse order followed by posPoints form the
            // outline that Drawing.rotateBrush fills in the palette color.
            val allPoints = prePoints.reversed() + posPoints
            Drawing.rotateBrush(params, allPoints, context, color, this)
        }
    }

    override fun getBrushPoints(pointer: Point): List<Point> {
        val start = posPoints[1]
        return Tangent.getStaticBrushPoints(this.params, start, pointer)
    }


}
