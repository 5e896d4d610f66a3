package com.syvofen.craze.Models.Brushes.Shapes

import com.syvofen.craze.Models.Brushes.Brush
import com.syvofen.craze.Models.Brushes.Point
import com.syvofen.craze.Models.Preferences.Parameters

/**
 * The seal.
 * An eight-pointed star drawn through the vertices of an octagon.
 */

class Seal(params: Parameters, points: MutableList<Point>, pointer: Point): Brush(params, points, pointer) {

    override fun getBrushPoints(pointer: Point): MutableList<Point> {
        return getStaticBrushPoints(params, pointer)
    }

    companion object {
        /**
         * Octagon vertices scaled to the brush size around the start point, taken three vertices
         * apart so that they form the star.
         */
        @JvmStatic
        fun getStaticBrushPoints(params: Parameters, start: Point): MutableList<Point> {
            val brushSize = params.brushSize
            val pX = start.posX
            val pY = start.posY
            val r = brushSize.toFloat()
            val r2 = r / 2
            // This is half an octagon side for an octagon spanning the brush size. With size 100,
            // r2 is 50 and side is about 20.71, so the vertices sit at (±20.71, ±50) and (±50,
            // ±20.71).
            val side = r * 0.41428572f / 2
            // Order matters here. Going round the octagon from the top-left vertex, these are
            // vertices 0, 3, 6, 1, 4, 7, 2, 5. Each entry is three vertices past the previous one,
            // and the last leads back to the first.
            val requiredPoints: MutableList<Point> = arrayListOf(
                    Point(pX - side, pY - r2) ,
                    Point(pX + r2, pY + side) ,
                    Point(pX - r2, pY + side) ,
                    Point(pX + side, pY - r2) ,
                    Point(pX + side, pY + r2) ,
                    Point(pX - r2, pY - side) ,
                    Point(pX + r2, pY - side) ,
                    Point(pX - side, pY + r2)
            )
            return requiredPoints
        }

        /**
         * Builds a brush of this shape at the pointer.
         */
        @JvmStatic
        fun buildBrush(params: Parameters, pointer: Point): Brush {
            return Seal(params, Seal.getStaticBrushPoints(params, pointer), pointer)
        }
    }
}
