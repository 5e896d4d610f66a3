/*
 * Starting from blue, moves one channel by 1 per step through cyan, green, yellow, green and cyan,
 * ending at pure blue after 1530 entries in all.
 */
package com.syvofen.craze.Models.Palettes.Ranges

import com.syvofen.craze.Models.Palettes.Palette

class Brazil : Palette() {
    init {
        this.colors = arrayListOf()
        var green = 0
        var blue = 255
        var red = 0
        for (idx in 0 until 2000) {
            if (idx < 255) {
                green++
            } else if (idx < 255 * 2) {
                // Phase bounds are multiples of 255, so each channel sweeps its full 0 to 255
                // range exactly once per move.
                blue--
            } else if (idx < 255 * 3) {
                red++
            } else if (idx < 255 * 4) {
                red--
            } else if (idx < 255 * 5) {
                blue++
            } else if (idx < 255 * 6) {
                green--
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
            return Brazil()
        }
    }
}
