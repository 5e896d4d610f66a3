/*
 * Fills colors with 1530 entries; each third index computes a new color, and the next two entries
 * reuse it.
 */
package com.syvofen.craze.Models.Palettes.Ranges

import com.syvofen.craze.Models.Palettes.Palette

class Glacier: Palette() {

    init {
        colors = ArrayList()
        var red = 0; var green = 128; var blue = 128
        for (i in 0 until 1530) {
            if (i % 3 == 0) {

                colors.add(arrayListOf(red, green, blue))

                // In the first half, green and blue rise to 255, then red rises by 2 to 254. In
                // the second half, red falls back, then green and blue fall.
                when {
                    i < 765 -> when {
                        green < 255 && blue < 255 -> { green++; blue++ }
                        red < 254 -> red += 2
                    }
                    red > 1 -> red -= 2
                    green > 0 && blue > 0 -> { green--; blue-- }
                }

            } else { colors.add(colors[i - (i % 3)]) }
        }
    }

    companion object {
        @JvmStatic
        fun buildPalette(): Palette = Glacier()
    }
}
