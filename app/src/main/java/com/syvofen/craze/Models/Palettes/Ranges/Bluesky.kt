/*
 * Walks from (0,128,128) by single-channel moves up to near-white (252,255,255) and back, giving
 * 760 entries that end where they started.
 */
package com.syvofen.craze.Models.Palettes.Ranges

import com.syvofen.craze.Models.Palettes.Palette

class Bluesky : Palette() {
    init {
        this.colors = arrayListOf()
        var green = 128
        var blue = 128
        var red = 0
        for (idx in 0 until 2000) {
            if (idx < 127) {
                blue++
            } else if (idx < 127 * 2) {
                green++
            } else if (idx < 380) {
                // Red moves by 2 over 126 steps, so it peaks at 252 rather than 255 before
                // descending back to 0.
                red += 2
            } else if (idx < 506) {
                red -= 2
            } else if (idx < 633) {
                green--
            } else if (idx < 760) {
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
            return Bluesky()
        }
    }
}
