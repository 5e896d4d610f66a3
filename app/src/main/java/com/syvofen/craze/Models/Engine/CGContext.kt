/*
 * Keeps an offscreen ARGB bitmap, a canvas bound to it, and one shared Paint for drawing strokes.
 * Callers queue paths with addPath, then fillPath or strokePath sets the paint's style and alpha
 * and draws every queued path before emptying the queue. The Paint is mutated in place, so style,
 * alpha and other settings persist until the next change.
 */
package com.syvofen.craze.Models.Engine

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff

class CGContext(val width: Int, val height: Int, val shiftX: Float, val shiftY: Float) {

    private var xPaths: ArrayList<Path>
    private var xPaint: Paint
    private var xBitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

    fun getXBitmap() : Bitmap { return xBitmap }

    fun setXBitmap(xBitmap: Bitmap) {
        this.xBitmap = xBitmap
        // The canvas must be rebuilt, or later draws would still land on the previous bitmap.
        xCanvas = Canvas(xBitmap)
    }

    fun getXPaint() : Paint { return xPaint }

    private var xCanvas: Canvas

    fun getXCanvas() : Canvas { return xCanvas }

    init {
        xPaths = ArrayList<Path>()
        xCanvas = Canvas(xBitmap)
        xPaint = Paint()
        xPaint.isAntiAlias = true
        xPaint.isDither = true
        xPaint.style = Paint.Style.STROKE
        xPaint.strokeJoin = Paint.Join.ROUND
        xPaint.strokeCap = Paint.Cap.ROUND
        xPaint.strokeWidth = 2f
    }

    fun clear() { xCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR) }

    /**
     * DST_IN keeps existing pixels and scales their alpha by 252/255, so repeated calls fade the
     * image gradually.
     */
    fun fadeImage() { xCanvas.drawColor(Color.argb(252, 0, 0, 0), PorterDuff.Mode.DST_IN) }

    fun drawColor(color: Int) { xCanvas.drawColor(color) }

    fun drawBitmap(bitmap: Bitmap) {
        xCanvas.drawBitmap(bitmap, 0f, 0f, Paint(Paint.DITHER_FLAG))
    }

    // Queue a path to be drawn by the next fill or stroke.
    fun addPath(path: Path) { xPaths.add(path) }

    fun fillPath(brushIndex: Int, alpha: Float) {
        // Index 0 also strokes the outline, so the filled shape grows by half the stroke width.
        xPaint.style = if(brushIndex == 0) Paint.Style.FILL_AND_STROKE else Paint.Style.FILL
        // alpha is expected in 0..1; for example, 0.5 gives 127 after truncation.
        xPaint.alpha = (alpha * 255).toInt()
        drawPaths()
    }

    fun strokePath(alpha: Float) {
        xPaint.style = Paint.Style.STROKE
        xPaint.alpha = (alpha * 255).toInt()
        drawPaths()
    }

    private fun drawPaths() {
        for (path in xPaths) {
            // Even-odd filling leaves regions where the path overlaps itself hollow.
            path.fillType = Path.FillType.EVEN_ODD
            xCanvas.drawPath(path, xPaint)
        }
        // Emptying the queue means each path is drawn by only one fill or stroke.
        xPaths.clear()
    }
}
