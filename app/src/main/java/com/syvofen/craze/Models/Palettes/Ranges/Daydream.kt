/*
 * Builds a closed color loop from four three-value stops. Consecutive pairs, including c3 back to
 * c0, are passed to colors3D, and the joined results are stored in colors when the palette is
 * constructed.
 */
package com.syvofen.craze.Models.Palettes.Ranges

import com.syvofen.craze.Models.Palettes.Palette

/**
 * Make a palette for Daydream
 */
class Daydream : Palette() {
    init {
        val c0 = arrayListOf(0, 234, 211)
        val c1 = arrayListOf(255, 245, 183)
        val c2 = arrayListOf(255, 68, 159)
        val c3 = arrayListOf(0, 95, 153)
        val r0 = colors3D(c0, c1, 255)
        val r1 = colors3D(c1, c2, 255)
        val r2 = colors3D(c2, c3, 255)
        val r3 = colors3D(c3, c0, 255)
        val rs = ArrayList<ArrayList<Int>>()
        rs.addAll(r0 + r1 + r2 + r3)
        colors = rs
    }

    companion object {
        @JvmStatic
        fun buildPalette(): Palette {
            return Daydream()
        }
    }
}
