/*
 * Defines a diamond brush whose four points are the top, right, bottom and left vertices around a
 * start point, half as wide as it is tall. alignPoints snaps the pointer to a grid cell through
 * Maths.alignGridPoint and builds the diamond there. If the pointer misses that diamond, it tests
 * the four corner triangles of the diamond's bounding box and shifts the diamond by half its width
 * and height toward the corner that holds the pointer.
 */
package com.syvofen.craze.Models.Brushes.Shapes

import com.syvofen.craze.Models.Brushes.Brush
import com.syvofen.craze.Models.Brushes.Point
import com.syvofen.craze.Models.Engine.Maths
import com.syvofen.craze.Models.Preferences.Parameters

import kotlin.jvm.JvmStatic

class Diamond(params: Parameters, points: MutableList<Point>, pointer: Point) : Brush(params, points, pointer) {

    override fun getBrushPoints(pointer: Point): MutableList<Point> {
        return getStaticBrushPoints(params, pointer)
    }

    override fun alignPoints(points: List<Point>, genCenter: Point?): List<Point> {
        // First thing is to detect where the center is.
        val center = params.center
        // Then we can get the size for the diamond.
        val size: Float = params.brushSize.toFloat()
        val radA: Float = size / 2
        val radB: Float = size / 4
        val radX: Float = radA * 2
        val radY: Float = radB * 2
        // Snaps genCenter to a grid cell; genCenter must not be null, since !! throws. The
        // spacings are passed as radY (half the size) and then radX (the full size).
        val gridPoint = Maths.alignGridPoint(center, genCenter!!, radY, radX)
        val brushPoints = getStaticBrushPoints(params, gridPoint)
        val xF = gridPoint.posX
        val yF = gridPoint.posY
        val diff = Point(0f, 0f)
        // t1 tests the right half A,B,C and t2 the left half A,C,D; if either one holds the
        // pointer, diff stays zero and the diamond stays at the grid point.
        val t1 = Maths.insideTriangle(genCenter, arrayListOf(brushPoints[0], brushPoints[1], brushPoints[2]))
        val t2 = Maths.insideTriangle(genCenter, arrayListOf(brushPoints[0], brushPoints[2], brushPoints[3]))
        var intersection = t1 || t2
        if (!intersection) {
            // Check what intersection it is.
            // Check Top Left triangle.
            var A = Point(xF - radB, yF - radA)
            var B = Point(xF, yF - radA)
            var C = Point(xF - radB, yF)
            // Each corner triangle fills the gap between the diamond and one corner of its box,
            // and a hit shifts the diamond by (±radB, ±radA) so it centers on that corner.
            // Example: size 40, grid (100,100) and pointer (93,85) miss the diamond, whose edge at
            // y 85 is at x 97.5, but fall in this triangle, so diff is (-10,-20) and the diamond
            // moves to (90,80).
            intersection = Maths.insideTriangle(genCenter, arrayListOf(A, B, C))
            if (intersection) {
                diff.posX = -radB
                diff.posY = -radA
            }
            // Check Top Right triangle.
            if (!intersection) {
                A = Point(xF + radB, yF - radA)
                B = Point(xF, yF - radA)
                C = Point(xF + radB, yF)
                intersection = Maths.insideTriangle(genCenter, arrayListOf(A, B, C))
                if (intersection) {
                    diff.posX = radB
                    diff.posY = -radA
                }
            }
            // Check Bottom Right triangle.
            if (!intersection) {
                A = Point(xF + radB, yF + radA)
                B = Point(xF, yF + radA)
                C = Point(xF + radB, yF)
                intersection = Maths.insideTriangle(genCenter, arrayListOf(A, B, C))
                if (intersection) {
                    diff.posX = radB
                    diff.posY = radA
                }
            }
            // Check Bottom Left triangle.
            if (!intersection) {
                A = Point(xF - radB, yF + radA)
                B = Point(xF, yF + radA)
                C = Point(xF - radB, yF)
                intersection = Maths.insideTriangle(genCenter, arrayListOf(A, B, C))
                if (intersection) {
                    diff.posX = -radB
                    diff.posY = radA
                }
            }
            // If there's no intersection in a valid triangle, do nothing.
        }
        return Maths.movePoints(brushPoints, diff)
    }

    companion object {
        @JvmStatic
        fun getStaticBrushPoints(params: Parameters, start: Point): MutableList<Point> {
            // Example: size 40 at (100,100) gives A (100,80) top, B (110,100) right, C (100,120)
            // bottom and D (90,100) left.
            val size = params.brushSize
            val radA: Float = size / 2f
            val radB: Float = size / 4f
            val xF = start.posX
            val yF = start.posY
            val A = Point(xF, yF - radA)
            val B = Point(xF + radB, yF)
            val C = Point(xF, yF + radA)
            val D = Point(xF - radB, yF)
            return arrayListOf(A, B, C, D)
        }

        @JvmStatic
        fun buildBrush(params: Parameters, pointer: Point): Brush {
            val points = getStaticBrushPoints(params, pointer)
            return Diamond(params, points, pointer)
        }
    }
}
