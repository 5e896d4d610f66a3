/*
 * Tests of the drawing model without the screen: Parameters backed by the app's real preferences,
 * brushes from BrushGenerator and a 400 by 400 CGContext. The stroke helper replays a gesture
 * point by point and returns a copy of the finished bitmap, so tests can compare images as
 * settings change. The tests cover every brush and palette index, the static shapes, palette
 * stepping, rotation and symmetry copies, grid snapping, each effect flag, the blend-mode table,
 * and which values randomize and reset keep, including whether the reset reaches storage.
 */
package com.syvofen.craze

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import com.syvofen.craze.Models.Brushes.Brush
import com.syvofen.craze.Models.Brushes.BrushGenerator
import com.syvofen.craze.Models.Brushes.Point
import com.syvofen.craze.Models.Brushes.Shapes.EightStar
import com.syvofen.craze.Models.Brushes.Shapes.Flower
import com.syvofen.craze.Models.Brushes.Shapes.Force
import com.syvofen.craze.Models.Brushes.Shapes.Square
import com.syvofen.craze.Models.Engine.CGContext
import com.syvofen.craze.Models.Engine.Drawing
import com.syvofen.craze.Models.Engine.Maths
import com.syvofen.craze.Models.Palettes.PaletteGenerator
import com.syvofen.craze.Models.Preferences.Parameters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.math.abs

/** The drawing model as the app joins it: Parameters on real preferences, a real CGContext. */
@RunWith(RobolectricTestRunner::class)
class ModelsTest {

    /**
     * Made again before each test, from the same preferences, so values stored by one test can be
     * read by the next.
     */
    private lateinit var params: Parameters
    private lateinit var context: CGContext

    @Before
    fun setUp() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("CraZe", Context.MODE_PRIVATE)
        // The point passed here is the centre that resetParameters later returns to, (200, 200),
        // the middle of the 400 by 400 context.
        params = Parameters(Point(200f, 200f), prefs)
        context = CGContext(400, 400, 0f, 0f)
    }

    // Each stroke starts from the palette's first colour.
    private fun stroke(vararg xy: Float): Bitmap {
        params.paletteIndex = params.paletteIndex
        // Clearing first means the bitmap holds only this gesture, so two strokes can be compared
        // with sameAs.
        context.clear()
        val brush: Brush = BrushGenerator.buildBrush(params, Point(xy[0], xy[1]))
        for (i in xy.indices step 2) {
            brush.move(Point(xy[i], xy[i + 1]))
            brush.draw(context)
        }
        // finishStroke is where the end-of-gesture work happens, such as filling, so it runs after
        // the last draw.
        brush.finishStroke(context)
        // Bitmap.copy returns a new bitmap, so the next clear does not change the image this call
        // returned.
        return context.getXBitmap().copy(Bitmap.Config.ARGB_8888, false)
    }

    @Test
    fun everyBrushIndexBuildsMovesAndDraws() {
        params.rotations = 3
        // Indices 0 to 32 cover each brush the generator builds; each must leave drawn pixels
        // after a short gesture.
        for (index in 0..32) {
            params.brushIndex = index
            assertTrue("brush $index", drawnPixels(stroke(150f, 150f, 160f, 155f, 175f, 165f, 190f, 170f)) > 0)
        }
    }

    @Test
    fun newBrushOutlinesAreClosedAndScaleWithSize() {
        val centre = Point(100f, 100f)
        for (shape in listOf<(Parameters, Point) -> List<Point>>(EightStar::getStaticBrushPoints,
                Flower::getStaticBrushPoints, Force::getStaticBrushPoints)) {
            params.brushSize = 40
            val small = shape(params, centre)
            params.brushSize = 80
            val large = shape(params, centre)
            assertTrue(small.size >= 3)
            assertEquals(small.size, large.size)
            for (i in small.indices) {
                // Doubling the size doubles each point's offset from the centre: an x of 110 at
                // size 40 becomes 120 at size 80.
                assertEquals(2 * (small[i].posX - 100), large[i].posX - 100, 0.01f)
                assertEquals(2 * (small[i].posY - 100), large[i].posY - 100, 0.01f)
            }
        }
    }

    @Test
    fun everyPaletteIndexBuildsValidColoursThatFlowBackToTheStart() {
        for (index in 0..41) {
            val colors = PaletteGenerator.buildPalette(index, Color.rgb(10, 20, 30)).colors
            assertTrue("palette $index", colors.isNotEmpty())
            for (c in colors) for (channel in c) assertTrue("palette $index", channel in 0..255)
        }
        // Palette 0 puts the given background colour (10, 20, 30) at entry 7.
        assertEquals(listOf(10, 20, 30), PaletteGenerator.buildPalette(0, Color.rgb(10, 20, 30)).colors[7])
        // These gradient palettes wrap: the first and last colours are within 3 on each channel,
        // and more than 100 colours are distinct.
        for (index in listOf(10, 19, 22, 28, 36)) {
            val colors = PaletteGenerator.buildPalette(index, 0).colors
            val first = colors.first()
            val last = colors.last()
            assertTrue("palette $index", (0..2).all { abs(first[it] - last[it]) <= 3 })
            assertTrue("palette $index", colors.distinct().size > 100)
        }
        assertEquals(listOf(255, 1, 0), PaletteGenerator.buildPalette(10, 0).colors[0])
        assertEquals(listOf(1, 0, 255), PaletteGenerator.buildPalette(19, 0).colors[0])
        assertEquals(listOf(68, 1, 84), PaletteGenerator.buildPalette(28, 0).colors[0])
        // An index out of range, such as 99, gives palette 1.
        assertEquals(PaletteGenerator.buildPalette(1, 0).colors, PaletteGenerator.buildPalette(99, 0).colors)
    }

    @Test
    fun paletteColourStepsFiveEntriesWithTheGivenAlpha() {
        val palette = PaletteGenerator.buildPalette(1, 0)
        val entries = palette.colors
        val first = palette.getColor(.5f)
        assertEquals(Color.rgb(entries[0][0], entries[0][1], entries[0][2]), first or 0xFF000000.toInt())
        // Alpha one half becomes 127.5 times one, and the delta of 1 allows for rounding either
        // way.
        assertEquals(127f, Color.alpha(first).toFloat(), 1f)
        val second = palette.getColor(1f)
        // Each call advances five entries, so the second call returns entry 5, at full alpha.
        assertEquals(Color.rgb(entries[5][0], entries[5][1], entries[5][2]), second)
        palette.colorIndex = entries.size - 5
        palette.getColor(1f)
        // Starting five from the end, one step runs past the last entry and wraps to index 0.
        assertEquals(0, palette.colorIndex)
    }

    @Test
    fun rotationsAndSymmetryPutCopiesWhereTheyBelong() {
        params.brushIndex = 6
        params.brushSize = 20
        params.rotations = 4
        params.symmetry = false
        var image = stroke(300f, 150f)
        // The copies turn 90 degrees about (200, 200): the offset (100, -50) becomes (50, 100),
        // (-100, 50) and (-50, -100), which gives these four points.
        for ((x, y) in listOf(300f to 150f, 250f to 300f, 100f to 250f, 150f to 100f)) assertTrue(drawnNear(image, x, y, 12))
        // (100, 150) is the mirror of (300, 150) across x 200, which appears only with symmetry
        // on.
        assertFalse(drawnNear(image, 100f, 150f, 12))

        params.symmetry = true
        image = stroke(300f, 150f)
        assertTrue(drawnNear(image, 100f, 150f, 12))
        params.rotations = 1
        image = stroke(300f, 150f)
        assertTrue(drawnNear(image, 100f, 150f, 12))
        // With one rotation, symmetry adds the mirror copy but no turned copy.
        assertFalse(drawnNear(image, 250f, 300f, 12))
    }

    @Test
    fun alignToGridSnapsTheShapeToCellsFromTheCentre() {
        params.brushSize = 20
        params.alignGrid = true
        val brush = Square.buildBrush(params, Point(0f, 0f))
        val aligned = brush.alignPoints(Square.getStaticBrushPoints(params, Point(233f, 186f)), null)
        val centroid = Maths.getCentroid(aligned)
        // Cells of brushSize 20 are counted from the centre 200: the offset 33 snaps to 40, giving
        // 240, and -14 snaps to -20, giving 180.
        assertEquals(240f, centroid.posX, 0.01f)
        assertEquals(180f, centroid.posY, 0.01f)

        params.brushIndex = 6
        params.rotations = 1
        params.symmetry = false
        // (236, 184) snaps to the same cell, (240, 180), so the images match; an x of 256 has
        // offset 56, which snaps to 60, and the images differ.
        assertTrue(stroke(233f, 186f).sameAs(stroke(236f, 184f)))
        assertFalse(stroke(233f, 186f).sameAs(stroke(256f, 184f)))
    }

    @Test
    fun eachEffectChangesWhatIsDrawn() {
        params.brushIndex = 6
        params.rotations = 2
        val base = { stroke(260f, 200f, 280f, 210f, 300f, 230f) }
        val reference = base()
        val effects = listOf<Pair<String, (Boolean) -> Unit>>(
            "variable" to { params.variable = it }, "spinning" to { params.spinning = it },
            "connect" to { params.connect = it }, "filling" to { params.filling = it },
            "shining" to { params.shining = it }, "alignGrid" to { params.alignGrid = it },
            "centerTouch" to { params.centerTouch = it; params.center = Point(200f, 200f) })
        for ((name, set) in effects) {
            set(true)
            assertFalse(name, reference.sameAs(base()))
            set(false)
        }
        // Turning every flag back off must give the reference image again, so no effect leaves
        // anything behind.
        assertTrue(reference.sameAs(base()))
    }

    @Test
    fun blendModeIndexPicksThePorterDuffMode() {
        params.brushIndex = 6
        params.rotations = 1
        params.alpha = 1f
        params.brushThick = 3
        params.fgColor = Color.RED
        params.paletteIndex = 0
        fun drawOverGreen(mode: Int): Int {
            params.blendModeIndex = mode
            context.clear()
            context.drawColor(Color.GREEN)
            BrushGenerator.buildBrush(params, Point(100f, 100f)).apply { move(Point(100f, 100f)); draw(context) }
            // Samples the stamp's left edge column, where red lands on the green ground.
            return context.getXBitmap().getPixel(100 - params.brushSize / 2, 100)
        }
        assertEquals(Color.RED, drawOverGreen(17))
        // Indices outside the table, -1 and 18, draw like 17, the index that reset sets.
        assertEquals(Color.RED, drawOverGreen(-1))
        assertEquals(Color.RED, drawOverGreen(18))
        assertEquals(Color.GREEN, drawOverGreen(1))
        assertEquals(Color.TRANSPARENT, drawOverGreen(6))
        assertEquals(Color.GREEN, drawOverGreen(9))
        // Under index 5 the red and green combine into yellow, and under index 3 into black.
        assertEquals(Color.YELLOW, drawOverGreen(5))
        assertEquals(Color.BLACK, drawOverGreen(3))
    }

    @Test
    fun resetAndRandomizeKeepWhatTheyPromise() {
        params.rotations = 12
        params.symmetry = false
        params.fading = true
        params.axisGuideLines = true
        params.persistentRandomiZe = true
        params.invisibleBg = true
        params.blendModeIndex = 3
        params.bgColor = Color.BLUE
        repeat(60) {
            params.randomiZeParameters()
            // Randomizing keeps rotations, symmetry, the mode flags, the blend mode and the
            // background, and only draws brush, size and palette from these ranges.
            assertEquals(12, params.rotations)
            assertFalse(params.symmetry)
            assertTrue(params.fading && params.axisGuideLines && params.persistentRandomiZe && params.invisibleBg)
            assertEquals(3, params.blendModeIndex)
            assertTrue(params.brushIndex in 0..32)
            assertTrue(params.brushSize in 5..419)
            assertTrue(params.paletteIndex in 0..41)
        }
        params.center = Point(1f, 2f)
        params.resetParameters()
        // Reset restores the defaults but keeps the background colour, and moves the centre back
        // to the point given at construction.
        assertEquals(6, params.rotations)
        assertTrue(params.symmetry && params.shining)
        assertFalse(params.fading || params.axisGuideLines || params.persistentRandomiZe || params.invisibleBg)
        assertEquals(17, params.blendModeIndex)
        assertEquals(0, params.brushIndex)
        assertEquals(42, params.brushSize)
        assertEquals(1, params.paletteIndex)
        assertEquals(.5f, params.alpha)
        assertEquals(Color.BLUE, params.bgColor)
        assertEquals(200f, params.center.posX)
        assertEquals(200f, params.center.posY)

        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("CraZe", Context.MODE_PRIVATE)
        // A new Parameters on the same preferences reads 6, which shows that reset stored its
        // values.
        assertEquals(6, Parameters(Point(0f, 0f), prefs).rotations)
        assertNotEquals(0, prefs.all.size)
    }
}
