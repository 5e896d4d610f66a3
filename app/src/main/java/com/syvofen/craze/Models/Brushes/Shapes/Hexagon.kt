/*
 * Builds a regular six-sided brush and, in alignPoints, snaps it onto a staggered grid of hexagons
 * around params.center. alignPoints first gets a cell center from Maths.alignGridPoint and builds
 * the hexagon there with getStaticBrushPoints. It keeps that hexagon if genCenter lies inside it.
 * Otherwise it tests four corner regions of the cell and shifts the hexagon half a width sideways
 * and one row up or down, into the neighbour that covers genCenter.
 */
package com.syvofen.craze.Models.Brushes.Shapes

import com.syvofen.craze.Models.Brushes.Brush
import com.syvofen.craze.Models.Brushes.Point
import com.syvofen.craze.Models.Engine.Maths
import com.syvofen.craze.Models.Preferences.Parameters

class Hexagon(params: Parameters, points: List<Point>, pointer: Point)
    : Brush(params, points, pointer) {
    override fun getBrushPoints(pointer: Point): List<Point> {
        return Hexagon.getStaticBrushPoints(params, pointer)
    }

    override fun alignPoints(points: List<Point>, genCenter: Point?): List<Point> {
        val bCenter = params.center
        val bSize = params.brushSize
        val bHalfSize = bSize / 2f
        val diagonal = bSize / 4f
        val sideIncrement = (Math.sqrt(3.0) * diagonal).toFloat()
        // width is the hexagon's full width. height is 1.5 × brushSize, two row steps of 0.75 ×
        // brushSize each, which is how often the staggered pattern repeats vertically.
        val width = 2 * sideIncrement
        val height = 3f * bHalfSize
        // genCenter goes through !! here, so a null genCenter throws NullPointerException.
        val alignedCenter = Maths.alignGridPoint(bCenter, genCenter!!, width, height)

        val bPoints = getStaticBrushPoints(params, alignedCenter)

        // Some of the points may have gotten out since it has edges. Compensate this.
        val topInside = Maths.insideTriangle(genCenter, arrayListOf(bPoints[0], bPoints[1], bPoints[2]))
        val rightInside = Maths.insideTriangle(genCenter, arrayListOf(bPoints[0], bPoints[2], bPoints[3]))
        val bottomInside = Maths.insideTriangle(genCenter, arrayListOf(bPoints[0], bPoints[3], bPoints[4]))
        val leftInside = Maths.insideTriangle(genCenter, arrayListOf(bPoints[0], bPoints[4], bPoints[5]))
        // The four triangles fan out from the top vertex bPoints[0] and together cover the whole
        // hexagon, so this is true when genCenter lies anywhere in it.
        val allInside = topInside || rightInside || bottomInside || leftInside
        if (allInside)
            return bPoints

        var deltaX = 0f
        var deltaY = 0f
        var deltaModified = false
        // Vertical distance from the aligned center to the neighbouring rows.
        val verticalOffset = 3f * diagonal
        /**
         * From this point on, there's room for improvement regarding this part of the code.
         * 1. FIx magic numbers
         * 2. Refactor hardcoded points.
         */

        /**
         * Only the first check that matches modifies the delta coordinates. The boolean variable
         * tells the later checks that they are no longer needed.
         */

        /**
         * Check if the top-left triangle is inside of the region.
         */
        if(!deltaModified) {
            // With brushSize 8 (sideIncrement ≈ 3.46, verticalOffset 6), this region has corners
            // (-3.46, -6), (0, -6), (0, -4) and (-3.46, -2) relative to alignedCenter. That is the
            // part of the cell above the top-left edge, and it lies inside the hexagon centered at
            // (-3.46, -6).
            val topPoint = Point(alignedCenter.posX, alignedCenter.posY - verticalOffset)
            val rightPoint = Point(alignedCenter.posX - sideIncrement, alignedCenter.posY - verticalOffset)
            val leftPoint = Point(alignedCenter.posX - sideIncrement, alignedCenter.posY - diagonal)
            val bottomPoint = Point(alignedCenter.posX, alignedCenter.posY - bHalfSize)
            val topLeftInside = Maths.insideTriangle(genCenter, arrayListOf(rightPoint, topPoint, bottomPoint))
            val bottomLeftInside = Maths.insideTriangle(genCenter, arrayListOf(rightPoint, bottomPoint, leftPoint))
            if (topLeftInside || bottomLeftInside) {
                deltaX = -sideIncrement
                deltaY = -verticalOffset
                deltaModified = true
            }
        }

        /**
         * Check if the top-right triangle is inside of the region.
         */
        if (!deltaModified) {
            // Mirrors the top-left region across the vertical line through alignedCenter; the two
            // triangles split the quadrilateral along the diagonal from topPoint to leftPoint.
            val topPoint = Point(alignedCenter.posX, alignedCenter.posY - verticalOffset)
            val rightPoint = Point(alignedCenter.posX + sideIncrement, alignedCenter.posY - verticalOffset)
            val leftPoint = Point(alignedCenter.posX + sideIncrement, alignedCenter.posY - diagonal)
            val bottomPoint = Point(alignedCenter.posX, alignedCenter.posY - bHalfSize)
            val topLeftInside = Maths.insideTriangle(genCenter, arrayListOf(topPoint, rightPoint, leftPoint))
            val bottomLeftInside = Maths.insideTriangle(genCenter, arrayListOf(topPoint, leftPoint, bottomPoint))
            if (topLeftInside || bottomLeftInside) {
                deltaX = sideIncrement
                deltaY = -verticalOffset
                deltaModified = true
            }
        }

        /**
         * Check if the bottom-right triangle is inside of the region.
         */
        if (!deltaModified) {
            // Covers the region below the bottom-right edge, down to the next row. For brushSize 8
            // its corners are (0, 4), (3.46, 2), (3.46, 6) and (0, 6) relative to alignedCenter.
            val topPoint = Point(alignedCenter.posX, alignedCenter.posY + bHalfSize)
            val rightPoint = Point(alignedCenter.posX + sideIncrement, alignedCenter.posY + diagonal)
            val leftPoint = Point(alignedCenter.posX + sideIncrement, alignedCenter.posY + verticalOffset)
            val bottomPoint = Point(alignedCenter.posX, alignedCenter.posY + verticalOffset)
            val topLeftInside = Maths.insideTriangle(genCenter, arrayListOf(topPoint, rightPoint, leftPoint))
            val bottomLeftInside = Maths.insideTriangle(genCenter, arrayListOf(topPoint, leftPoint, bottomPoint))
            if (topLeftInside || bottomLeftInside) {
                deltaX = sideIncrement
                deltaY = verticalOffset
                deltaModified = true
            }
        }

        /**
         * Check if the bottom-left triangle is inside of the region.
         */
        if (!deltaModified) {
            // Mirrors the bottom-right region to the left of alignedCenter.
            val topPoint = Point(alignedCenter.posX, alignedCenter.posY + bHalfSize)
            val rightPoint = Point(alignedCenter.posX - sideIncrement, alignedCenter.posY + diagonal)
            val leftPoint = Point(alignedCenter.posX - sideIncrement, alignedCenter.posY + verticalOffset)
            val bottomPoint = Point(alignedCenter.posX, alignedCenter.posY + verticalOffset)
            val topLeftInside = Maths.insideTriangle(genCenter, arrayListOf(rightPoint, topPoint, bottomPoint))
            val bottomLeftInside = Maths.insideTriangle(genCenter, arrayListOf(rightPoint, bottomPoint, leftPoint))
            if (topLeftInside || bottomLeftInside) {
                deltaX = -sideIncrement
                deltaY = verticalOffset
                deltaModified = true
            }
        }
        // If no region matched, both deltas are still 0 and the hexagon stays at alignedCenter.
        val fixedPoints = Maths.movePoints(bPoints, Point(deltaX, deltaY))
        return fixedPoints
    }

    companion object {
        @JvmStatic
        fun buildBrush(params: Parameters, pointer: Point): Brush {
            val points = Hexagon.getStaticBrushPoints(params, pointer)
            return Hexagon(params, points, pointer)
        }

        @JvmStatic
        fun getStaticBrushPoints(params: Parameters, start: Point): List<Point> {
            val full = params.brushSize
            val half = full / 2f
            val diagonal = full / 4f
            // With sideIncrement set to √3 × brushSize / 4, every vertex is exactly half of
            // brushSize from start. For brushSize 8 at (0, 0) the vertices are (0, -4), (3.46,
            // -2), (3.46, 2), (0, 4), (-3.46, 2), (-3.46, -2).
            val sideIncrement = Math.sqrt(3.0).toFloat() * diagonal
            return arrayListOf(
                // top
                Point(start.posX, start.posY - half),
                // top right diagonal
                Point(start.posX + sideIncrement, start.posY - diagonal),
                // bottom right diagonal
                Point(start.posX + sideIncrement, start.posY + diagonal),
                // bottom
                Point(start.posX, start.posY + half),
                // bottom left diagonal
                Point(start.posX - sideIncrement, start.posY + diagonal),
                // top left diagonal
                Point(start.posX - sideIncrement, start.posY - diagonal)
            )
        }
    }
}
