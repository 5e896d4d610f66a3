/*
 * Fills colors with one triple per pass over 1530 passes, walking the RGB cube edges from red:
 * each if moves one channel while the other two sit at a bound.
 */
package com.syvofen.craze.Models.Palettes.Ranges

import com.syvofen.craze.Models.Palettes.Palette

class Rainbows : Palette() {

    init {
        this.colors = ArrayList()

        val colorSpectrum = 255
        var r = colorSpectrum
        var g = 0
        var b = 0

        for (i in 0..(colorSpectrum * 6) - 1) {

            if (r == colorSpectrum && g != colorSpectrum && b == 0) {
                g++
            }
            // The ifs are not exclusive: the pass that lifts g from 254 to 255 also drops r to 254
            // here, so that entry is (254, 255, 0).
            if (r != 0 && g == colorSpectrum && b == 0) {
                r--
            }
            if (r == 0 && g == colorSpectrum && b != colorSpectrum) {
                b++
            }
            if (r == 0 && g != 0 && b == colorSpectrum) {
                g--
            }
            if (r != colorSpectrum && g == 0 && b == colorSpectrum) {
                r++
            }
            if (r == colorSpectrum && g == 0 && b != 0) {
                b--
            }
            this.colors.add(arrayListOf(r, g, b))
        }
    }

    companion object {
        @JvmStatic fun buildPalette(): Palette {
            return Rainbows()
        }
    }
}
