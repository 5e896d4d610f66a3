package com.syvofen.craze.Models.Brushes.Shapes

import com.syvofen.craze.Models.Brushes.Brush
import com.syvofen.craze.Models.Brushes.Point
import com.syvofen.craze.Models.Engine.Maths
import com.syvofen.craze.Models.Preferences.Parameters

/**
 * The SixStar.
 * A six-pointed star built over a hexagon. Necessary points to define the drawing are provided by
 * getStaticBrushPoints, then, in alignPoints, those coordinates get aligned to a hexagonal grid.
 */

class SixStar(params: Parameters, points: MutableList<Point>, pointer: Point) : Brush(params, points, pointer) {

    override fun getBrushPoints(pointer: Point): MutableList<Point> {
        return getStaticBrushPoints(params, pointer)
    }

    override fun alignPoints(points: List<Point>, genCenter: Point?): List<Point> {
        val center = params.center
        val brushSize = params.brushSize
        val bZ = brushSize.toFloat()
        val b_r = bZ / 2
        val b_q = bZ / 4
        // Half the width of the hexagon.
        val b_w = (Math.sqrt(3.0) * b_q).toFloat()

        // Find the containing Grid for the sample one.
        val x_grid = 2 * b_w
        val y_grid = b_r * 3
        // genCenter must not be null here. The cell is one hexagon wide and two hexagon rows high:
        // with size 40, x_grid is about 34.64 and y_grid is 60.
        val aligned = Maths.alignGridPoint(center, genCenter!!, x_grid, y_grid)
        var points: List<Point> = getStaticBrushPoints(params, aligned)

        // Now that the points have been positioned in the "right" slice of the grid, the exact slice needs to be determined.
        val insideMiddle = Maths.insideTriangle(genCenter, arrayListOf(points[0], points[1], points[2])) || Maths.insideTriangle(genCenter, arrayListOf(points[0], points[2], points[3])) || Maths.insideTriangle(genCenter, arrayListOf(points[0], points[3], points[4])) || Maths.insideTriangle(genCenter, arrayListOf(points[0], points[4], points[5]))

        // Outside the middle, the point lies in one of the four corners of the grid cell.
        if (!insideMiddle) {
            val origX = aligned.posX
            val origY = aligned.posY
            // b_h is half the cell height. Each corner of the cell outside the centred hexagon
            // holds a quarter of a neighbouring hexagon, and each corner is tested as two
            // triangles.
            val b_h = 3 * b_q

            val a_1 = Point(origX - b_w, origY - b_h)
            val a_2 = Point(origX, origY - b_h)
            val a_3 = Point(origX, origY - b_r)
            val a_4 = Point(origX - b_w, origY - b_q)

            val b_1 = Point(origX, origY - b_h)
            val b_2 = Point(origX + b_w, origY - b_h)
            val b_3 = Point(origX + b_w, origY - b_q)
            val b_4 = Point(origX, origY - b_r)

            val c_1 = Point(origX, origY + b_r)
            val c_2 = Point(origX + b_w, origY + b_q)
            val c_3 = Point(origX + b_w, origY + b_h)
            val c_4 = Point(origX, origY + b_h)

            val d_1 = Point(origX - b_w, origY + b_q)
            val d_2 = Point(origX, origY + b_r)
            val d_3 = Point(origX, origY + b_h)
            val d_4 = Point(origX - b_w, origY + b_h)

            // If no corner matches, the offset stays zero and the star stays centred on aligned.
            var matchX = 0f
            var matchY = 0f
            val topLeft = Maths.insideTriangle(genCenter, arrayListOf(a_1, a_2, a_3)) || Maths.insideTriangle(genCenter, arrayListOf(a_1, a_3, a_4))
            if (topLeft) {
                // Shifting by half the cell in each direction centres the star on the neighbouring
                // hexagon whose quarter holds genCenter.
                matchX = -b_w
                matchY = -b_h
            } else {
                val topRight = Maths.insideTriangle(genCenter, arrayListOf(b_1, b_2, b_3)) || Maths.insideTriangle(genCenter, arrayListOf(b_1, b_3, b_4))
                if (topRight) {
                    matchX = b_w
                    matchY = -b_h
                } else {
                    val bottomRight = Maths.insideTriangle(genCenter, arrayListOf(c_1, c_2, c_3)) || Maths.insideTriangle(genCenter, arrayListOf(c_1, c_3, c_4))
                    if (bottomRight) {
                        matchX = b_w
                        matchY = b_h
                    } else {
                        val bottomLeft = Maths.insideTriangle(genCenter, arrayListOf(d_1, d_2, d_3)) || Maths.insideTriangle(genCenter, arrayListOf(d_1, d_3, d_4))
                        if (bottomLeft) {
                            matchX = -b_w
                            matchY = b_h
                        }
                    }
                }
            }
            points = Maths.movePoints(points, Point(matchX, matchY))
        }
        return points
    }

    companion object {

        // Hexagon vertices scaled to the brush size, each followed by the centroid of its slice.
        @JvmStatic
        fun getStaticBrushPoints(params: Parameters, start: Point): MutableList<Point> {
            val bSize = params.brushSize
            val bZ = bSize.toFloat()
            val bS = bZ / 2
            // bS is the circumradius and bR is half the hexagon width. With size 40, bS is 20 and
            // bR is about 17.32.
            val bR = Math.sqrt(3.0).toFloat() * (bS / 2)
            val pX = start.posX
            val pY = start.posY
            val a: MutableList<Point> = arrayListOf(
                    Point(pX, pY - bS) ,
                    Point(pX + bR, pY - bS / 2) ,
                    Point(pX + bR, pY + bS / 2) ,
                    Point(pX, pY + bS) ,
                    Point(pX - bR, pY + bS / 2) ,
                    Point(pX - bR, pY - bS / 2)
            )
            val midPoints = mutableListOf<Point>()
            val pointCenter = start
            for ((rcount, p1) in a.withIndex()) {
                // The modulo pairs the last vertex with the first, so all six slices get a
                // centroid. The list holds 12 points, each vertex followed by its centroid.
                val p2 = a[(rcount + 1) % a.size]
                val midpoint = Maths.getCentroid(arrayListOf(pointCenter, p1, p2))
                midPoints.addAll(arrayListOf(p1, midpoint))
            }
            return midPoints
        }

        /**
         * Builds a brush of this shape at the pointer.
         */
        @JvmStatic
        fun buildBrush(params: Parameters, pointer: Point): Brush {
            return SixStar(params, SixStar.getStaticBrushPoints(params, pointer), pointer)
        }
    }
}
