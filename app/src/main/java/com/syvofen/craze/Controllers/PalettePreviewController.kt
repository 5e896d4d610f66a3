package com.syvofen.craze.Controllers

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.syvofen.craze.Models.Palettes.PaletteGenerator

/**
 * Shows a palette's colours as a strip, from its first colour on the left to its last on the
 * right, at the opacity given in percent.
 */
class PalettePreviewController(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var colors: List<Int> = emptyList()
    private val paint = Paint()

    fun renderPalette(paletteIndex: Int, color: Int, alpha: Float) {
        val opacity = (alpha * 255 / 100).toInt()
        colors = PaletteGenerator.buildPalette(paletteIndex, color).colors.map { Color.argb(opacity, it[0], it[1], it[2]) }
        invalidate()
    }

    // The manual palette is the one colour.
    fun renderManualPalette(color: Int, alpha: Float) = renderPalette(0, color, alpha)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (colors.isEmpty()) return
        for (x in 0 until width) {
            paint.color = colors[x * colors.size / width]
            canvas.drawRect(x.toFloat(), 0f, x + 1f, height.toFloat(), paint)
        }
    }
}
