package com.syvofen.craze

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.syvofen.craze.Controllers.CraZeViewController
import org.robolectric.Shadows.shadowOf

/*
 * Helpers the app's tests share. The screen is 320 x 470 and the drawing context 470 x 470, so a
 * context point (x, y) is at view point (x - 75, y) and the centre is (235, 235).
 */

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun MainActivity.drawingView(): CraZeViewController = findViewById(R.id.drawing_view)

fun MainActivity.tap(id: Int) {
    findViewById<View>(id).performClick()
    idle()
}

fun MainActivity.drawing(): Bitmap = drawingView().cgContext.getXBitmap()

/** One gesture of pointer 0 through the given context points: down at the first, moves through the rest. */
fun MainActivity.stroke(vararg xy: Float) {
    val view = drawingView()
    val t = SystemClock.uptimeMillis()
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0] - 75, xy[1], 0))
    for (i in 2 until xy.size step 2) view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, xy[i] - 75, xy[i + 1], 0))
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, xy[xy.size - 2] - 75, xy[xy.size - 1], 0))
    idle()
}

fun drawnPixels(bitmap: Bitmap): Int =
    (0 until bitmap.height).sumOf { y -> (0 until bitmap.width).count { x -> Color.alpha(bitmap.getPixel(x, y)) != 0 } }

fun drawnNear(bitmap: Bitmap, x: Float, y: Float, r: Int): Boolean {
    for (j in (y.toInt() - r)..(y.toInt() + r)) for (i in (x.toInt() - r)..(x.toInt() + r)) {
        if (i in 0 until bitmap.width && j in 0 until bitmap.height && Color.alpha(bitmap.getPixel(i, j)) != 0) return true
    }
    return false
}
