/*
 * Fills colors with 1018 triples: r climbs from 128 to 255, g from 0 to 255 and b from 0 to 127,
 * then b, g and r fall back in turn.
 */
package com.syvofen.craze.Models.Palettes.Ranges

import com.syvofen.craze.Models.Palettes.Palette

class Ocean : Palette() {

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
                state < 127+255+127   -> b++
                state < 127+255+127*2   -> b--
                state < 127+255*2+127*2   -> g--
                state < 127+255*2+127*3   -> r--
            }
            // Stored as (b, g, r), so variable r fills the blue slot; the first entry is (0, 0,
            // 129) and the last is (0, 0, 128).
            this.colors.add(arrayListOf(b, g, r))
            state++
            if (state >= 127+255*2+127*3) {
                break
            }
        }
    }

    companion object {
        @JvmStatic fun buildPalette(): Palette {
            return Ocean()
        }
    }
}
