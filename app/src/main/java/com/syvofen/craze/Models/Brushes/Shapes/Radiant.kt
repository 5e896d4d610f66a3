package com.syvofen.craze.Models.Brushes.Shapes

import com.syvofen.craze.Models.Brushes.Brush
import com.syvofen.craze.Models.Brushes.Point
import com.syvofen.craze.Models.Engine.CGContext
import com.syvofen.craze.Models.Engine.Drawing
import com.syvofen.craze.Models.Preferences.Parameters

/**
 * The Radiant.
 * The brush is the segment from its first point to the pointer, optionally filled with the palette.
 */

class Radiant(params: Parameters, points: MutableList<Point>, pointer: Point) : Brush(params, points, pointer) {

    override fun getBrushPoints(pointer: Point): MutableList<Point> {
        // The first point of posPoints is the fixed end of the segment, and only the pointer end
        // moves. An empty posPoints throws here.
        val center = posPoints[0]
        return getStaticBrushPoints(center, pointer)
    }

    override fun draw(context: CGContext) {
        super.draw(context)

        // Fill the radiant with the currently set palette.
        if (params.filling) {
            // prePoints is walked backwards, so the fill path runs through it in reverse and then
            // continues through posPoints.
            Drawing.rotateBrush(params, prePoints.reversed() + posPoints, context, params.paletteColor, this)
        }
    }

    companion object {

        // The brush points are just the start point and the pointer.
        @JvmStatic
        fun getStaticBrushPoints(start: Point, pointer: Point): MutableList<Point> = arrayListOf(start, pointer)

        /**
         * Builds a brush of this shape at the pointer.
         */
        @JvmStatic
        fun buildBrush(params: Parameters, pointer: Point): Brush {
           // Both ends start at the pointer, so a new brush is a zero-length segment.
           return Radiant(params, Radiant.getStaticBrushPoints(pointer, pointer), pointer)
        }
    }
}
