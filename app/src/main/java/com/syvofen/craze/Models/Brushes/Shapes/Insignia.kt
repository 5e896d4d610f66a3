package com.syvofen.craze.Models.Brushes.Shapes

import com.syvofen.craze.Models.Brushes.Brush
import com.syvofen.craze.Models.Brushes.Point
import com.syvofen.craze.Models.Engine.Maths
import com.syvofen.craze.Models.Preferences.Parameters
import kotlin.math.sqrt

class Insignia(params: Parameters, points: List<Point>, pointer: Point) :
    Brush(params, points, pointer) {
    override fun getBrushPoints(pointer: Point): List<Point> {
        return getStaticBrushPoints(params, pointer)
    }

    /**
     * genCenter must not be null; the !! throws otherwise. For brushSize 16: leg is 4, space is
     * about 6.93 and the grid diameter is about 13.86.
     */
    override fun alignPoints(points: List<Point>, genCenter: Point?): List<Point> {
        val center: Point = params.center
        val size: Int = params.brushSize
        val radius: Float = size / 2f
        val leg: Float = size / 4f
        val space: Float = (sqrt(3.0) * leg).toFloat()
        val diameter: Float = 2 * space
        val alignedCenter: Point =
            Maths.alignGridPoint(center, genCenter!!, diameter, radius)
        var newPoints: List<Point> = getStaticBrushPoints(params, alignedCenter)
        val x: Float = alignedCenter.posX
        val y: Float = alignedCenter.posY

        // After finding the aligned grid point, we check to which of the
        // 3 corners of the insignia the current point corresponds
        // in order to move the center of the shape to that corner and
        // avoid issues with the drawing.
        var v1: Point
        var v2: Point
        var v3: Point
        val moveVector: Point = Point(0f, 0f)

        v1 = Point(x - space, y - leg)
        v2 = Point(x, y - leg)
        v3 = Point(x, y)
        // Both upper triangles share the vertical edge at x from y - leg to y. The first is the
        // half to the left of that edge and the second the half to the right.
        if (Maths.insideTriangle(genCenter, arrayListOf(v1, v2, v3))) {
            // Upper left corner.
            moveVector.posX = 0f
            moveVector.posY = -leg
        } else {
            v1 = Point(x, y - leg)
            v2 = Point(x + space, y - leg)
            v3 = Point(x, y)
            if (Maths.insideTriangle(genCenter, arrayListOf(v1, v2, v3))) {
                // Upper right corner.
                moveVector.posX = 0f
                moveVector.posY = -leg
            } else {
                // Lower.
                moveVector.posX = 0f
                moveVector.posY = leg
            }
        }

        // Try to alternate rotating the shape to create patterns.
        // Given that the space of a diameter = 2 * sqrt(3) * (size / 4)
        // this means that doing (x/2*space)%2 can give % 0 and 1,
        // alternating, on every point of the X axis. This is true
        // because the diameter is 'space' * 2. Given this, if we
        // then count what multiple of 2 this diameter is by doing x/2*space
        // and then we take the even or odd case (number % 2) then each x
        // alternate between each other every space in the X axis because
        // the 2 * space is just covering 2 'spaces' so even or odd is very
        // valid to count.
        val numSpaces: Int = (x / diameter).toInt()
        if (numSpaces % 2 == 0) {
            // The half-turn about alignedCenter happens before the shift below, so moveVector is
            // applied unrotated.
            newPoints = Maths.rotatePoints(
                alignedCenter, newPoints, (Math.PI).toFloat()
            )
        }
        // At the end, whatever the center point and center of the grid ended
        // as a result, bring the shape to the top left, upper right, or
        // lower positions, based on where the real touch point is.
        newPoints = Maths.movePoints(newPoints, moveVector)

        return newPoints
    }

    companion object {
        @JvmStatic
        fun buildBrush(params: Parameters, pointer: Point): Brush {
            val points: List<Point> = getStaticBrushPoints(params, pointer)
            return Insignia(params, points, pointer)
        }

        @JvmStatic
        fun getStaticBrushPoints(params: Parameters, start: Point): List<Point> {
            val size: Int = params.brushSize
            val wedge: Float = size / 4f
            val halfHeight: Float = wedge
            val wedgeWidth: Float = sqrt(3.0).toFloat() * wedge
            val x: Float = start.posX
            val y: Float = start.posY
            return arrayListOf(
                Point(x, y),
                Point(x + wedgeWidth, y - halfHeight),
                Point(x + wedgeWidth, y + halfHeight),
                Point(x, y + size / 2f),
                Point(x - wedgeWidth, y + halfHeight),
                Point(x - wedgeWidth, y - halfHeight)
            )
        }
    }
}
