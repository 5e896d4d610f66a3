/*
 * Builds a dialog that edits the params of the CraZeViewController with id drawing_view in the
 * host MainActivity. Every change is written straight into that params object, which is the only
 * state the dialog shares; the dialog holds no copy of its own. Each onStart does the setup again.
 * It sizes the window, fills the rotations field, gives the eleven switches and the blend-mode
 * spinner listeners, then sets their state from params. Because the switch listeners are set
 * before isChecked, a switch whose state changes at that point runs its listener, so its thumb is
 * tinted and the same value is written back.
 */
package com.syvofen.craze.Views

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.CompoundButton
import android.widget.Spinner
import android.widget.Switch

import androidx.fragment.app.DialogFragment

import com.google.android.material.textfield.TextInputEditText
import com.syvofen.craze.Controllers.CraZeViewController
import com.syvofen.craze.MainActivity
import com.syvofen.craze.R

import kotlin.math.max
import kotlin.math.min

/**
 * The effect values live only in the drawing view's params, so nothing is saved or restored here
 * when the dialog is rebuilt.
 */
class EffectsDialog : DialogFragment() {
    // Taken from the host each time, so a dialog that Android rebuilds after a recreation reaches
    // the new MainActivity.
    val mainActivity get() = requireActivity() as MainActivity
    /**
     * Keeps the watcher from the last onStart, so the next onStart can take it off.
     * addTextChangedListener adds to a list and does not replace, so each start would otherwise
     * stack one more watcher.
     */
    private var rotationsWatcher: TextWatcher? = null

    /**
     * attachToRoot is false because the fragment attaches the view to the dialog itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.effects_dialog, container, false)
    }

    /**
     * Runs each time the dialog becomes visible, so all wiring below repeats.
     * setOnCheckedChangeListener and onItemSelectedListener replace the earlier listener, but the
     * text watcher has to be removed by hand.
     */
    override fun onStart() {
        super.onStart()
        // The width is 85% of the screen, for example 1080 px gives 918 px, while the height
        // follows the content.
        val width = (resources.displayMetrics.widthPixels * 0.85).toInt()
        dialog!!.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Read once here, before the watcher is attached, so the field starts with the value
        // params holds now.
        val rotations = mainActivity.findViewById<CraZeViewController>(R.id.drawing_view).params.rotations
        // The watcher of an earlier start is removed and the text is filled before the new one is
        // added, so showing the current value does not run the parse and clamp below.
        requireView().findViewById<TextInputEditText>(R.id.rotations_input).removeTextChangedListener(rotationsWatcher)
        requireView().findViewById<TextInputEditText>(R.id.rotations_input).setText(rotations.toString())
        requireView().findViewById<TextInputEditText>(R.id.rotations_input).addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Parse the new rotations, clamped to 1..360, falling back to 6 on invalid input.
                val text = if (s.toString().isEmpty()) "0" else s.toString()
                // Text that is not an Int falls back to 6. That covers letters, a lone "-" and
                // numbers too large for an Int such as "99999999999". An empty field was turned
                // into "0" above, so it clamps to 1 next.
                val rot = try { text.toInt() } catch(ex: NumberFormatException){ 6 }
                // Worked cases: "0" gives 1, "-5" gives 1, "45" stays 45 and "999" gives 360. The
                // field text is not rewritten, so it can show 999 while params hold 360.
                val newRotations = min(360, max(rot, 1))
                // Runs on every keystroke, so typing "12" first stores 1 and then 12.
                mainActivity.findViewById<CraZeViewController>(R.id.drawing_view).params.rotations = newRotations
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }.also { rotationsWatcher = it })

        // Colors for the effects on and off.
        val colorIntelliBlue = Color.rgb(31, 135, 248)
        val colorElectricBlue = Color.rgb(107, 201, 243)
        val colorGreen = Color.rgb(75, 199, 107)
        val colorOrange = Color.rgb(248, 204, 31)
        val colorDarkOrange = Color.rgb(248, 158, 31)
        val colorDarkRed = Color.rgb(248, 81, 72)
        val colorPink = Color.rgb(248, 69, 103)
        val colorPurple = Color.rgb(180, 101, 220)
        val colorPurpleBlue = Color.rgb(106, 104, 213)

        // Let the switches reflect actual color from the color they are going to activate.
        requireView().findViewById<Switch>(R.id.symmetry_switch).setOnCheckedChangeListener { _, bool ->
            if (bool) requireView().findViewById<Switch>(R.id.symmetry_switch).thumbDrawable.setTint(colorIntelliBlue)
            else requireView().findViewById<Switch>(R.id.symmetry_switch).thumbDrawable.setTint(Color.WHITE)
            // Each of the switch listeners below has the same shape: tint the thumb with its own
            // color when on or white when off, then store the flag in params.
            mainActivity.findViewById<CraZeViewController>(R.id.drawing_view).params.symmetry = bool
        }
        requireView().findViewById<Switch>(R.id.variable_switch).setOnCheckedChangeListener { _, bool ->
            if (bool) requireView().findViewById<Switch>(R.id.variable_switch).thumbDrawable.setTint(colorElectricBlue)
            else requireView().findViewById<Switch>(R.id.variable_switch).thumbDrawable.setTint(Color.WHITE)
            mainActivity.findViewById<CraZeViewController>(R.id.drawing_view).params.variable = bool
        }
        requireView().findViewById<Switch>(R.id.spinning_switch).setOnCheckedChangeListener { _, bool ->
            if (bool) requireView().findViewById<Switch>(R.id.spinning_switch).thumbDrawable.setTint(colorGreen)
            else requireView().findViewById<Switch>(R.id.spinning_switch).thumbDrawable.setTint(Color.WHITE)
            // Like the switches before it, this only changes params and does not call invalidate,
            // so the view shows the change only when it next redraws for its own reasons.
            mainActivity.findViewById<CraZeViewController>(R.id.drawing_view).params.spinning = bool
        }
        requireView().findViewById<Switch>(R.id.connect_switch).setOnCheckedChangeListener { _, bool ->
            if (bool) requireView().findViewById<Switch>(R.id.connect_switch).thumbDrawable.setTint(colorOrange)
            else requireView().findViewById<Switch>(R.id.connect_switch).thumbDrawable.setTint(Color.WHITE)
            mainActivity.findViewById<CraZeViewController>(R.id.drawing_view).params.connect = bool
        }
        requireView().findViewById<Switch>(R.id.fill_switch).setOnCheckedChangeListener { _, bool ->
            if (bool) requireView().findViewById<Switch>(R.id.fill_switch).thumbDrawable.setTint(colorDarkOrange)
            else requireView().findViewById<Switch>(R.id.fill_switch).thumbDrawable.setTint(Color.WHITE)
            mainActivity.findViewById<CraZeViewController>(R.id.drawing_view).params.filling = bool
        }
        requireView().findViewById<Switch>(R.id.shining_switch).setOnCheckedChangeListener { _, bool ->
            if (bool) requireView().findViewById<Switch>(R.id.shining_switch).thumbDrawable.setTint(colorDarkRed)
            else requireView().findViewById<Switch>(R.id.shining_switch).thumbDrawable.setTint(Color.WHITE)
            mainActivity.findViewById<CraZeViewController>(R.id.drawing_view).params.shining = bool
        }
        requireView().findViewById<Switch>(R.id.center_switch).setOnCheckedChangeListener { _, bool ->
            if (bool) requireView().findViewById<Switch>(R.id.center_switch).thumbDrawable.setTint(colorPink)
            else requireView().findViewById<Switch>(R.id.center_switch).thumbDrawable.setTint(Color.WHITE)
            mainActivity.findViewById<CraZeViewController>(R.id.drawing_view).params.centerTouch = bool
        }
        requireView().findViewById<Switch>(R.id.align_switch).setOnCheckedChangeListener { _, bool ->
            if (bool) requireView().findViewById<Switch>(R.id.align_switch).thumbDrawable.setTint(colorPurple)
            else requireView().findViewById<Switch>(R.id.align_switch).thumbDrawable.setTint(Color.WHITE)
            mainActivity.findViewById<CraZeViewController>(R.id.drawing_view).params.alignGrid = bool
        }
        requireView().findViewById<Switch>(R.id.fading_switch).setOnCheckedChangeListener { _, bool ->
            if (bool) requireView().findViewById<Switch>(R.id.fading_switch).thumbDrawable.setTint(colorPurpleBlue)
            else requireView().findViewById<Switch>(R.id.fading_switch).thumbDrawable.setTint(Color.WHITE)
            mainActivity.findViewById<CraZeViewController>(R.id.drawing_view).params.fading = bool
        }

        requireView().findViewById<Switch>(R.id.axis_switch).setOnCheckedChangeListener { _, bool ->
            if (bool) requireView().findViewById<Switch>(R.id.axis_switch).thumbDrawable.setTint(colorIntelliBlue)
            else requireView().findViewById<Switch>(R.id.axis_switch).thumbDrawable.setTint(Color.WHITE)
            // Guide-line and randomize changes are followed by invalidate(), so the view redraws
            // at once rather than waiting for its next redraw.
            mainActivity.findViewById<CraZeViewController>(R.id.drawing_view).params.axisGuideLines = bool
            mainActivity.findViewById<CraZeViewController>(R.id.drawing_view).invalidate()
        }

        requireView().findViewById<Switch>(R.id.randomize_switch).setOnCheckedChangeListener { _, bool ->
            if (bool) requireView().findViewById<Switch>(R.id.randomize_switch).thumbDrawable.setTint(colorElectricBlue)
            else requireView().findViewById<Switch>(R.id.randomize_switch).thumbDrawable.setTint(Color.WHITE)
            // The field name is spelled persistentRandomiZe, with that capital Z, and must be
            // written that way.
            mainActivity.findViewById<CraZeViewController>(R.id.drawing_view).params.persistentRandomiZe = bool
            mainActivity.findViewById<CraZeViewController>(R.id.drawing_view).invalidate()
        }

        // Activate or deactivate the switches reflecting if the effects were on or off, from CraZeViewController.
        requireView().findViewById<Switch>(R.id.symmetry_switch).isChecked =
            mainActivity.findViewById<CraZeViewController>(R.id.drawing_view).params.symmetry
        // CompoundButton calls its listener only when the checked state actually changes. A switch
        // that already shows the stored value keeps whatever tint it had and writes nothing.
        requireView().findViewById<Switch>(R.id.variable_switch).isChecked =
            mainActivity.findViewById<CraZeViewController>(R.id.drawing_view).params.variable
        requireView().findViewById<Switch>(R.id.spinning_switch).isChecked =
            mainActivity.findViewById<CraZeViewController>(R.id.drawing_view).params.spinning
        requireView().findViewById<Switch>(R.id.connect_switch).isChecked =
            mainActivity.findViewById<CraZeViewController>(R.id.drawing_view).params.connect
        requireView().findViewById<Switch>(R.id.fill_switch).isChecked =
            mainActivity.findViewById<CraZeViewController>(R.id.drawing_view).params.filling
        requireView().findViewById<Switch>(R.id.shining_switch).isChecked =
            mainActivity.findViewById<CraZeViewController>(R.id.drawing_view).params.shining
        requireView().findViewById<Switch>(R.id.center_switch).isChecked =
            mainActivity.findViewById<CraZeViewController>(R.id.drawing_view).params.centerTouch
        requireView().findViewById<Switch>(R.id.align_switch).isChecked =
            mainActivity.findViewById<CraZeViewController>(R.id.drawing_view).params.alignGrid
        requireView().findViewById<Switch>(R.id.fading_switch).isChecked =
            mainActivity.findViewById<CraZeViewController>(R.id.drawing_view).params.fading
        // When this turns the switch on, the axis listener above also calls invalidate on the
        // drawing view.
        requireView().findViewById<Switch>(R.id.axis_switch).isChecked =
            mainActivity.findViewById<CraZeViewController>(R.id.drawing_view).params.axisGuideLines
        requireView().findViewById<Switch>(R.id.randomize_switch).isChecked =
            mainActivity.findViewById<CraZeViewController>(R.id.drawing_view).params.persistentRandomiZe

        // Select the blend mode that was previously on, from CraZeViewController.
        requireView().findViewById<Spinner>(R.id.spinner_blend_modes).setSelection(
            mainActivity.findViewById<CraZeViewController>(R.id.drawing_view).params.blendModeIndex)

        // Set the spinner for the blend modes.
        requireView().findViewById<Spinner>(R.id.spinner_blend_modes)?.onItemSelectedListener =
        object : AdapterView.OnItemSelectedListener {
            // The spinner position is stored as it is, and the next onStart passes it back to
            // setSelection. Params therefore hold an index into the spinner's entries, not a mode
            // value.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, index: Int, id: Long) {
                mainActivity.findViewById<CraZeViewController>(R.id.drawing_view).params.blendModeIndex = index
            }
            // The last stored blendModeIndex stays in params when nothing is selected.
            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Do nothing!
            }
        }

        // All changes were already applied as they were made, so OK only closes the dialog and
        // there is nothing to commit or roll back.
        requireView().findViewById<Button>(R.id.effects_ok).setOnClickListener { dialog!!.dismiss() }
    }
}
