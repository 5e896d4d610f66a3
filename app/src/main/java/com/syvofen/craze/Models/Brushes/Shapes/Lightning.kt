/*
 * Builds a six-point lightning bolt centred on the pointer and scaled by brushSize. Each
 * getBrushPoints call rebuilds it from params and the pointer alone.
 */
package com.syvofen.craze.Models.Brushes.Shapes

import com.syvofen.craze.Models.Brushes.Brush
import com.syvofen.craze.Models.Brushes.Point
import com.syvofen.craze.Models.Preferences.Parameters

final class Lightning(params: Parameters, points: List<Point>, pointer: Point) :
    Brush(params, points, pointer) {
    override fun getBrushPoints(pointer: Point): List<Point> {
        return getStaticBrushPoints(params, pointer)
    }

    companion object {
        @JvmStatic
        fun buildBrush(params: Parameters, pointer: Point): Brush {
            val points: List<Point> = getStaticBrushPoints(params, pointer)
            return Lightning(params, points, pointer)
        }

        @JvmStatic
        fun getStaticBrushPoints(params: Parameters, start: Point): List<Point> {
            val size: Int = params.brushSize
            val radius: Float = size / 2f
            val quart: Float = size / 4f
            val eighth: Float = size / 8f
            val sixteenth: Float = size / 16f
            val x: Float = start.posX
            val y: Float = start.posY
            // For size 16 the points are (x+4,y-8), (x-2,y-1), (x+8,y-1), (x-4,y+8), (x+2,y+1),
            // (x-8,y+1). Each of the last three is one of the first three turned half a circle
            // about start.
            return arrayListOf(
                Point(x + quart, y - radius),
                Point(x - eighth, y - sixteenth),
                Point(x + radius, y - sixteenth),
                Point(x + quart - radius, y + radius),
                Point(x + eighth, y + sixteenth),
                Point(x - radius, y + sixteenth)
            )
        }
    }
}
