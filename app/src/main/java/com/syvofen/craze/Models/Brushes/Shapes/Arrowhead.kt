package com.syvofen.craze.Models.Brushes.Shapes

import com.syvofen.craze.Models.Brushes.Brush
import com.syvofen.craze.Models.Brushes.Point
import com.syvofen.craze.Models.Engine.Maths
import com.syvofen.craze.Models.Preferences.Parameters

import kotlin.jvm.JvmStatic
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * Arrowhead brush: an equilateral triangle with a notch at its start point, snapped to a grid of
 * alternating up and down triangles.
 */
class Arrowhead(params: Parameters, points: MutableList<Point>, pointer: Point) : Brush(params, points, pointer) {

    override fun getBrushPoints(pointer: Point): MutableList<Point> {
        return getStaticBrushPoints(params, pointer)
    }

    override fun alignPoints(points: List<Point>, genCenter: Point?): List<Point> {
        // First thing is to detect where the center is.
        val center = params.center
        // Then we can get the size for the arrow head.
        val size: Float = params.brushSize.toFloat()
        // Shape is basically a triangle inscribed in a generic rectangle with x and y radii, which can be all given
        // out of the height or the size of the shape.
        val radX: Float = sqrt(4 / 3f) * size
        // 2/sqrt(3) times size is the side of an equilateral triangle of height size, so a cell is
        // one triangle wide.
        val radY: Float = size

        // genCenter must not be null; a null throws here.
        val gridPoint = Maths.alignGridPoint(center, genCenter!!, radX, radY)
        val xF = gridPoint.posX
        val yF = gridPoint.posY
        // First let's check we're painting on a "down slot" of the triangles or an "up slot". If the row is even,
        // then it's up. If it's odd then it's down. Then if up, we stay normal, if not, we need to mirror vertically.
        val row: Int = abs((yF - center.posY) / radY).toInt()
        val ySlotUp = row % 2 == 0

        var brushPoints: List<Point> = getStaticBrushPoints(params, gridPoint)

        if (!ySlotUp) {
            brushPoints = Maths.verticalMirrorPoints(gridPoint, brushPoints)
        }
        // Pointer fell between two triangles: shift half a cell towards it and flip.
        if (!Maths.insideTriangle(genCenter, brushPoints)) {
            val diff = Point(0f, 0f)
            if (genCenter.posX < xF) {
                diff.posX = -(radX / 2)
            } else {
                diff.posX = radX / 2
            }
            brushPoints = Maths.movePoints(brushPoints, diff)
            // Neighbouring triangles in a row point opposite ways, so the shifted shape is flipped
            // as well.
            brushPoints = Maths.verticalMirrorPoints(gridPoint, brushPoints)
        }
        return brushPoints
    }

    companion object {
        @JvmStatic
        fun getStaticBrushPoints(params: Parameters, start: Point): MutableList<Point> {
            val size = params.brushSize
            val xF = start.posX
            val yF = start.posY
            val radA: Float = size / 2f
            // This is size / sqrt(3), half the base. Size 30 gives radA 15 and radB ≈ 17.32.
            val radB = 2 * radA / sqrt(3f)
            val yA: Float = yF + radA

            val A = Point(xF, yF - radA)
            val B = Point(xF - radB, yA)
            // C sits at the start point, between the tip A and the base corners B and D, forming
            // the notch.
            val C = Point(xF, yF)
            val D = Point(xF + radB, yA)
            return arrayListOf(A, B, C, D)
        }

        @JvmStatic
        fun buildBrush(params: Parameters, pointer: Point): Brush {
            val points = getStaticBrushPoints(params, pointer)
            return Arrowhead(params, points, pointer)
        }
    }
}
