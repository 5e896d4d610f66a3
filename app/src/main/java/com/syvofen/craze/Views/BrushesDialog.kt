/*
 * Edits brush size, thickness and type for the drawing view through two sliders and a spinner.
 * onStart seeds each control from the drawing view's params, then attaches listeners that write
 * every change straight back into those params, so edits apply live and OK only closes the dialog.
 * Slider floats are truncated to Int when stored, and the spinner position is stored unchanged as
 * brushIndex.
 */
package com.syvofen.craze.Views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.Spinner
import androidx.fragment.app.DialogFragment
import com.google.android.material.slider.Slider
import com.syvofen.craze.Controllers.CraZeViewController
import com.syvofen.craze.MainActivity
import com.syvofen.craze.R

class BrushesDialog : DialogFragment() {
    // Taken from the host each time, so a dialog that Android rebuilds after a recreation reaches
    // the new MainActivity.
    val mainActivity get() = requireActivity() as MainActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.brushes_dialog, container, false)
    }

    /**
     * Seeding happens before the change listeners are attached, so setting the initial slider
     * values does not write back into params.
     */
    override fun onStart() {
        super.onStart()
        val displayMetrics = resources.displayMetrics
        val dialogWidth = (displayMetrics.widthPixels * 0.85).toInt()
        // Same sizing as BackgroundDialog: 85% of screen width, e.g. 1440 px gives 1224, and a
        // wrapped height.
        dialog!!.window?.setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT)

        // Handle initial values.
        // For brushes size.
        val brushSize = mainActivity.findViewById<CraZeViewController>(R.id.drawing_view).params.brushSize
        requireView().findViewById<Slider>(R.id.brush_size_slider).value = brushSize.toFloat()
        // For brushes thickness.
        val brushThick = mainActivity.findViewById<CraZeViewController>(R.id.drawing_view).params.brushThick
        requireView().findViewById<Slider>(R.id.brush_thick_slider).value = brushThick.toFloat()

        // ----------------------------------------------------------------------------------------

        // Handle size change events
        requireView().findViewById<Slider>(R.id.brush_size_slider).setLabelFormatter { value ->
            return@setLabelFormatter "Size: ${value.toInt()}"
        }
        // Stores the truncated value into params for the drawing view to read, e.g. 12.6 becomes
        // 12.
        requireView().findViewById<Slider>(R.id.brush_size_slider).addOnChangeListener { _, value, _ ->
            mainActivity.findViewById<CraZeViewController>(R.id.drawing_view).params.brushSize = value.toInt()
        }

        // Handle thickness change events
        requireView().findViewById<Slider>(R.id.brush_thick_slider).setLabelFormatter { value ->
            return@setLabelFormatter "Thick: ${value.toInt()}"
        }
        // Thickness follows the same rule as size: it is truncated to Int and written straight to
        // params.
        requireView().findViewById<Slider>(R.id.brush_thick_slider).addOnChangeListener { _, value, _ ->
            mainActivity.findViewById<CraZeViewController>(R.id.drawing_view).params.brushThick = value.toInt()
        }

        // ----------------------------------------------------------------------------------------

        // Handle brush type selection
        requireView().findViewById<Spinner>(R.id.spinner_brushes).setSelection(
            mainActivity.findViewById<CraZeViewController>(R.id.drawing_view).params.brushIndex
        )
        // The spinner position is taken as the brush index, so the spinner's item order must match
        // the indices the drawing view uses for brushIndex.
        requireView().findViewById<Spinner>(R.id.spinner_brushes)?.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            // With nothing selected, brushIndex keeps its last value.
            override fun onNothingSelected(parent: AdapterView<*>?) {
                return
            }

            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int,
                                        id: Long) {
                mainActivity.findViewById<CraZeViewController>(R.id.drawing_view).params.brushIndex =
                    position
            }
        }

        // ----------------------------------------------------------------------------------------

        // Handle OK button
        requireView().findViewById<Button>(R.id.brushes_ok).setOnClickListener {
            // Only closes; size, thickness and type were already stored as they changed.
            dialog!!.dismiss()
        }
    }

}
