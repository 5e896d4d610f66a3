/*
 * Fills the palette with 1530 colours one channel step apart, out from red to cyan and back to
 * red.
 */
package com.syvofen.craze.Models.Palettes.Ranges

import com.syvofen.craze.Models.Palettes.Palette

class Tropical : Palette() {

    init {
        this.colors = ArrayList()

        var r = 255
        var g = 0
        var b = 0
        var state = 0
        // Red to yellow, green, cyan and back: six 255-step phases end on the start color.
        for (i in 0..1999) {
            when {
                state < 255     -> g++
                state < 255*2   -> r--
                state < 255*3   -> b++
                state < 255*4   -> b--
                state < 255*5   -> r++
                state < 255*6   -> g--
            }
            this.colors.add(arrayListOf(r, g, b))
            state++
            if (state >= 255*6) {
                // The break after 1530 entries ends the loop before index 2000; a channel changes
                // before each add, so the first entry is (255, 1, 0).
                break
            }
        }
    }

    companion object {
        @JvmStatic fun buildPalette(): Palette {
            return Tropical()
        }
    }
}
