/*
 * Robolectric tests of the main screen, each starting from one MainActivity that the shared
 * controller has created, resumed and shown. They act as a user would, through taps on button ids,
 * gestures sent with main.stroke and clicks in the file list, then check the drawing bitmap, the
 * stored parameters, dialogs and toasts. Parameters are set straight on the drawing view's params
 * before a gesture, so the coordinates checked in each test follow from those settings. The
 * controller also drives rotation and recreation, and an @After step restores the SDK level that
 * one test lowers.
 */
package com.syvofen.craze

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.os.Environment
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.slider.Slider
import com.syvofen.craze.Models.Palettes.PaletteGenerator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File

/** The main screen: drawing, its buttons and the file list. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Kept as a field so tests can rotate or recreate the same activity after setup() has run it
     * through to visible.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    /**
     * Idling after setup runs the main looper's pending work, so the welcome dialog is already
     * showing when a test begins.
     */
    private val main: MainActivity = controller.get().also { idle() }
    /**
     * A getter, not a stored value, so each use reads the params of the drawing view the activity
     * holds at that moment.
     */
    private val params get() = main.drawingView().params
    /**
     * The buttons the menu button hides and shows; button_menu itself is left out because it must
     * stay visible.
     */
    private val eight = listOf(R.id.button_file, R.id.button_undo, R.id.button_redo, R.id.button_randomize,
        R.id.button_background, R.id.button_brush, R.id.button_palette, R.id.button_effects)

    /**
     * One test lowers SDK_INT to 30 to reach the permission prompt; putting it back after every
     * test keeps that value from leaking into the next one.
     */
    @After
    fun restoreSdk() = ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)

    private fun message(dialog: AlertDialog) = dialog.findViewById<TextView>(android.R.id.message).text.toString()

    /**
     * Opens the file list and clicks the entry at index; as the file-list test shows, 0 starts a
     * new drawing, 1 saves, 2 resets, 3 randomizes and 4 shows About.
     */
    private fun fileEntry(index: Int) {
        main.tap(R.id.button_file)
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index)
        idle()
    }

    /**
     * Falls back to an empty array when listFiles returns null, so a count of zero still works
     * before anything has been saved.
     */
    private fun savedImages(): Array<File> =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles() ?: arrayOf()

    @Test
    fun startShowsTheDrawingViewButtonsAndWelcome() {
        val welcome = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(welcome.isShowing)
        assertEquals(main.getString(R.string.welcome_msg), message(welcome))
        assertTrue(main.drawingView().isShown)
        for (id in eight + R.id.button_menu) assertTrue(main.findViewById<View>(id).isShown)
    }

    @Test
    fun touchDrawsTheBrushInPaletteColoursAroundTheCentre() {
        params.brushIndex = 6
        params.brushSize = 20
        params.brushThick = 3
        params.rotations = 4
        params.symmetry = false
        // A tap, down and up, stamps the square.
        main.stroke(335f, 235f)
        val image = main.drawing()
        // Four rotations about the centre (235, 235) put copies 90 degrees apart: (335, 235)
        // becomes (235, 335), then (135, 235) and (235, 135).
        for ((x, y) in listOf(335f to 235f, 235f to 335f, 135f to 235f, 235f to 135f)) assertTrue(drawnNear(image, x, y, 12))
        // (306, 306) lies on the 45-degree line, where only eight rotations would put a copy.
        assertFalse(drawnNear(image, 306f, 306f, 8))
        val rainbow = PaletteGenerator.buildPalette(1, 0).colors.map { Color.rgb(it[0], it[1], it[2]) }.toSet()
        val solid = (0 until image.height).flatMap { y -> (0 until image.width).map { x -> image.getPixel(x, y) } }
            .filter { Color.alpha(it) == 127 }
        assertTrue(solid.isNotEmpty())
        // Each channel of a solid pixel must be within 3 of some colour of palette 1, which leaves
        // room for rounding when the colour is stored at half alpha.
        assertTrue(solid.all { c -> rainbow.any { r -> (0..2).all { ch -> Math.abs(shift(c, ch) - shift(r, ch)) <= 3 } } })

        main.drawingView().clearImage()
        params.symmetry = true
        params.rotations = 1
        // With symmetry on and one rotation, the stroke near x 335 is mirrored across x 235 to x
        // 135.
        main.stroke(335f, 150f, 336f, 150f)
        assertTrue(drawnNear(main.drawing(), 135f, 150f, 12))

        main.drawingView().clearImage()
        params.brushIndex = 0
        params.filling = true
        // An outline around the square from 300 to 380 and from 100 to 180; filling must colour
        // its middle, (340, 140).
        main.stroke(300f, 100f, 380f, 100f, 380f, 180f, 300f, 180f)
        assertTrue(drawnNear(main.drawing(), 340f, 140f, 2))
    }

    /**
     * Channel 0 is red (shift 16), 1 is green (shift 8) and 2 is blue (shift 0).
     */
    private fun shift(color: Int, channel: Int) = (color shr (16 - 8 * channel)) and 0xFF

    @Test
    fun turningThePhoneKeepsTheActivityTheDrawingAndTheOpenDialog() {
        main.stroke(300f, 200f, 320f, 210f)
        // A snapshot taken before the rotations, so the comparison is against fixed pixels and not
        // against the live bitmap.
        val drawn = main.drawing().copy(Bitmap.Config.ARGB_8888, false)
        main.tap(R.id.button_effects)
        for (turn in listOf("+land", "+port")) {
            RuntimeEnvironment.setQualifiers(turn)
            controller.configurationChange()
            idle()
            // The same instance after each turn means the activity handles the change itself
            // instead of being rebuilt.
            assertSame(main, controller.get())
            assertTrue(drawn.sameAs(main.drawing()))
            assertTrue((main.supportFragmentManager.findFragmentByTag("EffectsFragment") as DialogFragment).dialog!!.isShowing)
        }
    }

    @Test
    fun recreatingTheActivityBringsBackEachOpenDialogOnTheNewScreen() {
        val dialogs = listOf(R.id.button_effects to "EffectsFragment", R.id.button_palette to "PalettesFragment",
            R.id.button_brush to "BrushesFragment", R.id.button_background to "BackgroundFragment")
        // All four dialogs are opened on one activity before it is recreated.
        for ((button, _) in dialogs) controller.get().tap(button)
        controller.recreate()
        idle()
        val again = controller.get()
        for ((_, tag) in dialogs) assertTrue((again.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!.isShowing)
        val background = again.supportFragmentManager.findFragmentByTag("BackgroundFragment") as DialogFragment
        // Moving the restored slider must reach the new activity's drawing view, which shows the
        // dialog is wired to the new screen.
        background.requireView().findViewById<Slider>(R.id.r_slider).value = 40f
        assertEquals(40, Color.red(again.drawingView().params.bgColor))
    }

    @Test
    fun undoAndRedoButtonsStepThroughTheDrawing() {
        main.stroke(300f, 200f, 320f, 210f)
        val drawn = main.drawing().copy(Bitmap.Config.ARGB_8888, false)
        assertTrue(drawnPixels(drawn) > 0)
        main.tap(R.id.button_undo)
        // A single undo empties the bitmap, so the whole gesture counts as one step.
        assertEquals(0, drawnPixels(main.drawing()))
        main.tap(R.id.button_redo)
        assertTrue(drawn.sameAs(main.drawing()))
        // A second redo with nothing left to redo leaves the image as it is.
        main.tap(R.id.button_redo)
        assertTrue(drawn.sameAs(main.drawing()))
    }

    @Test
    fun undoKeepsABoundedHistoryAndANewStrokeDropsRedo() {
        params.brushIndex = 6
        params.brushSize = 20
        params.rotations = 1
        params.symmetry = false
        // Six stamps down the column x 235, at y 60, 120, 180, 240, 300 and 360.
        for (i in 0 until 6) main.stroke(235f, 60f + 60 * i, 236f, 60f + 60 * i)
        repeat(6) { main.tap(R.id.button_undo) }
        // After six undos the stamp at 120 remains and the one at 180 is gone, so only four steps
        // were undone: the ones at 360, 300, 240 and 180.
        assertTrue(drawnNear(main.drawing(), 235f, 120f, 12))
        assertFalse(drawnNear(main.drawing(), 235f, 180f, 12))
        main.tap(R.id.button_redo)
        assertTrue(drawnNear(main.drawing(), 235f, 180f, 12))
        // A new gesture after an undo must clear the redo list, so the redo below cannot bring
        // back the stamp at 240.
        main.stroke(400f, 400f, 401f, 400f)
        main.tap(R.id.button_redo)
        assertFalse(drawnNear(main.drawing(), 235f, 240f, 12))
    }

    @Test
    fun randomizeButtonToastsAndStoresNewParameters() {
        val seen = HashSet<Pair<Int, Int>>()
        repeat(8) {
            main.tap(R.id.button_randomize)
            assertEquals(main.getString(R.string.randomize_action), ShadowToast.getTextOfLatestToast())
            // Randomizing never lands on shining with palette 1 and brush 0, the combination that
            // reset sets.
            assertFalse(params.shining && params.paletteIndex == 1 && params.brushIndex == 0)
            seen.add(params.brushIndex to params.paletteIndex)
        }
        // Eight presses must give more than one brush and palette pair.
        assertTrue(seen.size > 1)
    }

    @Test
    fun menuButtonHidesAndShowsTheEightButtonsAndSwapsItsArrow() {
        fun arrow(): Int {
            val icon = main.findViewById<MaterialButton>(R.id.button_menu).icon
            // The icon is drawn into a bitmap at least 24 pixels square, since empty bounds would
            // give a zero size and createBitmap cannot make one.
            val bitmap = Bitmap.createBitmap(icon.bounds.width().coerceAtLeast(24), icon.bounds.height().coerceAtLeast(24), Bitmap.Config.ARGB_8888)
            icon.draw(Canvas(bitmap))
            return bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
        }
        val down = arrow()
        main.tap(R.id.button_menu)
        for (id in eight) assertEquals(View.GONE, main.findViewById<View>(id).visibility)
        assertTrue(main.findViewById<View>(R.id.button_menu).isShown)
        val up = arrow()
        assertEquals(Color.WHITE, down)
        // When the buttons are hidden the arrow is drawn in an amber colour; when they are shown
        // it is white.
        assertEquals(Color.rgb(0xFF, 0xE0, 0x82), up)
        main.tap(R.id.button_menu)
        for (id in eight) assertEquals(View.VISIBLE, main.findViewById<View>(id).visibility)
        assertEquals(down, arrow())
    }

    @Test
    fun fileListNewSaveResetRandomizeAndAbout() {
        params.rotations = 12
        params.brushThick = 3
        main.stroke(300f, 200f, 320f, 210f)
        fileEntry(1)
        // single() also checks that exactly one image was written.
        val saved = savedImages().single()
        assertTrue(ShadowToast.getTextOfLatestToast().contains(saved.path))
        val png = BitmapFactory.decodeFile(saved.path)
        assertEquals(470, png.width)
        // The corner is outside the stroke, so it shows the black background that the saved image
        // is filled with.
        assertEquals(Color.BLACK, png.getPixel(5, 5))
        val drawn = (0 until 470).flatMap { y -> (0 until 470).map { x -> x to y } }
            .first { (x, y) -> Color.alpha(main.drawing().getPixel(x, y)) == 127 }
        // The stroke must appear over the background in the file and not be covered by it.
        assertTrue(png.getPixel(drawn.first, drawn.second) != Color.BLACK)

        fileEntry(0)
        assertEquals(0, drawnPixels(main.drawing()))
        main.tap(R.id.button_undo)
        // A new drawing can be undone, which brings the stroke back.
        assertTrue(drawnPixels(main.drawing()) > 0)

        fileEntry(2)
        // Reset turns rotations from 12 back to 6; the randomize entry that follows keeps 6 and
        // must not restore all of the reset values.
        assertEquals(6, params.rotations)
        fileEntry(3)
        assertEquals(6, params.rotations)
        assertFalse(params.shining && params.paletteIndex == 1 && params.brushIndex == 0 && params.brushSize == 42)

        fileEntry(4)
        assertEquals(main.getString(R.string.about_msg), message(ShadowAlertDialog.getLatestAlertDialog()))
    }

    @Test
    fun saveWithoutWritePermissionAsksFirstAndInvisibleBackgroundStaysTransparent() {
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 30)
        params.invisibleBg = true
        main.stroke(300f, 200f, 320f, 210f)
        fileEntry(1)
        // With SDK 30 the save first asks for permission, so nothing is written until the user
        // confirms.
        assertEquals(0, savedImages().size)
        val ask = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(main.getString(R.string.saving_txt), message(ask))
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val png = BitmapFactory.decodeFile(savedImages().single().path)
        // With invisibleBg set, the corner of the saved image is fully transparent, but the stroke
        // is still there.
        assertEquals(0, Color.alpha(png.getPixel(5, 5)))
        assertTrue(drawnPixels(png) > 0)
    }

    @Test
    fun fadingDimsEarlierStrokes() {
        params.brushIndex = 6
        params.rotations = 1
        params.fading = true
        main.stroke(300f, 200f, 301f, 200f)
        // Finds the first drawn column on row 200, so the check below is made on a pixel that the
        // first gesture covered.
        val x = (0 until 470).first { Color.alpha(main.drawing().getPixel(it, 200)) != 0 }
        val before = Color.alpha(main.drawing().getPixel(x, 200))
        main.stroke(50f, 400f, 60f, 400f, 70f, 400f)
        // With fading on, the later gesture lowers the alpha of what was drawn earlier.
        assertTrue(Color.alpha(main.drawing().getPixel(x, 200)) < before)
    }

    @Test
    fun persistentRandomizeChangesParametersAtEachGesture() {
        params.persistentRandomiZe = true
        params.rotations = 9
        val seen = HashSet<Pair<Int, Int>>()
        repeat(8) {
            main.stroke(300f, 200f, 301f, 200f)
            seen.add(params.brushIndex to params.paletteIndex)
        }
        assertTrue(seen.size > 1)
        // The persistent randomize mode changes brush and palette at each gesture but leaves
        // rotations and its own flag alone.
        assertEquals(9, params.rotations)
        assertTrue(params.persistentRandomiZe)
    }

    @Test
    fun severalPointersDrawAtOnceAndEachFinishesItsStroke() {
        params.brushIndex = 0
        params.rotations = 1
        params.symmetry = false
        params.filling = true
        val view = main.drawingView()
        val t = SystemClock.uptimeMillis()
        fun event(action: Int, vararg xy: Float): MotionEvent {
            val n = xy.size / 2
            val props = Array(n) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
            // The pairs are given in drawing coordinates; subtracting 75 turns them into the
            // view's x, and the checks below use the unshifted numbers.
            val coords = Array(n) { MotionEvent.PointerCoords().apply { x = xy[2 * it] - 75; y = xy[2 * it + 1]; pressure = 1f; size = 1f } }
            return MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
        }
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100f, 100f))
        // The pointer index goes into the upper bits of the action, so this is the second finger
        // going down.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100f, 100f, 300f, 300f))
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 160f, 100f, 360f, 300f))
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 160f, 160f, 360f, 360f))
        assertTrue(drawnNear(main.drawing(), 160f, 130f, 2))
        assertTrue(drawnNear(main.drawing(), 360f, 330f, 2))
        // Each finger's outline is drawn while it moves, but the inside of the second shape stays
        // empty until that finger lifts.
        assertFalse(drawnNear(main.drawing(), 345f, 315f, 3))
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 160f, 160f, 360f, 360f))
        // Lifting the second finger fills its shape, while the first finger's shape stays open
        // until ACTION_UP ends its stroke.
        assertTrue(drawnNear(main.drawing(), 345f, 315f, 3))
        assertFalse(drawnNear(main.drawing(), 145f, 115f, 3))
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 160f, 160f))
        assertTrue(drawnNear(main.drawing(), 145f, 115f, 3))
    }
}
