/*
 * Keeps the drawing settings in SharedPreferences: each setting property reads its key with a
 * fixed default on every get and writes it back through an edit block on every set. Apart from the
 * palette and the two centers, the object caches no values. The palette is built from paletteIndex
 * and fgColor, first in the field initializer and again in init, and is rebuilt whenever
 * paletteIndex is assigned; paletteColor reads from it using the current alpha. resetParameters
 * writes a fixed set of values. randomiZeParameters runs that reset, puts back seven settings,
 * then applies a randomly chosen preset.
 */
package com.syvofen.craze.Models.Preferences

import android.content.SharedPreferences
import android.util.Size
import androidx.core.content.edit
import com.syvofen.craze.Models.Brushes.Point
import com.syvofen.craze.Models.Palettes.Palette
import com.syvofen.craze.Models.Palettes.PaletteGenerator
import kotlin.random.Random

/**
 * The constructor's center seeds both center and realCenter in init. sharedPreferences is the only
 * store for the setting properties, so two instances over the same SharedPreferences object see
 * each other's writes.
 */
class Parameters (center: Point, private val sharedPreferences: SharedPreferences) {

    /**
     * Key strings under which each setting is stored. Changing one leaves any value saved under
     * the old key unread, so the getter falls back to its default.
     */
    private val prefSymmetry = "prefSymmetry"
    private val prefVariable = "prefVariable"
    private val prefSpinning = "prefSpinning"
    private val prefConnect = "prefConnect"
    private val prefFilling = "prefFilling"
    private val prefShining = "prefShining"
    private val prefCenterTouch = "prefCenterTouch"
    private val prefAlignGrid = "prefAlignGrid"
    private val prefFading = "prefFading"
    private val prefAxisGuideLines = "prefAxisGuideLines"
    private val prefInvisibleBg = "prefInvisibleBg"
    private val prefPersistentRandomiZe = "prefPersistentRandomiZe"
    private val prefRotations = "prefRotations"
    private val prefBrushSize = "prefBrushSize"
    private val prefBrushIndex = "prefBrushIndex"
    private val prefBrushThick = "prefBrushThick"
    private val prefPaletteIndex = "prefPaletteIndex"
    private val prefBlendModeIndex = "prefBlendModeIndex"
    private val prefBgColor = "prefBgColor"
    private val prefFgColor = "prefFgColor"
    private val prefAlpha = "prefAlpha"

    /**
     * Each setter goes through the core-ktx edit block, which by default applies the change to
     * disk asynchronously but updates the in-memory values at once. A get right after a set
     * therefore returns the new value.
     */
    var brushIndex: Int
        get() = sharedPreferences.getInt(prefBrushIndex, 0)
        set(value) = sharedPreferences.edit {
            putInt(prefBrushIndex, value)
        }

    /**
     * Default 1 matches the placeholder palette built in the field initializer. Setting stores the
     * index, then rebuilds the palette with the fgColor stored at that moment. The index is passed
     * to PaletteGenerator unchecked, so its valid range is whatever buildPalette accepts.
     */
    var paletteIndex: Int
        get() = sharedPreferences.getInt(prefPaletteIndex, 1)
        set(value) {
            sharedPreferences.edit {
                putInt(prefPaletteIndex, value)
            }
            palette = PaletteGenerator.buildPalette(value, fgColor)
        }

    var blendModeIndex: Int
        get() = sharedPreferences.getInt(prefBlendModeIndex, 17)
        set(value) = sharedPreferences.edit {
            putInt(prefBlendModeIndex, value)
        }

    /**
     * Colors are ARGB ints; the defaults are opaque black for the background and opaque white for
     * the foreground. Neither color setter touches the palette, so a new fgColor reaches
     * paletteColor only after the next paletteIndex assignment or in a new instance.
     */
    var bgColor: Int
        get() = sharedPreferences.getInt(prefBgColor, 0xff000000.toInt())
        set(value) = sharedPreferences.edit {
            putInt(prefBgColor, value)
        }

    var fgColor: Int
        get() = sharedPreferences.getInt(prefFgColor, 0xffffffff.toInt())
        set(value) = sharedPreferences.edit {
            putInt(prefFgColor, value)
        }

    /**
     * Stored as a float with default .5. paletteColor passes it straight to the palette on every
     * read.
     */
    var alpha: Float
        get() = sharedPreferences.getFloat(prefAlpha, .5f)
        set(value) = sharedPreferences.edit {
            putFloat(prefAlpha, value)
        }

    var rotations: Int
        get() = sharedPreferences.getInt(prefRotations, 6)
        set(value) = sharedPreferences.edit {
            putInt(prefRotations, value)
        }

    var brushThick: Int
        get() = sharedPreferences.getInt(prefBrushThick, 1)
        set(value) = sharedPreferences.edit {
            putInt(prefBrushThick, value)
        }

    /**
     * Default 42, which is also the lower bound of the random size in the last randomiZeParameters
     * preset.
     */
    var brushSize: Int
        get() = sharedPreferences.getInt(prefBrushSize, 42)
        set(value) = sharedPreferences.edit {
            putInt(prefBrushSize, value)
        }

    /**
     * Of the boolean switches, only symmetry defaults to true when no value is stored.
     */
    var symmetry: Boolean
        get() = sharedPreferences.getBoolean(prefSymmetry, true)
        set(value) = sharedPreferences.edit {
            putBoolean(prefSymmetry, value)
        }

    var variable: Boolean
        get() = sharedPreferences.getBoolean(prefVariable, false)
        set(value) = sharedPreferences.edit {
            putBoolean(prefVariable, value)
        }

    var spinning: Boolean
        get() = sharedPreferences.getBoolean(prefSpinning, false)
        set(value) = sharedPreferences.edit {
            putBoolean(prefSpinning, value)
        }

    var connect: Boolean
        get() = sharedPreferences.getBoolean(prefConnect, false)
        set(value) = sharedPreferences.edit {
            putBoolean(prefConnect, value)
        }

    var filling: Boolean
        get() = sharedPreferences.getBoolean(prefFilling, false)
        set(value) = sharedPreferences.edit {
            putBoolean(prefFilling, value)
        }

    var shining: Boolean
        get() = sharedPreferences.getBoolean(prefShining, false)
        set(value) = sharedPreferences.edit {
            putBoolean(prefShining, value)
        }

    var alignGrid: Boolean
        get() = sharedPreferences.getBoolean(prefAlignGrid, false)
        set(value) = sharedPreferences.edit {
            putBoolean(prefAlignGrid, value)
        }

    var fading: Boolean
        get() = sharedPreferences.getBoolean(prefFading, false)
        set(value) = sharedPreferences.edit {
            putBoolean(prefFading, value)
        }

    var centerTouch: Boolean
        get() = sharedPreferences.getBoolean(prefCenterTouch, false)
        set(value) = sharedPreferences.edit {
            putBoolean(prefCenterTouch, value)
        }

    var axisGuideLines: Boolean
        get() = sharedPreferences.getBoolean(prefAxisGuideLines, false)
        set(value) = sharedPreferences.edit {
            putBoolean(prefAxisGuideLines, value)
        }

    /**
     * Stored and restored but never read in this class. randomiZeParameters carries its value
     * across the reset like the other kept settings.
     */
    var persistentRandomiZe: Boolean
        get() = sharedPreferences.getBoolean(prefPersistentRandomiZe, false)
        set(value) = sharedPreferences.edit {
            putBoolean(prefPersistentRandomiZe, value)
        }

    var invisibleBg: Boolean
        get() = sharedPreferences.getBoolean(prefInvisibleBg, false)
        set(value) = sharedPreferences.edit {
            putBoolean(prefInvisibleBg, value)
        }

    /**
     * Built here with index 1 so the non-null field has a value, then replaced in init with the
     * stored paletteIndex. Property initializers and init blocks run in declaration order, and
     * sharedPreferences is a constructor property, so it is already set when fgColor is read.
     */
    private var palette: Palette = PaletteGenerator.buildPalette(1, fgColor)

    /**
     * A fixed 1024 by 1024 Size, created anew on each read. It does not depend on the constructor
     * arguments.
     */
    val screenSize: Size
        get() = Size(1024, 1024)

    /**
     * Holds (0,0) only until init assigns the constructor's center.
     */
    var center: Point = Point(0f, 0f)
    /**
     * Keeps the construction-time center so resetParameters can restore center after it has been
     * moved.
     */
    private var realCenter: Point = Point(0f, 0f)

    /**
     * Computed on every read from the current palette and the stored alpha. It follows alpha
     * changes at once, but palette changes only once the palette is rebuilt.
     */
    val paletteColor: Int
        get() {
            return palette.getColor(alpha)
        }

    /**
     * Runs after every field initializer above, replacing the placeholder palette with one for the
     * stored paletteIndex.
     */
    init {
        this.center = center
        this.realCenter = center.copy()
        palette = PaletteGenerator.buildPalette(paletteIndex, fgColor)
    }

    /**
     * Writes each listed setting as its own edit, so one call makes nineteen separate applies.
     * bgColor and fgColor are not touched and keep their stored values. Most values equal the
     * getter defaults, but shining is set to true here while its getter defaults to false.
     * Assigning paletteIndex also rebuilds the palette.
     */
    fun resetParameters() {
        symmetry = true
        variable = false
        spinning = false
        connect = false
        filling = false
        shining = true
        centerTouch = false
        alignGrid = false
        fading = false
        axisGuideLines = false
        persistentRandomiZe = false
        invisibleBg = false
        alpha = .5f
        rotations = 6
        brushIndex = 0
        brushSize = 42
        brushThick = 1
        paletteIndex = 1
        blendModeIndex = 17
        center = realCenter.copy()
    }

    /**
     * Order matters: the kept settings must be read before resetParameters overwrites them and
     * written back after it. Presets come last so they win over the reset values. Any setting a
     * branch does not name ends at its reset value. For example, random = 7 gives brushIndex 10,
     * brushSize 21, and variable, connect and shining true, with filling and alignGrid false and
     * alpha .5.
     */
    fun randomiZeParameters() {
        // nextInt's upper bound is exclusive, so random is 0 to 43, and the when below has a
        // branch for each of those 44 values.
        val random = Random.nextInt(0, 44)
        /* Hack for keeping some settings if selected by user */
        val oldRotations = rotations
        val oldSym = symmetry
        val oldFading = fading
        val oldAxes = axisGuideLines
        val oldPersist = persistentRandomiZe
        val oldInvisibleBg = invisibleBg
        val oldBlendModeIndex = blendModeIndex
        /* Reset Parameter */
        resetParameters()
        /* Lock value for persistent settings if selected by user */
        rotations = oldRotations
        symmetry = oldSym
        fading = oldFading
        axisGuideLines = oldAxes
        persistentRandomiZe = oldPersist
        invisibleBg = oldInvisibleBg
        blendModeIndex = oldBlendModeIndex
        /* Assign new parameters */
        shining = false
        // Drawn from 0 to 41 independently of the preset. The assignment rebuilds the palette with
        // the current fgColor.
        paletteIndex = Random.nextInt(0, 42)
        when (random) {
            // Branches that set filling also set alpha to .5, the same value the reset already
            // wrote, so alpha is .5 after every preset.
            0 -> {
                brushIndex = 2
                filling = true
                alpha = .5f
            }
            1 -> {
                brushIndex = 19
                filling = true
                alpha = .5f
            }
            2 -> {
                brushIndex = 19
                shining = true
            }
            3 -> {
                brushIndex = 5
                alignGrid = true
                filling = true
                alpha = .5f
            }
            4 -> {
                brushIndex = 6
                alignGrid = true
                filling = true
                alpha = .5f
            }
            5 -> {
                brushIndex = 4
                spinning = true
                variable = true
                connect = true
                shining = true
            }
            6 -> {
                brushIndex = 2
                alignGrid = true
                spinning = true
                variable = true
                filling = true
                alpha = .5f
            }
            7 -> {
                brushIndex = 10
                // Preset sizes are 5, 21 and 55; branches that name no size keep 42 from the
                // reset.
                brushSize = 21
                variable = true
                connect = true
                shining = true
            }
            8 -> {
                brushIndex = 12
                brushSize = 5
                alignGrid = true
                filling = true
                alpha = .5f
            }
            9 -> {
                brushIndex = 6
                brushSize = 5
                alignGrid = true
                filling = true
                alpha = .5f
            }
            10 -> {
                brushIndex = 5
                brushSize = 5
                alignGrid = true
                filling = true
                alpha = .5f
            }
            11 -> {
                brushIndex = 13;
                connect = true;
                shining = true
            }
            12 -> {
                brushIndex = 13;
                filling = true;
                alpha = .5f; }
            13 -> {
                brushIndex = 1; connect = true; shining = true
            }
            14 -> {
                brushIndex = 1; connect = true; filling = true; alpha = .5f
            }
            15 -> {
                brushIndex = 4; variable = true; connect = true; filling = true
                alpha = .5f
            }
            16 -> {
                brushIndex = 2; variable = true; filling = true; alpha = .5f
            }
            17 -> {
                brushIndex = 2; variable = true; spinning = true; filling = true
                alpha = .5f
            }
            18 -> {
                brushIndex = 2; variable = true; spinning = true; shining = true
            }
            19 -> {
                brushIndex = 7; brushSize = 5; alignGrid = true; filling = true
                alpha = .5f
            }
            20 -> {
                brushIndex = 8; alignGrid = true; filling = true; alpha = .5f; brushSize = 21
            }
            21 -> {
                brushIndex = 9; alignGrid = true; filling = true; alpha = .5f; brushSize = 21
            }
            22 -> {
                brushIndex = 7; alignGrid = true; filling = true; alpha = .5f; brushSize = 21
            }
            23 -> {
                brushIndex = 16; alignGrid = true; filling = true; alpha = .5f; brushSize = 21
            }
            24 -> {
                brushIndex = 4; alignGrid = true; variable = true; connect = true; brushSize = 55
            }
            25 -> {
                brushIndex = 12; alignGrid = true; variable = true; connect = true; brushSize = 55
            }
            26 -> {
                brushIndex = 14; alignGrid = true; variable = true; connect = true; brushSize = 55
            }
            27 -> {
                brushIndex = 22; alignGrid = true; variable = true; connect = true; brushSize = 55
            }
            28 -> {
                brushIndex = 15; alignGrid = true; variable = true; connect = true; brushSize = 55
            }
            29 -> {
                brushIndex = 29; alignGrid = true; variable = true; connect = true; brushSize = 55
            }
            30 -> {
                brushIndex = 1; alignGrid = true; connect = true
            }
            31 -> {
                brushIndex = 0; alignGrid = true; connect = true
            }
            32 -> {
                brushIndex = 0; connect = true
            }
            33 -> {
                brushIndex = 10; alignGrid = true; filling = true; alpha =
                        .5f
            }
            34 -> {
                brushIndex = 11; alignGrid = true; filling = true; alpha =
                        .5f
            }
            35 -> {
                brushIndex = 28; alignGrid = true; filling = true; alpha =
                        .5f
            }
            36 -> {
                brushIndex = 27; alignGrid = true; filling = true; alpha =
                        .5f
            }
            37 -> {
                brushIndex = 31; alignGrid = true; filling = true; alpha =
                        .5f
            }
            38 -> {
                brushIndex = 8; alignGrid = true; filling = true; alpha =
                        .5f; brushSize = 5
            }
            39 -> {
                brushIndex = 9; alignGrid = true; filling = true; alpha =
                        .5f; brushSize = 5
            }
            40 -> {
                brushIndex = 7; alignGrid = true; filling = true; alpha =
                        .5f; brushSize = 5
            }
            41 -> {
                brushIndex = 16; alignGrid = true; filling = true; alpha =
                        .5f; brushSize = 5
            }
            42 -> {
                // The only branch that sets alpha without also setting filling.
                brushIndex = 4; alignGrid = true; alpha = .5f; connect = true; brushSize = 5
            }
            43 -> {

                // Fully random preset: brushIndex 0 to 32 and brushSize 42 to 419 (both upper
                // bounds exclusive), plus five independent coin flips. shining stays false and
                // alpha stays .5 from the reset.
                brushIndex = Random.nextInt(0, 33)
                brushSize = Random.nextInt(42, 420)
                alignGrid = Random.nextBoolean()
                spinning = Random.nextBoolean()
                variable = Random.nextBoolean()
                filling = Random.nextBoolean()
                connect = Random.nextBoolean()
            }

        }
    }
    
}
