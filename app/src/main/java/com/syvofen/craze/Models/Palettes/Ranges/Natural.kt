/*
 * Fills colors with 892 triples: r climbs from 128 to 255, g from 0 to 255 and b from 0 to 64,
 * then each falls back in reverse order.
 */
package com.syvofen.craze.Models.Palettes.Ranges

import com.syvofen.craze.Models.Palettes.Palette

class Natural : Palette() {

    init {
        this.colors = ArrayList()

        var r = 128
        var g = 0
        var b = 0
        var state = 0
        for (i in 0..1999) {
            when {
                state < 127   -> r++
                state < 127+255  -> g++
                state < 127+255+64   -> b++
                state < 127+255+64*2   -> b--
                state < 127+255*2+64*2   -> g--
                state < 127*2+255*2+64*2   -> r--
            }
            // Stored as (b, r, g), so variable r fills the green slot and the first entry is (0,
            // 129, 0).
            this.colors.add(arrayListOf(b, r, g))
            state++
            if (state >= 127*2+255*2+64*2) {
                break
            }
        }
    }

    companion object {
        @JvmStatic fun buildPalette(): Palette {
            return Natural()
        }
    }
}
