/*
 * Fills colors with 1530 RGB triples, one unit apart, through six 255-step phases: blue up, red
 * down, green up then down, red up, blue down.
 */
package com.syvofen.craze.Models.Palettes.Ranges

import com.syvofen.craze.Models.Palettes.Palette

class Mystical : Palette() {

    init {
        this.colors = ArrayList()

        var r = 255
        var g = 0
        var b = 0
        var state = 0
        for (i in 0..1999) {
            when {
                state < 255     -> b++
                state < 255*2   -> r--
                state < 255*3   -> g++
                state < 255*4   -> g--
                state < 255*5   -> r++
                state < 255*6   -> b--
            }
            // Each triple is added after its step, so the first entry is (255, 0, 1) and the last
            // returns to (255, 0, 0).
            this.colors.add(arrayListOf(r, g, b))
            state++
            if (state >= 255*6) {
                break
            }
        }
    }

    companion object {
        @JvmStatic fun buildPalette(): Palette {
            return Mystical()
        }
    }
}
