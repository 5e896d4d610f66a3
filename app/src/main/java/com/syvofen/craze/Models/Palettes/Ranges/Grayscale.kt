/*
 * Builds a gray ramp with all three channels equal, stepping from 128 by one before each add: up
 * to 255, down to 191, back to 255, down to 0, then up to 127.
 */
package com.syvofen.craze.Models.Palettes.Ranges

import com.syvofen.craze.Models.Palettes.Palette

class Grayscale: Palette() {

    init {
        colors = ArrayList()
        var red = 128; var green = 128; var blue = 128
        for (i in 0 until 2000) {
            when {
                i < 127 -> { red++; green++; blue++ }
                i < 191 -> { red--; green--; blue-- }
                i < 255 -> { red++; green++; blue++ }
                i < 510 -> { red--; green--; blue-- }
                i < 637 -> { red++; green++; blue++ }
                else -> break
            }
            colors.add(arrayListOf(red, green, blue))
        }
    }


    companion object {
        @JvmStatic
        fun buildPalette(): Palette = Grayscale()
    }
}
