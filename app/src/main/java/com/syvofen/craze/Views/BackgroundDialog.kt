/*
 * Lets the user pick the drawing's background color with three 0–255 channel sliders and toggle an
 * invisible-background flag, writing each change straight into the drawing view's params. onStart
 * seeds the sliders and switch from those params and then attaches the listeners. Every listener
 * funnels into changeBackground, which repaints the local preview, rebuilds bgColor from the
 * slider values and invalidates the drawing view. There is no apply step: edits take effect as
 * they happen, and the OK button only dismisses.
 */
package com.syvofen.craze.Views

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.CompoundButton
import android.widget.Switch
import androidx.fragment.app.DialogFragment
import com.google.android.material.slider.Slider
import com.syvofen.craze.Controllers.BackgroundPreviewController
import com.syvofen.craze.Controllers.CraZeViewController
import com.syvofen.craze.MainActivity
import com.syvofen.craze.R

class BackgroundDialog : DialogFragment() {
    // Taken from the host each time, so a dialog that Android rebuilds after a recreation reaches
    // the new MainActivity.
    private val mainActivity get() = requireActivity() as MainActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.background_dialog, container, false)
    }

    /**
     * Runs every time the dialog starts, so the sliders and switch are reseeded from the current
     * params rather than from saved dialog state.
     */
    override fun onStart() {
        super.onStart()
        val displayMetrics = resources.displayMetrics
        // Width is 85% of the screen, e.g. a 1080 px wide screen gives 918; height wraps the
        // content.
        val dialogWidth = (displayMetrics.widthPixels * 0.85).toInt()
        dialog!!.window?.setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT)

        // Handle initial values
        val bgColor = mainActivity.findViewById<CraZeViewController>(R.id.drawing_view).params.bgColor
        // Unpacks the ARGB int by channel, e.g. 0xFF336699 gives R 0x33 = 51, G 0x66 = 102 and B
        // 0x99 = 153; alpha is dropped.
        requireView().findViewById<Slider>(R.id.r_slider).value = ((bgColor shr 16) and 0xFF).toFloat()
        requireView().findViewById<Slider>(R.id.g_slider).value = ((bgColor shr 8) and 0xFF).toFloat()
        requireView().findViewById<Slider>(R.id.b_slider).value = (bgColor and 0xFF).toFloat()

        var rVal: Float = requireView().findViewById<Slider>(R.id.r_slider).value
        var gVal: Float = requireView().findViewById<Slider>(R.id.g_slider).value
        var bVal: Float = requireView().findViewById<Slider>(R.id.b_slider).value
        // Pushes the seeded color through once so the preview matches before any slider moves.
        changeBackground(rVal, gVal, bVal)

        // Handle background color change events.
        requireView().findViewById<Slider>(R.id.r_slider).setLabelFormatter { value ->
            return@setLabelFormatter "R: ${value.toInt()}"
        }
        requireView().findViewById<Slider>(R.id.g_slider).setLabelFormatter { value ->
            return@setLabelFormatter "G: ${value.toInt()}"
        }
        requireView().findViewById<Slider>(R.id.b_slider).setLabelFormatter { value ->
            return@setLabelFormatter "B: ${value.toInt()}"
        }
        // Each channel listener takes its own new value and rereads the other two sliders, so
        // moving one channel keeps the rest.
        requireView().findViewById<Slider>(R.id.r_slider).addOnChangeListener { _, value, _ ->
            rVal = value
            gVal = requireView().findViewById<Slider>(R.id.g_slider).value
            bVal = requireView().findViewById<Slider>(R.id.b_slider).value
            changeBackground(rVal, gVal, bVal)
        }
        requireView().findViewById<Slider>(R.id.g_slider).addOnChangeListener { _, value, _ ->
            rVal = requireView().findViewById<Slider>(R.id.r_slider).value
            gVal = value
            bVal = requireView().findViewById<Slider>(R.id.b_slider).value
            changeBackground(rVal, gVal, bVal)
        }
        requireView().findViewById<Slider>(R.id.b_slider).addOnChangeListener { _, value, _ ->
            rVal = requireView().findViewById<Slider>(R.id.r_slider).value
            gVal = requireView().findViewById<Slider>(R.id.g_slider).value
            bVal = value
            changeBackground(rVal, gVal, bVal)
        }

        // Handle invisible background events.
        val invisibleColor = Color.rgb(31, 135, 248)
        requireView().findViewById<Switch>(R.id.invisible_switch).setOnCheckedChangeListener { _, isChecked ->
            // Tint the switch thumb with the "invisible color" while checked, white otherwise.
            if (isChecked) {
                requireView().findViewById<Switch>(R.id.invisible_switch).thumbDrawable.setTint(invisibleColor)
            } else {
                requireView().findViewById<Switch>(R.id.invisible_switch).thumbDrawable.setTint(Color.WHITE)
            }
            // Decide whether to make it invisible or regular.
            mainActivity.findViewById<CraZeViewController>(R.id.drawing_view).params.invisibleBg =
                isChecked
            // Make sure to ripple those changes to the drawing view.
            rVal = requireView().findViewById<Slider>(R.id.r_slider).value
            gVal = requireView().findViewById<Slider>(R.id.g_slider).value
            bVal = requireView().findViewById<Slider>(R.id.b_slider).value
            changeBackground(rVal, gVal, bVal)
        }
        // Set after the listener is attached, so if the stored flag differs from the switch's
        // current state, the tint and background refresh run at once.
        requireView().findViewById<Switch>(R.id.invisible_switch).isChecked =
            mainActivity.findViewById<CraZeViewController>(R.id.drawing_view).params.invisibleBg

        // Handle OK button
        requireView().findViewById<Button>(R.id.background_ok).setOnClickListener {
            // Closing only; every change was already written to the drawing view.
            dialog!!.dismiss()
        }
    }

    /**
     * The preview gets the passed channels, while bgColor is rebuilt from the sliders themselves;
     * Color.rgb packs them with full alpha, and Float to Int truncates, e.g. 127.9 becomes 127.
     */
    private fun changeBackground(r:Float, g:Float, b:Float) {
        requireView().findViewById<BackgroundPreviewController>(R.id.background_image).changeBackground(Color.rgb(r.toInt(), g.toInt(), b.toInt()))
        mainActivity.findViewById<CraZeViewController>(R.id.drawing_view).params.bgColor =
            Color.rgb(
                requireView().findViewById<Slider>(R.id.r_slider).value.toInt(),
                requireView().findViewById<Slider>(R.id.g_slider).value.toInt(),
                requireView().findViewById<Slider>(R.id.b_slider).value.toInt()
            )
        // Params are plain fields, so the drawing view only repaints with the new color after this
        // invalidate.
        mainActivity.findViewById<CraZeViewController>(R.id.drawing_view).invalidate()
    }
}
