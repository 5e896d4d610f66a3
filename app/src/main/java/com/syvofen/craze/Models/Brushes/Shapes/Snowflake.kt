/*
 * Builds a six-armed snowflake brush as a flat list of points and, when painting, snaps it onto a
 * hexagonal grid laid out from the parameters' center. getStaticBrushPoints makes one narrow
 * diamond arm above the start point and repeats it at six 60° turns. It then repeats a shrunken
 * copy of the arm the same way. buildBrush and getBrushPoints call it directly. alignPoints first
 * snaps the generation center to a grid point and keeps the flake there if the center falls in the
 * checked triangles. Otherwise it moves the whole flake half a grid step diagonally, toward the
 * neighbour area that contains the center.
 */
package com.syvofen.craze.Models.Brushes.Shapes

import com.syvofen.craze.Models.Brushes.Brush
import com.syvofen.craze.Models.Brushes.Point
import com.syvofen.craze.Models.Engine.Maths
import com.syvofen.craze.Models.Preferences.Parameters
import kotlin.math.sqrt

class Snowflake(params: Parameters, points: List<Point>, pointer: Point): Brush(params, points, pointer) {

    companion object {
        @JvmStatic
        fun buildBrush(params: Parameters, pointer: Point): Brush {
            val points = getStaticBrushPoints(params, pointer)
            return Snowflake(params, points, pointer)
        }

        @JvmStatic
        fun getStaticBrushPoints(params: Parameters, start: Point):List<Point> {
            val bSize = params.brushSize
            val x = start.posX
            val y = start.posY
            // For brushSize 40 and start (100, 100), topVertex is (100, 80) and midOffsetX is 5,
            // so the arm's side points sit 5 left and right of the point Maths.getCentroid returns
            // for start and topVertex.
            val midOffsetX = bSize.toFloat() / 8
            val topVertex = Point(x, y - bSize.toFloat() / 2)
            val brushCenter = Maths.getCentroid(arrayListOf(start, topVertex))
            // The arm runs start, left side, tip, right side, so every arm is a diamond whose base
            // is the start point, and all copies share that base.
            var partialPoints: List<Point> = arrayListOf<Point>(
                start,
                Point(brushCenter.posX - midOffsetX, brushCenter.posY),
                topVertex,
                Point(brushCenter.posX + midOffsetX, brushCenter.posY)
            )
            // 60° in radians, about 1.0472; i from 0 to 5 gives turns of 0° to 300° about start.
            val angleRotation = ((Math.PI * 2) / 6).toFloat()
            val brushPoints = arrayListOf<Point>()
            for (i in 0..5) {
                val rotated = Maths.rotatePoints(start, partialPoints, angleRotation * i)
                brushPoints.addAll(rotated)
            }
            // Draw another group of points, for a more filling pattern.
            // Partial bars are scaled down.
            partialPoints = Maths.scalePoints(start, partialPoints, 0.75F)
            partialPoints = Maths.scalePoints(start, partialPoints, 0.6666F, 1F)
            // Each pass appends six rotated copies of the four-point arm, so the small arms follow
            // the full ones in the same rotation order.
            for (i in 0..5) {
                val rotated = Maths.rotatePoints(start, partialPoints, angleRotation * i)
                brushPoints.addAll(rotated)
            }
            return brushPoints
        }
    }

    /**
     * Needs genCenter to be non-null, since the !! below throws a NullPointerException otherwise;
     * the points argument is not read, and the flake is rebuilt from params.center.
     */
    override fun alignPoints(points: List<Point>, genCenter: Point?): List<Point> {
        val startPoint = params.center
        val brushSize = params.brushSize.toFloat()
        val horOffset = brushSize / 2
        val horTriSpacing = brushSize / 4F
        // For brushSize 40: horOffset 20, horTriSpacing 10 and verTriSpacing about 17.32, so the
        // grid steps passed below are about 34.64 and 60, in that argument order.
        val verTriSpacing = (horTriSpacing * sqrt(3.0)).toFloat()

        // Recompute a particular point in the grid since the snowflake
        // is basically calculated from hexagon coordinates, which are
        // positioned at the following vertical and horizontal intervals
        val gridAlignedPoint = Maths.alignGridPoint(startPoint, genCenter!!, 2 * verTriSpacing, 3 * horOffset)

        // Check if the points that would be used to generate the brush overlap with
        // the point where the user is painting right now. If they don't, then pick
        // one of the neighbouring positions: up-left, up-right, down-right or down-left.
        val centerPoints = getStaticBrushPoints(params, gridAlignedPoint)
        // Only the triangles fanning out from the first brush points are checked.
        val insideCenterHex1 = Maths.insideTriangle(genCenter, arrayListOf(centerPoints[0], centerPoints[1], centerPoints[2]))
        val insideCenterHex2 = Maths.insideTriangle(genCenter, arrayListOf(centerPoints[0], centerPoints[2], centerPoints[3]))
        // Indices 0 to 3 are the first, unturned arm; indices 4 and 5 come from the copy turned by
        // 60°.
        val insideCenterHex3 = Maths.insideTriangle(genCenter, arrayListOf(centerPoints[0], centerPoints[3], centerPoints[4]))
        val insideCenterHex4 = Maths.insideTriangle(genCenter, arrayListOf(centerPoints[0], centerPoints[4], centerPoints[5]))
        if (!(insideCenterHex1 || insideCenterHex2 || insideCenterHex3 || insideCenterHex4)) {
            // This means we need to build a new position.
            var insideFound = false
            // Stays (0, 0) if no neighbour area contains genCenter, which leaves the flake at the
            // snapped grid point.
            var newPointDelta = Point(0F, 0F)
            val newPoint = gridAlignedPoint

            // The new position will be in one of the 4 diagonal directions
            // to the current position, each checked as an area of two triangles.
            val x = newPoint.posX
            val y = newPoint.posY
            // Each neighbour area is a four-point shape split into triangles (0, 1, 2) and (0, 2,
            // 3). The checks run up-left, up-right, down-right, then down-left, and the first hit
            // decides the delta.
            val upLeftHex = arrayListOf<Point>(
                Point(x - verTriSpacing, y - 3 * horTriSpacing),
                Point(x, y - 3 * horTriSpacing),
                Point(x, y - horOffset),
                Point(x - verTriSpacing, y - horTriSpacing)
            )
            val upLeftHex1 = Maths.insideTriangle(genCenter, arrayListOf(upLeftHex[0], upLeftHex[1], upLeftHex[2]))
            val upLeftHex2 = Maths.insideTriangle(genCenter, arrayListOf(upLeftHex[0], upLeftHex[2], upLeftHex[3]))
            if (upLeftHex1 || upLeftHex2) {
                insideFound = true
                // Each delta is half of a grid step on each axis; for brushSize 40 this is about
                // (-17.32, -30), and the other directions only flip the signs.
                newPointDelta = Point(-verTriSpacing, -horOffset - horTriSpacing)
            }
            if (!insideFound) {
                val upRightHex = arrayListOf<Point>(
                    Point(x, y - 3 * horTriSpacing),
                    Point(x + verTriSpacing, y - 3 * horTriSpacing),
                    Point(x + verTriSpacing, y - horTriSpacing),
                    Point(x, y - horOffset)
                )
                val upRightHex1 = Maths.insideTriangle(genCenter, arrayListOf(upRightHex[0], upRightHex[1], upRightHex[2]))
                val upRightHex2 = Maths.insideTriangle(genCenter, arrayListOf(upRightHex[0], upRightHex[2], upRightHex[3]))
                if (upRightHex1 || upRightHex2) {
                    insideFound = true
                    newPointDelta = Point(verTriSpacing, -horOffset - horTriSpacing)
                }
            }
            if (!insideFound) {
                val downRightHex = arrayListOf<Point>(
                    Point(x, y + horOffset),
                    Point(x + verTriSpacing, y + horTriSpacing),
                    Point(x + verTriSpacing, y + 3 * horTriSpacing),
                    Point(x, y + 3 * horTriSpacing)
                )
                val downRightHex1 = Maths.insideTriangle(genCenter, arrayListOf(downRightHex[0], downRightHex[1], downRightHex[2]))
                val downRightHex2 = Maths.insideTriangle(genCenter, arrayListOf(downRightHex[0], downRightHex[2], downRightHex[3]))
                if (downRightHex1 || downRightHex2) {
                    insideFound = true
                    newPointDelta = Point(verTriSpacing, horOffset + horTriSpacing)
                }
            }
            if (!insideFound) {
                val downLeftHex = arrayListOf<Point>(
                    Point(x - verTriSpacing, y + horTriSpacing),
                    Point(x, y + horOffset),
                    Point(x, y + 3 * horTriSpacing),
                    Point(x - verTriSpacing, y + 3 * horTriSpacing)
                )
                val downLeftHex1 = Maths.insideTriangle(genCenter, arrayListOf(downLeftHex[0], downLeftHex[1], downLeftHex[2]))
                val downLeftHex2 = Maths.insideTriangle(genCenter, arrayListOf(downLeftHex[0], downLeftHex[2], downLeftHex[3]))
                if (downLeftHex1 || downLeftHex2) {
                    newPointDelta = Point(-verTriSpacing, horOffset + horTriSpacing)
                }
            }
            return Maths.movePoints(centerPoints, newPointDelta)
        } else return centerPoints
    }
    /**
     * Builds the flake at the pointer with no grid snapping.
     */
    override fun getBrushPoints(pointer: Point): List<Point> {
        return Snowflake.getStaticBrushPoints(this.params, pointer)
    }
}
