/*
 * Builds a two-point line brush whose segment runs from the previous end point to each new
 * pointer, while keeping every pointer it is given. getBrushPoints appends to allPoints,
 * connectPosPre draws extra segments from the newest stored points back to that end point, and
 * finishStroke hands the whole stored list to Drawing.rotateBrush as one shape.
 */
package com.syvofen.craze.Models.Brushes.Shapes

import com.syvofen.craze.Models.Brushes.Brush
import com.syvofen.craze.Models.Brushes.Point
import com.syvofen.craze.Models.Engine.CGContext
import com.syvofen.craze.Models.Engine.Drawing
import com.syvofen.craze.Models.Preferences.Parameters
import kotlin.math.min

class Lines(params: Parameters, points: List<Point>, pointer: Point) :
    Brush(params, points, pointer) {
    /**
     * Starts with the two initial points (both the first pointer, from buildBrush) and then grows
     * by one pointer per getBrushPoints call; nothing here removes entries.
     */
    private val allPoints: MutableList<Point> = ArrayList()

    init {
        allPoints.addAll(points)
    }

    public override fun getBrushPoints(pointer: Point): List<Point> {
        // The previous end point is stored at index 1.
        val last: Point = posPoints[1]
        allPoints.add(pointer)
        return getStaticBrushPoints(last, pointer)
    }

    public override fun connectPosPre(context: CGContext, color: Int) {
        if (!params.connect) {
            return
        }
        val last: Point = posPoints[1]
        // Caps the fan at the five newest points, or fewer if fewer are stored; with three stored,
        // i runs 0 to 2 and reads indexes 2, 1, 0.
        val iter: Int = min(5, allPoints.size)
        for (i in 0..<iter) {
            val point: Point = allPoints[allPoints.size - i - 1]
            val currentPoints: List<Point> = arrayListOf(point, last)
            Drawing.rotateBrush(params, currentPoints, context, color, this)
        }
    }

    public override fun finishStroke(context: CGContext) {
        // Without filling, the stroke ends with no extra drawing.
        if (!params.filling) {
            return
        }
        val paletteColor: Int = params.paletteColor
        // The whole stroke goes in as one point list, in the palette's next colour.
        Drawing.rotateBrush(params, allPoints, context, paletteColor, this)
    }

    companion object {
        @JvmStatic
        fun buildBrush(params: Parameters, pointer: Point): Brush {
            val points: List<Point> = getStaticBrushPoints(pointer, pointer)
            return Lines(params, points, pointer)
        }

        @JvmStatic
        fun getStaticBrushPoints(start: Point, pointer: Point): List<Point> {
            // Only two points are needed.
            return arrayListOf(start, pointer)
        }
    }
}
