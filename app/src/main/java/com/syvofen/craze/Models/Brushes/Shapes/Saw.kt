/*
 * Saw builds its outline from one two-point tooth above the start point, copied at eight even
 * angles by Maths.rotatePoints around that point, so each outline has 16 points centred on the
 * pointer.
 */
package com.syvofen.craze.Models.Brushes.Shapes

import com.syvofen.craze.Models.Brushes.Brush
import com.syvofen.craze.Models.Brushes.Point
import com.syvofen.craze.Models.Engine.Maths
import com.syvofen.craze.Models.Preferences.Parameters

class Saw(params: Parameters, points: MutableList<Point>, pointer: Point): Brush(params, points, pointer) {

    override fun getBrushPoints(pointer: Point): MutableList<Point> {
        return getStaticBrushPoints(params, pointer)
    }

    companion object {

        // One tooth scaled to the brush size, repeated 8 times around the start point.
        @JvmStatic
        fun getStaticBrushPoints(params: Parameters, start: Point): MutableList<Point> {
            val brushSize = params.brushSize
            val px = start.posX
            val py = start.posY
            val bz = brushSize.toFloat()
            val bz2 = bz / 2

            // With brush size 16, a_1 lands at (px, py - 5) and a_2 at (px - 1, py - 8), the tip
            // on half the brush size.
            val a_1 = Point(px, py - bz2 + (3 * (bz / 16)))
            val a_2 = Point(px - (bz / 16), py - bz2)
            val alphas = arrayListOf(a_1, a_2)

            // One eighth of a turn, about 0.785 radians; i * phi spans 0 to 7/8 of a turn, so no
            // tooth is repeated.
            val phi = (2 * Math.PI / 8).toFloat()

            val midPoints = mutableListOf<Point>()
            for (i in 0 until 8) {
                midPoints.addAll(Maths.rotatePoints(start, alphas, phi * i))
            }

            return midPoints
        }

        /**
         * Builds a brush of this shape at the pointer.
         */
        @JvmStatic
        fun buildBrush(params: Parameters, pointer: Point): Brush {
            return Saw(params, Saw.getStaticBrushPoints(params, pointer), pointer)
        }
    }
}
