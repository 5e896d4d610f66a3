package com.syvofen.craze.Models.Brushes.Shapes

import com.syvofen.craze.Models.Brushes.Brush
import com.syvofen.craze.Models.Brushes.Point
import com.syvofen.craze.Models.Engine.Maths
import com.syvofen.craze.Models.Preferences.Parameters

import kotlin.jvm.JvmStatic
import kotlin.math.PI
import kotlin.math.abs

/**
 * Comet brush: four curved comets turned around a shared pivot, snapped to a grid with every other
 * column mirrored.
 */
class Comet(params: Parameters, points: List<Point>, pointer: Point) : Brush(params, points, pointer) {

    override fun getBrushPoints(pointer: Point): List<Point> {
        return getStaticBrushPoints(params, pointer)
    }

    override fun alignPoints(points: List<Point>, genCenter: Point?): List<Point> {
        // Get center.
        val center = params.center
        // Get size.
        val size: Float = params.brushSize.toFloat()
        // Get diagonals of the comets.
        val radX: Float = (size / 2) * 2f
        val radY: Float = (size / 4) * 2f
        // The step arguments are passed here as radY first, then radX: size/2 and size.
        val gridPoint = Maths.alignGridPoint(center, genCenter!!, radY, radX)
        val xF = gridPoint.posX
        // Every other column is mirrored vertically.
        val column: Int = abs((xF - center.posX) / radY).toInt()
        val xSlotUp: Boolean = (column % 2) == 0
        var brushPoints = getStaticBrushPoints(params, gridPoint)
        if (!xSlotUp) {
            brushPoints = Maths.verticalMirrorPoints(gridPoint, brushPoints)
        }
        return brushPoints
    }

    companion object {
        @JvmStatic
        fun getStaticBrushPoints(params: Parameters, start: Point): List<Point> {
            val size = params.brushSize
            val rad: Float = size / 2f
            val rI: Float = size / 4f
            val oRI: Float = size / 8f
            val oROI: Float = size / 16f
            val oROOI: Float = size / 32f
            val xF = start.posX
            val yF = start.posY
            val A = Point(xF, yF - rad)
            val B = Point(xF + oROOI, (yF - rad) + oRI + oROI)
            val C = Point(xF + oRI, yF - rad + oRI)
            val D = Point(xF + oROI, (yF - rI) - oROOI)
            val E = Point(xF + rI, yF - rI)
            // The pivot for the copies, a quarter of size above the start point.
            val pivot = Point(xF, yF - rI)
            // Quarter turn used to copy the base comet around the pivot.
            val axis = (PI / 2).toFloat()

            // Now that we know the base comet, we can make the rest, some axis-symmetric stuff.
            val firstComet = arrayListOf(A, B, C, D)
            val secondComet = Maths.rotatePoints(pivot, firstComet, axis)
            val thirdComet = Maths.rotatePoints(pivot, secondComet, axis)
            // fourthComet is derived before the tip edit below, so it comes from thirdComet's
            // unstretched tip.
            val fourthComet = Maths.rotatePoints(pivot, thirdComet, axis)
            // Stretch the tip of the opposite comet down to the bottom of the shape.
            thirdComet[0].posY = yF + rad
            // The result is 16 points, four per comet.
            val firstFullComet = firstComet + secondComet + thirdComet + fourthComet
            return firstFullComet
        }

        @JvmStatic
        fun buildBrush(params: Parameters, pointer: Point): Brush {
            val points = getStaticBrushPoints(params, pointer)
            return Comet(params, points, pointer)
        }
    }
}
