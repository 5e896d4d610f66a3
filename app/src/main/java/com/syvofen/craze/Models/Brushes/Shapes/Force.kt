package com.syvofen.craze.Models.Brushes.Shapes

import com.syvofen.craze.Models.Brushes.Brush
import com.syvofen.craze.Models.Brushes.Point
import com.syvofen.craze.Models.Preferences.Parameters
import kotlin.math.sqrt

/**
 * Three triangles that make one: an upward triangle as high as the brush size with the inverted
 * triangle between its edges' midpoints left open.
 */
class Force(params: Parameters, points: List<Point>, pointer: Point)
    : Brush(params, points, pointer) {
    override fun getBrushPoints(pointer: Point): List<Point> {
        return Force.getStaticBrushPoints(params, pointer)
    }

    companion object {

        @JvmStatic
        fun buildBrush(params: Parameters, pointer: Point): Brush {
            val points = Force.getStaticBrushPoints(params, pointer)
            return Force(params, points, pointer)
        }

        @JvmStatic
        fun getStaticBrushPoints(params: Parameters, start: Point): List<Point> {
            // The outer triangle, centred on the pointer, then the inner one through the edges'
            // midpoints; the even-odd fill leaves the inner triangle open. For brushSize 60 the
            // apex is 30 above the pointer and the base 30 below, 69.3 wide.
            val half = params.brushSize / 2f
            val halfBase = params.brushSize / sqrt(3f)
            val x = start.posX
            val y = start.posY
            val top = Point(x, y - half)
            val left = Point(x - halfBase, y + half)
            val right = Point(x + halfBase, y + half)
            val leftMid = Point(x - halfBase / 2, y)
            val rightMid = Point(x + halfBase / 2, y)
            val bottomMid = Point(x, y + half)
            return arrayListOf(top, left, right, top, rightMid, bottomMid, leftMid, rightMid)
        }
    }
}
