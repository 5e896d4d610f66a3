package com.syvofen.craze.Models.Engine

import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.Size

import com.syvofen.craze.Models.Brushes.Brush
import com.syvofen.craze.Models.Brushes.Point
import com.syvofen.craze.Models.Preferences.Parameters

class Drawing {
    companion object {
        // Draw symmetrical paths, with rotations or repetitions of the enabled symmetries, from a
        // list of points and all the current saved configuration paremeters.
        @JvmStatic
        fun rotateBrush(params: Parameters, points: List<Point>, context: CGContext,
                        color: Int, brush: Brush?) {

            // Number of rotations and the center of rotation
            val times : Int = params.rotations
            // The angle is 2π/times, so 6 rotations step by about 1.047 rad and i = 0..5 covers
            // the full circle. With times at 0 or below, the loop never runs and nothing is drawn.
            val center : Point = params.center

            // Compute the angle to rotate from the times in which the paths need to be repeated
            val angle: Float = (2.0 * Math.PI / times).toFloat()

            // Create the sub-centers on wich paths will be rotated.
            val screenSize : Size = params.screenSize
            // Each rotated set is repeated at every subcenter, shifted by subcenter minus center.
            // An empty list draws nothing.
            val subcenters : List<Point> = Maths.createSubCenters(center, 0, screenSize)

            // Values for each main rotation
            var pointsRotation : List<Point>
            var angleRotation  : Float
            var pointsRotationMirrored : List<Point>

            // 'angleRotation' will be the initial angle of rotation needed to rotate
            // initial set of points 'pointRotation' around the center.
            for (i in 0 until times) {

                // The angle of rotation is the corresponding input angle
                // multiplied by iteration index around the drawing center
                angleRotation = i * angle
                // Rotate points around main center while hand is drawing
                pointsRotation = Maths.rotatePoints(center, points, angleRotation)
                // Mirror rotated points over a horizontal axis
                pointsRotationMirrored = Maths.horizontalMirrorPoints(center, pointsRotation)

                // For each subcenter, we would have to repeat the rotations over that
                // new subcenter. So take each center, take the difference of the
                // current subcenter with the original center, and apply that difference
                // to the rotated points around the original center in order to move them
                // to the approximate area of rotation of the given subcenter.

                for (subcenter: Point in subcenters) {

                    // Offset between the current subcenter and the original center.
                    val moveToOriginPoint : Point = Maths.pointDifference(subcenter, center)

                    // Take the points rotated around the original center point
                    // and apply the difference between the current iteration
                    // subcenter and the original center point over each of
                    // the points, so that they are taken to the new center.
                    val pointsMovedOrigin : List<Point> = Maths.movePoints(pointsRotation, moveToOriginPoint)
                    val pointsMirroredMovedOrigin : List<Point> = Maths.movePoints(pointsRotationMirrored, moveToOriginPoint)


                    // Generate the appropriate path from each of the moved point sets.
                    // The path creation functions have to be put here since the points
                    // are being transformed over each new iteration.
                    // Also generate each of the symmetric values.
                    var path : Path
                    var pathMirrored : Path
                    // Generate a path from all the points that were moved.
                    if (brush != null) {
                        // The rotation angle and the mirrored flag are passed so the brush can
                        // shape each copy.
                        path = brush.getPath(pointsMovedOrigin, angleRotation, false)
                        pathMirrored = brush.getPath(pointsMirroredMovedOrigin, angleRotation, true)
                    }
                    else {
                        // Without a brush, a plain path is built straight from the points.
                        path = Brush.getPathStatic(pointsMovedOrigin)
                        pathMirrored = Brush.getPathStatic(pointsMirroredMovedOrigin)
                    }


                    // Perform the actual draw of points as a path.
                    drawPath(params, path, context, color)
                    // Perform the actual draw of symmetric points as a path
                    if (params.symmetry) drawPath(params, pathMirrored, context, color)


                }
            }
        }

        /**
         * The paint is shared and mutated by fillPath, strokePath and the shining pass. Every
         * property is reset here so nothing carries over from the previous path.
         */
        @JvmStatic
        fun drawPath(params: Parameters, path: Path, context: CGContext, color: Int) {
            // Set some basic properties on canvas paint
            context.getXPaint().color = color
            // Assigning the color also assigns its alpha. The paint is forced opaque here, and
            // fill or stroke then replaces this with params.alpha.
            context.getXPaint().alpha = 255
            context.getXPaint().strokeCap = Paint.Cap.ROUND
            context.getXPaint().strokeJoin = Paint.Join.ROUND
            // This resets the width that an earlier shining pass widened by 4.
            context.getXPaint().strokeWidth = params.brushThick.toFloat()

            // Specify the current blending mode
            // The blend mode also applies to the shining stroke below.
            context.getXPaint().xfermode = getXferMode(params)

            // Add the generated path to the currently painting context
            context.addPath(path)

            // Depending on whether we want this new path to be filled or only its outline,
            // we need to do a path fill or a path stroke.
            if (params.filling)
                context.fillPath(params.brushIndex, params.alpha)
            else
                context.strokePath(params.alpha)

            // If the shining option was enabled, also add a stroke 4 bigger.
            if (params.shining) {
                // The path is queued again because the draw above emptied the queue. The halo is
                // always a stroke, 4 wider (10 becomes 14), at alpha 0.2 (51 of 255), drawn on
                // top.
                context.addPath(path)
                context.getXPaint().strokeWidth = params.brushThick + 4f
                context.strokePath(0.2f)
            }
        }

        /**
         * This maps blendModeIndex 0..17 to a Porter-Duff mode. Any other index, negative or above
         * 17, falls back to SRC_OVER, the same as index 17.
         */
        fun getXferMode(params: Parameters) : PorterDuffXfermode {
            // Get a blending mode depending on the choice of the user
            val mode: PorterDuff.Mode
            when (params.blendModeIndex){
                0 -> mode = PorterDuff.Mode.DST_IN
                1 -> mode = PorterDuff.Mode.DST
                2 -> mode = PorterDuff.Mode.XOR
                3 -> mode = PorterDuff.Mode.MULTIPLY
                4 -> mode = PorterDuff.Mode.DARKEN
                5 -> mode = PorterDuff.Mode.ADD
                6 -> mode = PorterDuff.Mode.CLEAR
                7 -> mode = PorterDuff.Mode.DST_ATOP
                8 -> mode = PorterDuff.Mode.DST_OUT
                9 -> mode = PorterDuff.Mode.DST_OVER
                10 -> mode = PorterDuff.Mode.LIGHTEN
                11 -> mode = PorterDuff.Mode.OVERLAY
                12 -> mode = PorterDuff.Mode.SCREEN
                13 -> mode = PorterDuff.Mode.SRC
                14 -> mode = PorterDuff.Mode.SRC_ATOP
                15 -> mode = PorterDuff.Mode.SRC_IN
                16 -> mode = PorterDuff.Mode.SRC_OUT
                17 -> mode = PorterDuff.Mode.SRC_OVER
                else -> mode = PorterDuff.Mode.SRC_OVER
            }
            return PorterDuffXfermode(mode)
        }
    }
}
