/*
 * Turns touches into brush strokes on a square off-screen context, then paints the background
 * colour, that context and optional axis lines onto the view. A touch-down snapshots the drawing
 * into a bounded undo list before giving each pointer its own brush. Moves advance and draw every
 * tracked brush, and lifting a pointer finishes its stroke. Undo and redo trade the context's
 * bitmap with snapshots kept in two lists.
 */
package com.syvofen.craze.Controllers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.syvofen.craze.Models.Brushes.Brush
import com.syvofen.craze.Models.Brushes.BrushGenerator
import com.syvofen.craze.Models.Brushes.Point
import com.syvofen.craze.Models.Engine.CGContext
import com.syvofen.craze.Models.Engine.Maths
import com.syvofen.craze.Models.Preferences.Parameters
import kotlin.math.max

/**
 * The drawing view: a square context as large as the larger screen side, centred in the view.
 * Each pointer draws with its own brush, and every gesture can be undone.
 */
class CraZeViewController(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val side = max(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)

    /**
     * On a 320 x 470 screen the side is 470 and shiftX = (320 - 470) / 2 = -75, so the square
     * overhangs both sides and pointOf adds 75 to each touch x.
     */
    var cgContext = CGContext(side, side,
        (resources.displayMetrics.widthPixels - side) / 2f, (resources.displayMetrics.heightPixels - side) / 2f)
        private set

    val params = Parameters(Point(side / 2f, side / 2f),
        context.getSharedPreferences("CraZe", Context.MODE_PRIVATE))

    // One brush per pointer id.
    private val brushes = HashMap<Int, Brush>()

    // Snapshots for undo and redo, the newest last.
    private val undoHistory = ArrayList<Bitmap>()
    private val redoHistory = ArrayList<Bitmap>()
    /**
     * When a fifth snapshot arrives, the oldest is removed and recycled.
     */
    private val historySize = 4

    private val axisPaint = Paint().apply {
        color = Color.GRAY
        strokeWidth = 2f
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Keep the drawing, centred in the view's real size.
        val old = cgContext
        cgContext = CGContext(side, side, (w - side) / 2f, (h - side) / 2f)
        cgContext.drawBitmap(old.getXBitmap())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!params.invisibleBg) canvas.drawColor(params.bgColor)
        canvas.drawBitmap(cgContext.getXBitmap(), cgContext.shiftX, cgContext.shiftY, null)
        if (params.axisGuideLines) {
            // A line through the centre at each rotation's angle.
            val center = Point(params.center.posX + cgContext.shiftX, params.center.posY + cgContext.shiftY)
            for (i in 0 until params.rotations) {
                // With 4 rotations the lines sit at 0, 90, 180 and 270 degrees.
                val angle = (i * 2 * Math.PI / params.rotations).toFloat()
                // end lies one side length from the centre at that angle, and turning it by pi
                // about the centre gives the opposite end, so each line spans the whole context.
                val end = Maths.rotatePoint(center, Point(center.posX + side, center.posY), angle)
                val start = Maths.rotatePoint(center, end, Math.PI.toFloat())
                canvas.drawLine(start.posX, start.posY, end.posX, end.posY, axisPaint)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val index = event.actionIndex
        val id = event.getPointerId(index)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The snapshot comes before startBrush, which draws at once, so undo restores the
                // image from before this gesture.
                storeSnapshot()
                if (params.persistentRandomiZe) params.randomiZeParameters()
                // Brushes left from any earlier gesture are dropped before the first pointer's
                // brush is made.
                brushes.clear()
                brushes[id] = startBrush(pointOf(event, index))
            }
            MotionEvent.ACTION_POINTER_DOWN -> brushes[id] = startBrush(pointOf(event, index))
            MotionEvent.ACTION_MOVE -> {
                if (params.fading) cgContext.fadeImage()
                for (i in 0 until event.pointerCount) {
                    val brush = brushes[event.getPointerId(i)] ?: continue
                    brush.move(pointOf(event, i))
                    brush.draw(cgContext)
                }
            }
            // Only the lifted pointer's stroke ends; the remaining brushes keep drawing.
            MotionEvent.ACTION_POINTER_UP -> brushes.remove(id)?.finishStroke(cgContext)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                brushes.values.forEach { it.finishStroke(cgContext) }
                brushes.clear()
            }
        }
        invalidate()
        return true
    }

    // A new brush draws at its pointer at once, so a tap stamps the shape.
    private fun startBrush(point: Point) = BrushGenerator.buildBrush(params, point).apply {
        move(point)
        draw(cgContext)
    }

    // The pointer's position on the context.
    private fun pointOf(event: MotionEvent, index: Int) =
        Point(event.getX(index) - cgContext.shiftX, event.getY(index) - cgContext.shiftY)

    private fun storeSnapshot() {
        val bitmap = cgContext.getXBitmap()
        // Bitmap.copy makes a separate mutable bitmap, so later drawing on the context leaves the
        // snapshot as it was.
        undoHistory.add(bitmap.copy(Bitmap.Config.ARGB_8888, true))
        if (undoHistory.size > historySize) undoHistory.removeAt(0).recycle()
        // A new snapshot starts a new line of edits, so every redo entry is recycled and cleared.
        redoHistory.forEach { it.recycle() }
        redoHistory.clear()
    }

    fun undoPressed() {
        if (undoHistory.isEmpty()) return
        // The current bitmap goes onto redo before the newest snapshot replaces it, so redo can
        // bring it back.
        redoHistory.add(cgContext.getXBitmap())
        cgContext.setXBitmap(undoHistory.removeAt(undoHistory.size - 1))
        invalidate()
    }

    fun redoPressed() {
        if (redoHistory.isEmpty()) return
        undoHistory.add(cgContext.getXBitmap())
        cgContext.setXBitmap(redoHistory.removeAt(redoHistory.size - 1))
        invalidate()
    }

    fun clearImage() {
        // The snapshot comes first, so undo can bring back what was cleared.
        storeSnapshot()
        cgContext.clear()
        invalidate()
    }

    fun resetParameters() {
        params.resetParameters()
        invalidate()
    }

    fun randomiZeParameters() {
        params.randomiZeParameters()
        invalidate()
    }
}
