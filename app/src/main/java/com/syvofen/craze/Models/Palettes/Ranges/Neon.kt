/*
 * Fills colors with 1530 triples, one unit apart, through six 255-step phases from a start of r =
 * 255.
 */
package com.syvofen.craze.Models.Palettes.Ranges

import com.syvofen.craze.Models.Palettes.Palette

class Neon : Palette() {

    init {
        this.colors = ArrayList()

        var r = 255
        var g = 0
        var b = 0
        var state = 0
        for (i in 0..1999) {
            when {
                state < 255     -> g++
                state < 255*2   -> r--
                state < 255*3   -> b++
                state < 255*4   -> b--
                state < 255*5   -> r++
                state < 255*6   -> g--
            }
            // Stored as (g, r, b), so entries run from near green (1, 255, 0) to yellow, red,
            // magenta, red and yellow, and end at green (0, 255, 0).
            this.colors.add(arrayListOf(g, r, b))
            state++
            if (state >= 255*6) {
                break
            }
        }
    }

    companion object {
        @JvmStatic fun buildPalette(): Palette {
            return Neon()
        }
    }
}
