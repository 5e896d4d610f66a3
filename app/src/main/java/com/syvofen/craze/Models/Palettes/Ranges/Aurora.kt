/*
 * Builds a 1530-step cycle by moving one RGB channel by 1 per step, passing through cyan, blue,
 * magenta, blue and cyan before ending at pure green.
 */
package com.syvofen.craze.Models.Palettes.Ranges

import com.syvofen.craze.Models.Palettes.Palette

class Aurora : Palette() {
    init {
        this.colors = arrayListOf()
        var green = 255
        var blue = 0
        var red = 0
        // The six 255-step phases finish at idx 1530, so the break always fires well before 2000.
        for (idx in 0 until 2000) {
            if (idx < 255) {
                blue++
            } else if (idx < 255 * 2) {
                green--
            } else if (idx < 255 * 3) {
                red++
            } else if (idx < 255 * 4) {
                red--
            } else if (idx < 255 * 5) {
                green++
            } else if (idx < 255 * 6) {
                blue--
            } else {
                break
            }
            colors.add(arrayListOf(red, green, blue))
        }
    }

    companion object
    {
        @JvmStatic
        fun buildPalette(): Palette
        {
            return Aurora()
        }
    }
}
