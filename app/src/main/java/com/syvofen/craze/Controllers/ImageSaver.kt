/*
 * Copies the drawing view's bitmap onto a new canvas, which is first filled with the background
 * colour unless that colour is invisible, and writes the result as a PNG into the public pictures
 * folder. The media scanner is then told of the file, and a toast reports the path or a failure.
 */
package com.syvofen.craze.Controllers

import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaScannerConnection
import android.os.Environment
import android.widget.Toast
import com.syvofen.craze.MainActivity
import com.syvofen.craze.R
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Saves the drawing as a PNG in the pictures folder, flattened on the background colour unless the
 * background is invisible, and tells the user where it went.
 */
class ImageSaver(private val mainActivity: MainActivity) {

    @Suppress("DEPRECATION")
    fun saveImage() {
        val drawingView = mainActivity.findViewById<CraZeViewController>(R.id.drawing_view)
        val drawing = drawingView.cgContext.getXBitmap()
        // A separate bitmap keeps the background fill out of the drawing context.
        val image = Bitmap.createBitmap(drawing.width, drawing.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(image)
        if (!drawingView.params.invisibleBg) canvas.drawColor(drawingView.params.bgColor)
        canvas.drawBitmap(drawing, 0f, 0f, null)

        val folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        // With Locale.US, a save at 14:05:09 gets a name ending _14.05.09.png.
        val name = "CraZe_" + SimpleDateFormat("yyyy-MM-dd_HH.mm.ss", Locale.US).format(Date()) + ".png"
        val file = File(folder, name)
        // Any exception from making the folder, writing or scanning yields the not-saved message.
        val message = try {
            folder.mkdirs()
            FileOutputStream(file).use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
            MediaScannerConnection.scanFile(mainActivity, arrayOf(file.path), arrayOf("image/png"), null)
            mainActivity.getString(R.string.image_saved, file.path)
        } catch (e: Exception) {
            mainActivity.getString(R.string.image_not_saved)
        }
        Toast.makeText(mainActivity, message, Toast.LENGTH_LONG).show()
    }
}
