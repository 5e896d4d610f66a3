/*
 * Fills colors with 1530 copies of the color unpacked from fgColor.
 */
package com.syvofen.craze.Models.Palettes.Ranges

import com.syvofen.craze.Models.Palettes.Palette

class Manual(fgColor: Int): Palette() {

    init {
        colors = ArrayList()
        // Bits 16–23, 8–15 and 0–7 give red, green and blue, and higher bits are ignored: 0x336699
        // gives 51, 102, 153.
        val red   = (fgColor shr 16) and 0xFF
        val green = (fgColor shr 8)  and 0xFF
        val blue  = (fgColor)         and 0xFF
        for (i in 0 until 1530) { colors.add(arrayListOf(red, green, blue)) }
    }

    companion object {
        @JvmStatic
        fun buildPalette(fgColor: Int): Palette = Manual(fgColor)
    }
}
