/*
 * Builds a tile brush of four small diamonds placed around the start point at 90° turns.
 * getStaticBrushPoints makes one closed diamond near the top edge of the brush square and rotates
 * it about the start; buildBrush and getBrushPoints both use it.
 */
package com.syvofen.craze.Models.Brushes.Shapes

import com.syvofen.craze.Models.Brushes.Brush
import com.syvofen.craze.Models.Brushes.Point
import com.syvofen.craze.Models.Engine.Maths
import com.syvofen.craze.Models.Preferences.Parameters

class Tiles(params: Parameters, points: List<Point>, pointer: Point): Brush(params, points, pointer) {

    companion object {
        @JvmStatic
        fun buildBrush(params: Parameters, pointer: Point): Brush {
            val points = getStaticBrushPoints(params, pointer)
            return Tiles(params, points, pointer)
        }

        @JvmStatic
        fun getStaticBrushPoints(params: Parameters, start: Point):List<Point> {
            val bSize = params.brushSize
            val x = start.posX
            val y = start.posY
            val halfBSize = bSize.toFloat() / 2
            val midOffsetX = bSize.toFloat() / 8
            val topVertex = Point(x, y - halfBSize)
            val sideY = midOffsetX + y - halfBSize
            // For brushSize 40 at (100, 100): the top is (100, 80), the sides are (95, 85) and
            // (105, 85), and the bottom is (100, 90).
            val bottomVertex = Point(x, 2 * midOffsetX + y - halfBSize)
            // bottomVertex appears first and last, so each diamond's outline closes on itself
            // before the next one starts.
            val tileSection = arrayListOf<Point>(
                bottomVertex,
                Point(x - midOffsetX, sideY),
                topVertex,
                Point(midOffsetX + x, sideY),
                bottomVertex
            )
            val angleRotation = (Math.PI / 2).toFloat()
            val brushPoints = arrayListOf<Point>()
            // Four turns of π/2 give 0°, 90°, 180° and 270°, and each turn appends the five points
            // of one diamond in that order.
            for (i in 0..3) {
                val rotated = Maths.rotatePoints(start, tileSection, angleRotation * i)
                brushPoints.addAll(rotated)
            }
            return brushPoints
        }
    }

    override fun getBrushPoints(pointer: Point): List<Point> {
        return Tiles.getStaticBrushPoints(this.params, pointer)
    }
}
