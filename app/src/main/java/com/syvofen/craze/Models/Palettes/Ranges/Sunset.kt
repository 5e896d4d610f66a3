/*
 * Fills the palette with 1530 colours one channel step apart, out from blue to yellow and back to
 * blue.
 */
package com.syvofen.craze.Models.Palettes.Ranges

import com.syvofen.craze.Models.Palettes.Palette

class Sunset : Palette() {

    init {
        this.colors = ArrayList()

        var r = 0
        var g = 0
        var b = 255
        var state = 0
        // Blue to magenta, red, yellow and back: six 255-step phases end on the start color.
        for (i in 0..1999) {
            when {
                state < 255     -> r++
                state < 255*2   -> b--
                state < 255*3   -> g++
                state < 255*4   -> g--
                state < 255*5   -> b++
                state < 255*6   -> r--
            }
            this.colors.add(arrayListOf(r, g, b))
            state++
            if (state >= 255*6) {
                // The break after 1530 entries ends the loop before index 2000; a channel changes
                // before each add, so the first entry is (1, 0, 255).
                break
            }
        }
    }

    companion object {
        @JvmStatic fun buildPalette(): Palette {
            return Sunset()
        }
    }
}
