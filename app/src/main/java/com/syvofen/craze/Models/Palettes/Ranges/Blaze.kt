/*
 * Raises red from 128 to 255, green to 255 and blue to 64, then undoes those moves in reverse
 * order, leaving 892 entries that end at (128,0,0).
 */
package com.syvofen.craze.Models.Palettes.Ranges

import com.syvofen.craze.Models.Palettes.Palette

class Blaze : Palette() {
    init {
        this.colors = arrayListOf()
        var green = 0
        var blue = 0
        var red = 128
        for (idx in 0 until 2000) {
            if (idx < 127) {
                red++
            } else if (idx < 127 + 255) {
                green++
            } else if (idx < 127 + 255 + 64) {
                // Blue climbs for 64 steps (idx 382 to 445) and falls back over idx 446 to 509.
                blue++
            } else if (idx < 255 * 2) {
                blue--
            } else if (idx < 255 * 3) {
                green--
            } else if (idx < 255 * 3 + 127) {
                red--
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
            return Blaze()
        }
    }
}
