/*
 * A plain view that previews a picked colour by making it the view's background in
 * changeBackground.
 */
package com.syvofen.craze.Controllers

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Shows the background colour being picked.
 */
class BackgroundPreviewController(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    fun changeBackground(color: Int) {
        setBackgroundColor(color)
    }
}
