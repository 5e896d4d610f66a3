/*
 * Draws a crescent from two points one brush size apart on a vertical line. getPath adds an outer
 * arc of 300° around their centroid, then uses arcTo to join an inner arc on a circle three
 * quarters as large whose centre is shifted off the centroid, so the inner arc cuts the crescent's
 * hollow. With symmetry set, axis, fixSector and clockwise flip the arc directions to mirror the
 * shape. With spinning set, the start angle also shifts by the inherited steps count, read as
 * degrees.
 */
package com.syvofen.craze.Models.Brushes.Shapes

import android.graphics.Path
import android.graphics.RectF
import com.syvofen.craze.Models.Brushes.Brush
import com.syvofen.craze.Models.Brushes.Point
import com.syvofen.craze.Models.Engine.Maths
import com.syvofen.craze.Models.Preferences.Parameters

final class Moon(params: Parameters, points: List<Point>, pointer: Point) :
    Brush(params, points, pointer) {
    override fun getBrushPoints(pointer: Point): List<Point> {
        return getStaticBrushPoints(params, pointer)
    }

    private fun rectFromCenWH(center: Point, radius: Float): RectF {
        return RectF(
            center.posX - radius, center.posY - radius, center.posX + radius,
            center.posY + radius
        )
    }

    public override fun getPath(points: List<Point>, rotAngle: Float, symmetry: Boolean): Path {
        val path: Path = Path()
        val axis: Float = if (symmetry) -1f else 1f
        // Half of what Maths.distance returns for the points sets the outer circle.
        val radius: Float = Maths.distance(points) / 2
        val center: Point = Maths.getCentroid(points)
        // 10 out of 32
        val dist: Float = 10 / 32f
        val top: Point =
            Maths.scalePoint(center, points.get(0), dist * axis)
        // The inner circle's centre is a quarter turn about the centroid from a point scaled
        // toward the first point by 10/32, negated when mirrored.
        val upper: Point =
            Maths.rotatePoint(center, top, (Math.PI / 2).toFloat())
        val sector: Float = (Math.PI / 3).toFloat()
        val gap: Float = (Math.PI / 12).toFloat()
        var startAngle: Float = rotAngle
        var ini: Float = (Math.PI / 6).toFloat()
        if (params.spinning) {
            // Spinning turns steps into radians and shifts the start angle, with the direction
            // reversed by axis.
            ini -= Maths.degreesToRadians(steps) * axis
        }
        // Unmirrored, with rotAngle 0 and no spinning, startAngle is π/6. outerStart is then π/3 −
        // π/6, which is 30°, and outerEnd is 2π − π/6, which is 330°.
        startAngle = ini - startAngle * axis
        val start: Float = fixSector(1, symmetry).toFloat()
        val end: Float = fixSector(6, symmetry).toFloat()
        // Unmirrored, sectors 1 to 6 span 60° to 360° minus startAngle, a 300° outer sweep.
        // Mirrored, sectors 3 to 4 give 60°, which clockwise turns into -300°.
        val outerStart: Float = start * sector - startAngle
        val outerStartDegrees: Float = Maths.radiansToDegrees(outerStart)
        val outerEnd: Float = end * sector - startAngle
        val outerEndDegrees: Float = Maths.radiansToDegrees(outerEnd)
        var sweep: Float = outerEndDegrees - outerStartDegrees
        sweep = clockwise(sweep, symmetry)
        val rect: RectF = rectFromCenWH(center, radius)
        path.addArc(rect, outerStartDegrees, sweep)
        // Each inner endpoint is pulled back by gap (15°) from the outer arc's far end. In the
        // unmirrored case above, innerStart is 315° and innerEnd is 45°, so innerSweep is −270°.
        val innerStart: Float = outerEnd - gap * axis
        val innerStartDegrees: Float = Maths.radiansToDegrees(innerStart)
        val innerEnd: Float = outerStart + gap * axis
        val innerEndDegrees: Float = Maths.radiansToDegrees(innerEnd)
        var innerSweep: Float = innerEndDegrees - innerStartDegrees
        innerSweep = clockwise(innerSweep, symmetry)
        // arcTo joins the inner arc to the end of the outer arc with a line, which closes the
        // outline.
        val innerRadius: Float = 3f * radius / 4f
        val innerRect: RectF = rectFromCenWH(upper, innerRadius)
        path.arcTo(innerRect, innerStartDegrees, innerSweep)
        return path
    }

    /**
     * When mirrored, replaces a sweep with the complementary sweep in the other direction: 60
     * becomes −300 and −60 becomes 300. Unmirrored sweeps pass through unchanged.
     */
    private fun clockwise(degree: Float, sym: Boolean): Float {
        if (!sym) {
            return degree
        }
        return if (degree < 0) degree + 360 else degree - 360
    }

    /**
     * When mirrored, sectors 1 and 7 map to 3 and sector 6 maps to 4; getPath only asks for 1 and
     * 6.
     */
    private fun fixSector(s: Int, sym: Boolean): Int {
        if (!sym) {
            return s
        }
        if (s == 1 || s == 7) {
            return 3
        }
        if (s == 6) {
            return 4
        }
        return s
    }

    companion object {
        @JvmStatic
        fun buildBrush(params: Parameters, pointer: Point): Brush {
            val points: List<Point> = getStaticBrushPoints(params, pointer)
            return Moon(params, points, pointer)
        }

        @JvmStatic
        fun getStaticBrushPoints(params: Parameters, start: Point): List<Point> {
            val size: Int = params.brushSize
            val radius: Float = size / 2f
            val x: Float = start.posX
            val y: Float = start.posY
            // The points lie half a brush size above and below start, so they are a full brush
            // size apart.
            return arrayListOf(Point(x, y - radius), Point(x, y + radius))
        }
    }
}
