/*
 * Robolectric tests that open each settings dialog from its main-screen button and work its
 * controls. They check that each change reaches the drawing view's Parameters at once, then often
 * draw to see the setting take effect. open taps a button, finds the dialog fragment by tag and
 * checks it is showing; close presses ok and checks the fragment is gone. preview renders a view
 * into a bitmap so its pixels can be read.
 */
package com.syvofen.craze

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Button
import android.widget.Spinner
import android.widget.Switch
import androidx.fragment.app.DialogFragment
import com.google.android.material.slider.Slider
import com.google.android.material.textfield.TextInputEditText
import com.syvofen.craze.Controllers.BackgroundPreviewController
import com.syvofen.craze.Controllers.PalettePreviewController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The four dialogs, each opened from its button on the main screen. */
@RunWith(RobolectricTestRunner::class)
class DialogsTest {

    private val main: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    private val params get() = main.drawingView().params

    private fun open(button: Int, tag: String): View {
        main.tap(button)
        val dialog = main.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
        assertTrue(dialog.dialog!!.isShowing)
        return dialog.requireView()
    }

    private fun close(view: View, ok: Int, tag: String) {
        view.findViewById<Button>(ok).performClick()
        idle()
        assertEquals(null, main.supportFragmentManager.findFragmentByTag(tag))
    }

    private fun preview(view: View): Bitmap {
        // coerceAtLeast(1) keeps createBitmap from failing on a view with zero width or height.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    @Test
    fun effectsDialogStoresEachControlAtOnce() {
        // Symmetry starts on here and is switched off after the switch loop, so the closing stroke
        // is drawn without it.
        params.symmetry = true
        val view = open(R.id.button_effects, "EffectsFragment")
        val rotations = view.findViewById<TextInputEditText>(R.id.rotations_input)
        assertEquals("6", rotations.text.toString())
        rotations.setText("4")
        assertEquals(4, params.rotations)

        val switches = mapOf<Int, () -> Boolean>(
            R.id.symmetry_switch to { params.symmetry }, R.id.variable_switch to { params.variable },
            R.id.spinning_switch to { params.spinning }, R.id.connect_switch to { params.connect },
            R.id.fill_switch to { params.filling }, R.id.shining_switch to { params.shining },
            R.id.center_switch to { params.centerTouch }, R.id.align_switch to { params.alignGrid },
            R.id.fading_switch to { params.fading }, R.id.axis_switch to { params.axisGuideLines },
            R.id.randomize_switch to { params.persistentRandomiZe })
        // Each switch must start matching its stored flag; two clicks check both directions and
        // leave the flag as it began.
        for ((id, stored) in switches) {
            val switch = view.findViewById<Switch>(id)
            assertEquals(stored(), switch.isChecked)
            switch.performClick()
            assertEquals(switch.isChecked, stored())
            switch.performClick()
            assertEquals(switch.isChecked, stored())
        }
        view.findViewById<Switch>(R.id.symmetry_switch).performClick()
        val blend = view.findViewById<Spinner>(R.id.spinner_blend_modes)
        // There are 18 blend modes, with index 17, the last, picked by default; it is set back
        // before closing so the stroke below uses it.
        assertEquals(18, blend.count)
        assertEquals(17, blend.selectedItemPosition)
        blend.setSelection(6)
        assertEquals(6, params.blendModeIndex)
        blend.setSelection(17)
        close(view, R.id.effects_ok, "EffectsFragment")

        params.brushIndex = 6
        params.brushSize = 20
        main.stroke(335f, 235f)
        // Brush 6 at size 20, drawn 100 right of the centre (235, 235) with 4 rotations, also
        // marks 100 below, left and above it, while the diagonal (335, 335) stays blank.
        for ((x, y) in listOf(335f to 235f, 235f to 335f, 135f to 235f, 235f to 135f)) assertTrue(drawnNear(main.drawing(), x, y, 12))
        assertFalse(drawnNear(main.drawing(), 335f, 335f, 12))
    }

    @Test
    fun rotationsFieldClampsAndFallsBack() {
        val rotations = open(R.id.button_effects, "EffectsFragment").findViewById<TextInputEditText>(R.id.rotations_input)
        // Empty, negative and zero input store 1, anything over 360 stores 360, and text that is
        // not a number or is too large for an Int stores 6.
        for ((typed, stored) in listOf("" to 1, "-4" to 1, "0" to 1, "360" to 360, "500" to 360, "abc" to 6,
                "99999999999" to 6, "12" to 12)) {
            rotations.setText(typed)
            assertEquals(typed, stored, params.rotations)
        }
    }

    @Test
    fun palettesDialogPicksPaletteOpacityAndManualColour() {
        val view = open(R.id.button_palette, "PalettesFragment")
        val spinner = view.findViewById<Spinner>(R.id.spinner_palettes)
        // There are 42 palettes, with index 1 picked at first; the red slider stays hidden while a
        // generated palette is shown.
        assertEquals(42, spinner.count)
        assertEquals(1, spinner.selectedItemPosition)
        assertEquals(View.GONE, view.findViewById<View>(R.id.r_palette_slider).visibility)
        spinner.setSelection(8)
        assertEquals(8, params.paletteIndex)
        val strip = preview(view.findViewById<PalettePreviewController>(R.id.palette_image))
        // Palette 8's strip must change along its width, so its left and middle pixels differ.
        assertNotEquals(strip.getPixel(0, 0), strip.getPixel(strip.width / 2, 0))

        // The slider is in percent and alpha is stored as a fraction: 100 becomes 1f.
        view.findViewById<Slider>(R.id.opacity_slider).value = 100f
        assertEquals(1f, params.alpha)
        view.findViewById<Slider>(R.id.r_palette_slider).value = 200f
        view.findViewById<Slider>(R.id.g_palette_slider).value = 40f
        // Moving a colour slider switches to the manual palette, index 0; blue keeps 255, so red
        // 200 and green 40 give rgb(200, 40, 255).
        assertEquals(0, params.paletteIndex)
        assertEquals(Color.rgb(200, 40, 255), params.fgColor)
        val manual = preview(view.findViewById<PalettePreviewController>(R.id.palette_image))
        assertEquals(Color.rgb(200, 40, 255), manual.getPixel(0, 0))
        assertEquals(Color.rgb(200, 40, 255), manual.getPixel(manual.width - 1, 0))
        spinner.setSelection(0)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.r_palette_slider).visibility)
        close(view, R.id.palettes_ok, "PalettesFragment")

        params.brushThick = 3
        main.stroke(300f, 200f)
        val image = main.drawing()
        // Pixels below full alpha are left out; every fully opaque pixel of the stroke must be
        // exactly the manual colour.
        val colours = (0 until image.height).flatMap { y -> (0 until image.width).map { x -> image.getPixel(x, y) } }
            .filter { Color.alpha(it) == 255 }.toSet()
        assertEquals(setOf(Color.rgb(200, 40, 255)), colours)
    }

    @Test
    fun palettePrevAndNextStopAtBothEnds() {
        val view = open(R.id.button_palette, "PalettesFragment")
        val spinner = view.findViewById<Spinner>(R.id.spinner_palettes)
        view.findViewById<View>(R.id.palettes_prev).performClick()
        assertEquals(0, params.paletteIndex)
        view.findViewById<View>(R.id.palettes_prev).performClick()
        assertEquals(0, params.paletteIndex)
        assertEquals(0, spinner.selectedItemPosition)
        view.findViewById<View>(R.id.palettes_next).performClick()
        assertEquals(1, params.paletteIndex)
        // 41 is the last index, so next leaves both the stored index and the spinner on it.
        spinner.setSelection(41)
        view.findViewById<View>(R.id.palettes_next).performClick()
        assertEquals(41, params.paletteIndex)
        assertEquals(41, spinner.selectedItemPosition)
    }

    @Test
    fun brushesDialogPicksBrushSizeAndThickness() {
        val view = open(R.id.button_brush, "BrushesFragment")
        val spinner = view.findViewById<Spinner>(R.id.spinner_brushes)
        assertEquals(33, spinner.count)
        assertEquals("XXXXXXX", spinner.getItemAtPosition(29))
        spinner.setSelection(6)
        assertEquals(6, params.brushIndex)
        view.findViewById<Slider>(R.id.brush_size_slider).value = 60f
        assertEquals(60, params.brushSize)
        view.findViewById<Slider>(R.id.brush_thick_slider).value = 5f
        assertEquals(5, params.brushThick)
        close(view, R.id.brushes_ok, "BrushesFragment")

        // With one rotation and no symmetry, brush 6 at size 60 drawn at (300, 200) must mark
        // (270, 200) and (330, 170) but leave 20 pixels around the pointer blank.
        params.rotations = 1
        params.symmetry = false
        main.stroke(300f, 200f)
        assertTrue(drawnNear(main.drawing(), 270f, 200f, 2))
        assertTrue(drawnNear(main.drawing(), 330f, 170f, 2))
        assertFalse(drawnNear(main.drawing(), 300f, 200f, 20))

        // After randomiZeParameters, the reopened dialog's size slider must show the new stored
        // size, so the dialog reads Parameters whenever it opens.
        params.randomiZeParameters()
        val again = open(R.id.button_brush, "BrushesFragment")
        assertEquals(params.brushSize.toFloat(), again.findViewById<Slider>(R.id.brush_size_slider).value)
    }

    @Test
    fun backgroundDialogColoursTheViewAndCanMakeItInvisible() {
        val view = open(R.id.button_background, "BackgroundFragment")
        view.findViewById<Slider>(R.id.r_slider).value = 30f
        view.findViewById<Slider>(R.id.g_slider).value = 60f
        view.findViewById<Slider>(R.id.b_slider).value = 90f
        assertEquals(Color.rgb(30, 60, 90), params.bgColor)
        // The preview view's background and the drawing view's own rendering at pixel (5, 5) both
        // take the new colour.
        val shown = view.findViewById<BackgroundPreviewController>(R.id.background_image).background as ColorDrawable
        assertEquals(Color.rgb(30, 60, 90), shown.color)
        assertEquals(Color.rgb(30, 60, 90), preview(main.drawingView()).getPixel(5, 5))

        view.findViewById<Switch>(R.id.invisible_switch).performClick()
        assertTrue(params.invisibleBg)
        // With invisibleBg set, onDraw skips the colour fill and the context is blank there, so
        // the pixel's alpha is 0.
        assertEquals(0, Color.alpha(preview(main.drawingView()).getPixel(5, 5)))
        close(view, R.id.background_ok, "BackgroundFragment")

        // Reopening shows the stored state: the invisible switch stays on and the green slider
        // keeps 60.
        val again = open(R.id.button_background, "BackgroundFragment")
        assertTrue(again.findViewById<Switch>(R.id.invisible_switch).isChecked)
        assertEquals(60f, again.findViewById<Slider>(R.id.g_slider).value)
    }
}
