/*
 * Edits the drawing view's opacity, foreground color and palette choice, writing each change
 * straight into the params of the host's CraZeViewController while a preview view redraws. onStart
 * reads the current alpha, fgColor and paletteIndex from those params, seeds the sliders and
 * spinner, and only then attaches the listeners. RGB slider moves go through renderManualPalette,
 * which forces palette index 0. Spinner picks go through renderPalette. The prev/next buttons pick
 * either helper by the new index. Both helpers update the preview and store the color and index
 * back into the shared params, so nothing waits for the OK button.
 */
package com.syvofen.craze.Views

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.Spinner
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.slider.LabelFormatter
import com.google.android.material.slider.Slider
import com.syvofen.craze.Controllers.CraZeViewController
import com.syvofen.craze.Controllers.PalettePreviewController
import com.syvofen.craze.MainActivity
import com.syvofen.craze.R
import kotlin.math.max
import kotlin.math.min

class PalettesDialog : DialogFragment() {
    // Taken from the host each time, so a dialog that Android rebuilds after a recreation reaches
    // the new MainActivity.
    val mainActivity get() = requireActivity() as MainActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.palettes_dialog,
            container,
            false
        )
    }

    override fun onStart() {
        super.onStart()
        // The dialog takes 85% of the screen width, for example 918 px on a 1080 px wide display,
        // with its height following the content. The window only exists once the dialog is built,
        // and the !! throws if this fragment is shown without a dialog.
        val dialogWidth = (resources.displayMetrics.widthPixels * 0.85).toInt()
        dialog!!
            .window
            ?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Opacity
        val opacity = mainActivity
            .findViewById<CraZeViewController>(R.id.drawing_view)
            .params
            .alpha
        // The params keep alpha as a 0 to 1 fraction, while the slider works in whole percent, for
        // example 0.857 becomes 85 after truncation.
        requireView().findViewById<Slider>(R.id.opacity_slider).value = (opacity * 100).toInt().toFloat()
        requireView().findViewById<Slider>(R.id.opacity_slider).setLabelFormatter(
            LabelFormatter { value: Float -> "A: ${value.toInt() }%" })
        // This listener writes only alpha back; the preview picks up the new opacity at the next
        // color or palette render, which reads the slider value.
        requireView().findViewById<Slider>(R.id.opacity_slider)
            .addOnChangeListener { slider, value, fromUser ->
                mainActivity
                    .findViewById<CraZeViewController>(R.id.drawing_view)
                    .params.alpha = value / 100f
            }

        // RGB Sliders
        val colorBytes = mainActivity
            .findViewById<CraZeViewController>(R.id.drawing_view)
            .params
            .fgColor
        // The channels are pulled out of the packed ARGB int, for example 0xFF3366CC gives red 51,
        // green 102 and blue 204; the top alpha byte is dropped.
        val red: Int = (colorBytes shr 16) and 0xFF
        val green: Int = (colorBytes shr 8) and 0xFF
        val blue: Int = colorBytes and 0xFF
        // The sliders are seeded before any change listener is attached, so these assignments do
        // not trigger a render or rewrite the params.
        requireView().findViewById<Slider>(R.id.r_palette_slider).value = red.toFloat()
        requireView().findViewById<Slider>(R.id.g_palette_slider).value = green.toFloat()
        requireView().findViewById<Slider>(R.id.b_palette_slider).value = blue.toFloat()
        val paletteIndex = mainActivity
            .findViewById<CraZeViewController>(R.id.drawing_view)
            .params
            .paletteIndex
        // Index 0 is the manual palette, drawn from the single color alone; any other index names
        // a palette that the preview renders around the color.
        if (paletteIndex == 0) {
            renderManualPalette(
                colorBytes,
                requireView().findViewById<Slider>(R.id.opacity_slider).value
            )
        } else {
            renderPalette(
                paletteIndex,
                colorBytes,
                requireView().findViewById<Slider>(R.id.opacity_slider).value
            )
        }

        requireView().findViewById<Slider>(R.id.r_palette_slider).setLabelFormatter(
            LabelFormatter { value: Float ->
                "R: ${value.toInt()}"
            })

        requireView().findViewById<Slider>(R.id.g_palette_slider).setLabelFormatter(
            LabelFormatter { value: Float ->
                "G: ${value.toInt()}"
            })

        requireView().findViewById<Slider>(R.id.b_palette_slider).setLabelFormatter(
            LabelFormatter { value: Float ->
                "B: ${value.toInt()}"
            })

        // Each channel listener rebuilds the color from its own new value plus the other two
        // sliders' current values. Color.rgb makes it fully opaque. Any slider move therefore
        // switches the stored palette index back to 0.
        requireView().findViewById<Slider>(R.id.r_palette_slider)
            .addOnChangeListener { slider, value, fromUser ->
                val newColor = Color.rgb(
                    value.toInt(),
                    requireView().findViewById<Slider>(R.id.g_palette_slider).value.toInt(),
                    requireView().findViewById<Slider>(R.id.b_palette_slider).value.toInt()
                )
                renderManualPalette(
                    newColor,
                    requireView().findViewById<Slider>(R.id.opacity_slider).value
                )
            }
        requireView().findViewById<Slider>(R.id.g_palette_slider)
            .addOnChangeListener { slider, value, fromUser ->
                val newColor = Color.rgb(
                    requireView().findViewById<Slider>(R.id.r_palette_slider).value.toInt(),
                    value.toInt(),
                    requireView().findViewById<Slider>(R.id.b_palette_slider).value.toInt()
                )
                renderManualPalette(
                    newColor,
                    requireView().findViewById<Slider>(R.id.opacity_slider).value
                )
            }
        requireView().findViewById<Slider>(R.id.b_palette_slider)
            .addOnChangeListener { slider, value, fromUser ->
                val newColor = Color.rgb(
                    requireView().findViewById<Slider>(R.id.r_palette_slider).value.toInt(),
                    requireView().findViewById<Slider>(R.id.g_palette_slider).value.toInt(),
                    value.toInt()
                )
                renderManualPalette(
                    newColor,
                    requireView().findViewById<Slider>(R.id.opacity_slider).value
                )
            }

        // The prev and next buttons step the palette index by one through shiftPalette.
        requireView().findViewById<MaterialButton>(R.id.palettes_prev).setOnClickListener {
            shiftPalette(-1)
        }

        requireView().findViewById<MaterialButton>(R.id.palettes_next).setOnClickListener {
            shiftPalette(1)
        }

        // Color Palettes
        requireView().findViewById<Spinner>(R.id.spinner_palettes).setSelection(paletteIndex)
        // The listener is attached after the initial setSelection so that seeding the spinner does
        // not go through this code path directly.
        requireView().findViewById<Spinner>(R.id.spinner_palettes)
            ?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                index: Int,
                id: Long
            ) {
                // Only the manual palette exposes the RGB sliders; other palettes hide them but
                // keep their values, which still supply the base color below.
                if (index == 0) {
                    // Manual Palette
                    requireView().findViewById<Slider>(R.id.r_palette_slider).visibility = View.VISIBLE
                    requireView().findViewById<Slider>(R.id.g_palette_slider).visibility = View.VISIBLE
                    requireView().findViewById<Slider>(R.id.b_palette_slider).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<Slider>(R.id.r_palette_slider).visibility = View.GONE
                    requireView().findViewById<Slider>(R.id.g_palette_slider).visibility = View.GONE
                    requireView().findViewById<Slider>(R.id.b_palette_slider).visibility = View.GONE
                }
                // The color comes from the sliders rather than from params, so picking a palette
                // keeps whatever RGB the user last set.
                val newColor = Color.rgb(
                    requireView().findViewById<Slider>(R.id.r_palette_slider).value.toInt(),
                    requireView().findViewById<Slider>(R.id.g_palette_slider).value.toInt(),
                    requireView().findViewById<Slider>(R.id.b_palette_slider).value.toInt()
                )
                renderPalette(
                    index,
                    newColor,
                    requireView().findViewById<Slider>(R.id.opacity_slider).value
                )
            }

            // An empty choice leaves the params and preview as they are.
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        requireView().findViewById<Button>(R.id.palettes_ok).setOnClickListener {
            // Every change has already been written to the params, so OK only closes the dialog.
            dialog!!.dismiss()
        }
    }

    /**
     * Moves the palette index by shift relative to the value stored in params, not the spinner,
     * and renders with the stored foreground color.
     */
    private fun shiftPalette(shift: Int) {
        val colorBytes = mainActivity
            .findViewById<CraZeViewController>(R.id.drawing_view)
            .params
            .fgColor
        // The index is clamped to 0..41, so 41 + 1 stays at 41 and 0 - 1 stays at 0, keeping the
        // buttons from stepping past either end.
        val paletteIndex = min(
            max(
                mainActivity
                    .findViewById<CraZeViewController>(R.id.drawing_view)
                    .params.paletteIndex + shift,
                0
            ), 41
        )
        if (paletteIndex == 0) {
            renderManualPalette(
                colorBytes,
                requireView().findViewById<Slider>(R.id.opacity_slider).value
            )
        } else {
            renderPalette(
                paletteIndex,
                colorBytes,
                requireView().findViewById<Slider>(R.id.opacity_slider).value
            )
        }
        // The spinner is moved to the same index so its shown entry matches what was just rendered
        // and stored.
        requireView().findViewById<Spinner>(R.id.spinner_palettes).setSelection(paletteIndex)
    }

    /**
     * Draws the chosen palette in the preview, then stores the color and index in the drawing
     * view's params. Alpha is only passed to the preview here; the params' alpha is set by the
     * opacity slider alone.
     */
    private fun renderPalette(paletteIndex: Int, color: Int, alpha: Float) {
        requireView().findViewById<PalettePreviewController>(R.id.palette_image)
            .renderPalette(paletteIndex, color, alpha)
        mainActivity
            .findViewById<CraZeViewController>(R.id.drawing_view)
            .params.fgColor = color
        mainActivity
            .findViewById<CraZeViewController>(R.id.drawing_view)
            .params.paletteIndex = paletteIndex
    }

    /**
     * Same as renderPalette but always stores index 0, so any manual color edit drops whichever
     * palette was selected before.
     */
    private fun renderManualPalette(color: Int, alpha: Float) {
        requireView().findViewById<PalettePreviewController>(R.id.palette_image)
            .renderManualPalette(color, alpha)
        mainActivity
            .findViewById<CraZeViewController>(R.id.drawing_view)
            .params.fgColor = color
        mainActivity
            .findViewById<CraZeViewController>(R.id.drawing_view)
            .params.paletteIndex = 0
    }
}
