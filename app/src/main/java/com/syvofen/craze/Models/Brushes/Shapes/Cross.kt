/*
 * Draws a cross by delegating to a Horizontal brush and a Vertical brush built at the same
 * pointer, while its own point list starts empty.
 */
package com.syvofen.craze.Models.Brushes.Shapes

import com.syvofen.craze.Models.Brushes.Brush
import com.syvofen.craze.Models.Brushes.Point
import com.syvofen.craze.Models.Engine.CGContext
import com.syvofen.craze.Models.Preferences.Parameters

import kotlin.jvm.JvmStatic

class Cross(params: Parameters, pointer: Point) : Brush(
    params,
    mutableListOf<Point>(),
    pointer
) {
    /**
     * Assigned in the init block below; Kotlin runs that block during construction even though it
     * sits after the companion object.
     */
    private var h: Brush
    private var v: Brush

    override fun getBrushPoints(pointer: Point): MutableList<Point> {
        return getStaticBrushPoints(params, pointer)
    }

    /**
     * Runs the base moveSteps first, then draws h and then v into the same context.
     */
    override fun draw(context: CGContext) {
        super.moveSteps()
        h.draw(context)
        v.draw(context)
    }

    /**
     * Forwards the pointer to both parts so they stay centered together; the base move is not
     * called here.
     */
    override fun move(pointer: Point) {
        h.move(pointer)
        v.move(pointer)
    }

    companion object {
        @JvmStatic
        fun getStaticBrushPoints(params: Parameters, start: Point): MutableList<Point> {
            val size = params.brushSize
            val rad: Float = size / 2f
            val xF = start.posX
            val yF = start.posY
            return arrayListOf(Point(xF - rad, yF), Point(xF + rad, yF))
        }

        @JvmStatic
        fun buildBrush(params: Parameters, pointer: Point): Brush {
            return Cross(params, pointer)
        }
    }

    init {
        h = Horizontal.buildBrush(params, pointer)
        v = Vertical.buildBrush(params, pointer)
    }
}
