/*
 * Draws a horizontal segment of length brushSize centered on the pointer. When params.filling is
 * set, it also hands the band between the previous and current segment to Drawing.rotateBrush.
 */
package com.syvofen.craze.Models.Brushes.Shapes

import com.syvofen.craze.Models.Brushes.Brush
import com.syvofen.craze.Models.Brushes.Point
import com.syvofen.craze.Models.Engine.CGContext
import com.syvofen.craze.Models.Engine.Drawing
import com.syvofen.craze.Models.Preferences.Parameters

/**
 * This class represents a segment in the most horizontal position.
 */
class Horizontal(params: Parameters, points: List<Point>, pointer: Point)
    : Brush(params, points, pointer) {
    override fun getBrushPoints(pointer: Point): List<Point> {
        return getStaticBrushPoints(params, pointer)
    }

    override fun draw(context: CGContext) {
        super.draw(context)

        if (!params.filling)
            return

        val paletteColor = params.paletteColor
        // Reversing prePoints keeps the outline from crossing itself. For example, prePoints (0,
        // 0), (10, 0) and posPoints (0, 5), (10, 5) give (10, 0), (0, 0), (0, 5), (10, 5), a
        // rectangle rather than a bowtie.
        val reversePoints = prePoints.reversed()
        val points = reversePoints + posPoints
        Drawing.rotateBrush(params, points, context, paletteColor, this)
    }

    companion object {
        @JvmStatic
        fun buildBrush(params: Parameters, pointer: Point): Brush {
            val wholePoints = Horizontal.getStaticBrushPoints(params, pointer)
            return Horizontal(params, wholePoints, pointer)
        }

        @JvmStatic
        fun getStaticBrushPoints(params: Parameters, start: Point): List<Point> {
            val xOffset = params.brushSize / 2f
            return arrayListOf(
                Point(start.posX - xOffset, start.posY),
                Point(start.posX + xOffset, start.posY)
            )
        }
    }
}
