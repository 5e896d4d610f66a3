package com.syvofen.craze.Models.Brushes.Shapes

import com.syvofen.craze.Models.Brushes.Brush
import com.syvofen.craze.Models.Brushes.Point
import com.syvofen.craze.Models.Engine.Maths
import com.syvofen.craze.Models.Preferences.Parameters
import kotlin.math.abs
import kotlin.math.sqrt

class Triangle(params: Parameters, points: List<Point>, pointer: Point): Brush(params, points, pointer) {

    companion object {
        @JvmStatic
        fun buildBrush(params: Parameters, pointer: Point): Brush {
            val points = getStaticBrushPoints(params, pointer)
            return Triangle(params, points, pointer)
        }

        @JvmStatic
        fun getStaticBrushPoints(params: Parameters, start: Point):List<Point> {
            val bSize = params.brushSize
            val halfHeight = bSize.toFloat() / 2
            val x = start.posX
            val y = start.posY
            // Keep in mind that the equilateral triangle is 2H per side / sqrt(3)
            val halfBase = (2 * halfHeight) / sqrt(3F)
            return arrayListOf<Point>(
                Point(x, y - halfHeight),
                Point(x - halfBase, y + halfHeight),
                Point(x + halfBase, y + halfHeight)
            )
        }
    }

    /**
     * genCenter must not be null, because the !! below throws otherwise.
     */
    override fun alignPoints(points: List<Point>, genCenter: Point?): List<Point> {
        val startPoint = params.center
        val brushSize = params.brushSize
        val verSpacing = brushSize.toFloat()
        // brushSize times sqrt(4/3) equals the triangle's side length, about 34.64 for brushSize
        // 30.
        val horSpacing = brushSize * sqrt(1.3333334F)

        // Check if the current set of points for the equilateral triangle are in
        // line with the generation center. If they are, it means the triangle
        // may not be generated below or above the center, so a new triangle
        // should be generated somewhere else.
        val newPoint = Maths.alignGridPoint(startPoint, genCenter!!, horSpacing, verSpacing)
        // The row index is counted from params.center and truncated toward zero. Even rows keep
        // the shape as built and odd rows are mirrored, so neighbouring rows alternate. A point 60
        // below with brushSize 30 is row 2, which is kept.
        val isGridUpsideDown = (abs((newPoint.posY - startPoint.posY) / verSpacing).toInt() % 2) == 0
        var centerPoints = getStaticBrushPoints(this.params, newPoint)
        if (!isGridUpsideDown) {
            centerPoints = Maths.verticalMirrorPoints(newPoint, centerPoints)
        }
        val insideCenterTriangle = Maths.insideTriangle(genCenter, centerPoints)

        if (!insideCenterTriangle) {
            var rightSideDelta = horSpacing / 2F
            var newPointDelta = Point(0F, 0F)
            // A tie on posX shifts to the right.
            if (genCenter.posX < newPoint.posX)
                newPointDelta.posX = -rightSideDelta
            else
                newPointDelta.posX = rightSideDelta
            // Shift half a triangle sideways and flip it, to fill the in-between triangle.
            val newPoints = Maths.movePoints(centerPoints, newPointDelta)
            return Maths.verticalMirrorPoints(newPoint, newPoints)
        } else return centerPoints
    }

    override fun getBrushPoints(pointer: Point): List<Point> {
        return Triangle.getStaticBrushPoints(this.params, pointer)
    }

}
