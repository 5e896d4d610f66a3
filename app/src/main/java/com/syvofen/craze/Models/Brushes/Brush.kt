package com.syvofen.craze.Models.Brushes

import android.graphics.Path

import com.syvofen.craze.Models.Engine.CGContext
import com.syvofen.craze.Models.Engine.Drawing
import com.syvofen.craze.Models.Engine.Maths
import com.syvofen.craze.Models.Preferences.Parameters

import kotlin.math.sin

// The ancestor for all the brush classes.
open class Brush(params: Parameters, points: List<Point>, pointer: Point) {

    /**
     * The passed list is held as given, not copied.
     */
    var posPoints: List<Point> = points
    var prePoints: List<Point> = mutableListOf()
    var params: Parameters = params
    // For the design to expand with time.
    var steps: Int = 0
    // Keep a record of where the center was before, and where it is now.
    var preCenter: Point? = pointer.copy()
    var posCenter: Point? = pointer.copy()

    open fun move(pointer: Point) {
        // Keep the current points as the previous ones.
        prePoints = copyPoints(posPoints)
        // Build the brush points around the recently seen pointer point.
        posPoints = getBrushPoints(pointer)
        // Record the current center as the previous one, and the pointer as the new center.
        val currentCenter = posCenter
        // posCenter starts non-null, so both centers update on every move.
        if (currentCenter != null) {
            preCenter = currentCenter.copy()
            posCenter = pointer.copy()
        }
    }

    open fun draw(context: CGContext) {
        val colorRGB = params.paletteColor
        // Transform before connecting, so the connector lines end on the transformed points that
        // rotateBrush draws next.
        transform()
        connectPosPre(context, colorRGB)
        Drawing.rotateBrush(params, posPoints, context, colorRGB, this)
    }

    /********************************************************************
     * Here go the methods related to using the NoteTouch Position.
     */

    // Returns the points of the brush for the pointer. Each brush type extending
    // this class overrides it with its own form to use the pointer coordinates to
    // build the brush.
    open fun getBrushPoints(pointer: Point): List<Point> {
        // With no override, posPoints becomes empty after move, and nothing is paired or drawn
        // from it.
        return ArrayList()
    }

    // Simple function to make a deep copy for point lists.
    open fun copyPoints(points: List<Point>): MutableList<Point> {
        return points.map { p -> p.copy() }.toMutableList()
    }

    /********************************************************************
     * Here go the methods related to performing the transform.
     */

    // This function shall be independent from the actual brush shape, since its point
    // positions will be altered according to the parameters. Therefore can be called
    // from here just to update the position points and then within the draw functions
    // the new points will be used.
    open fun transform() {
        // Steps advance first so every transform in this draw uses the same angle; alignment runs
        // before scaling and spinning, which then act on the aligned points.
        moveSteps()
        transformAlign()
        transformVariable()
        transformSpinning()
    }

    open fun moveSteps() {
        // Walk the steps by 1 degree.
        steps = (steps+1)%360
    }

    // Align the brush to the grid.
    open fun transformAlign() {
        // Are we activating the align feature?
        if (!params.alignGrid) {
            return
        }
        // Align the points to a grid and modify the brush accordingly.
        posPoints = alignPoints(posPoints, posCenter)
        // If the pre points are empty, it means it's the first draw of a stroke.
        if (prePoints.isEmpty()) {
            // Seeded so that prePoints has a partner for each aligned point.
            prePoints = copyPoints(posPoints)
        }
    }

    open fun alignPoints(points: List<Point>, genCenter: Point?): List<Point> {
        // Get the centroid of the polygon related to the points.
        val centroid = Maths.getCentroid(points)
        // Get the current navigation center.
        val center = params.center
        // Cancel out if the dot is not big enough or if the shape is not variable
        // (this will allow the brush to stay still with the multiple of 5 sizes).
        val alignSteps = if (params.variable && params.brushSize%5 == 0) steps else 0
        // For when size is variable, the alignment also does a variable adjustment.
        val size = (params.brushSize*(sin(Maths.degreesToRadians(alignSteps))*0.5+1.0)).toFloat()
        // Get the location of the nearest grid point relative to the current point touched.
        val aligned = Maths.alignGridPoint(center, centroid, size, size)
        // Get the 2D coords of the aligned grid point.
        val ax: Float = aligned.posX
        val ay: Float = aligned.posY
        // Get the 2D coords of the current point touched.
        val cx: Float = centroid.posX
        val cy: Float = centroid.posY
        // Offset from the centroid to its grid point; moving every point by it keeps the shape and
        // puts the centroid on the grid.
        val alignedToPrevious = Point(ax-cx, ay-cy)
        return Maths.movePoints(points, alignedToPrevious)
    }

    open fun transformVariable() {
        if (!params.variable) {
            return
        }
        // Get the centroid of the polygon related to the points.
        val center = Maths.getCentroid(posPoints)
        // Scale it according to the steps.
        val factor = 1+sin(Maths.degreesToRadians(steps))*0.5
        posPoints = Maths.scalePoints(center, posPoints, factor.toFloat())
    }

    // To get the actual size of the brush after accounting of being variable on size.
    open fun getSize(): Float {
        if (!params.variable) {
            return params.brushSize.toFloat()
        }
        // If we are changing the size of the brush dynamically, let's do so.
        // Scale it according to the steps.
        val factor = (1+sin(Maths.degreesToRadians(steps))*0.5)
        // Uses the same factor as transformVariable, so the reported size matches the drawn scale.
        return params.brushSize.toFloat()*factor.toFloat()
    }

    open fun transformSpinning() {
        // Are we activating the spinning feature?
        if (!params.spinning) {
            return
        }
        // Get the centroid of the polygon related to the points.
        val center = Maths.getCentroid(posPoints)
        // Rotate it according to the degrees accumulated as steps in the canvas draws.
        val angle = Maths.degreesToRadians(steps)
        // Set the appropiate points to the ones rotated.
        posPoints = Maths.rotatePoints(center, posPoints, angle)
    }

    open fun connectPosPre(context: CGContext, color: Int) {
        // Are we activating the connect feature?
        if (!params.connect) {
            return
        }
        // Connect the pre Points with the pos Points.
        for (i in 0 until prePoints.size) {
            val line: MutableList<Point> = mutableListOf()
            line.add(prePoints[i])
            line.add(posPoints[i])
            // Draw a brush stroke along this line.
            Drawing.rotateBrush(params, line, context, color, null)
        }
    }

    open fun getPath(points: List<Point>, rotAngle: Float, symmetry: Boolean): Path {
        // The base ignores rotAngle and symmetry.
        return getPathStatic(points)
    }

    // Function that is called when finger is lifted.
    open fun finishStroke(context: CGContext) {
    }

    companion object {
        @JvmStatic
        fun getPathStatic(points: List<Point>): Path {
            val path = Path()
            // Get the first point.
            val firstPoint = points[0]
            // Move to it the starting point.
            path.moveTo(firstPoint.posX, firstPoint.posY)
            // Paint a line towards each of the other points.
            for (i in 1 until points.size) {
                val pointI = points[i]
                path.lineTo(pointI.posX, pointI.posY)
            }
            // If it is a polygon, close the big polygon.
            if (points.size >= 3) {
                path.close()
            }
            // Return the path to paint on the canvas.
            return path
        }
    }

}
