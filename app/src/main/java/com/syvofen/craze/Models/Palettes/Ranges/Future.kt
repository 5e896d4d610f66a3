/*
 * Builds a closed color loop from six three-value stops. Consecutive pairs go to colors3D, c5 is
 * paired back with c0, and the results are joined in order into colors.
 */
package com.syvofen.craze.Models.Palettes.Ranges

import com.syvofen.craze.Models.Palettes.Palette

/**
 * Make a palette for Future
 */
class Future : Palette() {
    init {
        val c0 = arrayListOf(221, 162, 151)
        val c1 = arrayListOf(86, 39, 207)
        val c2 = arrayListOf(73, 48, 89)
        val c3 = arrayListOf(220, 239, 95)
        val c4 = arrayListOf(184, 244, 28)
        val c5 = arrayListOf(131, 43, 91)
        val r0 = colors3D(c0, c1, 255)
        val r1 = colors3D(c1, c2, 255)
        val r2 = colors3D(c2, c3, 255)
        val r3 = colors3D(c3, c4, 255)
        val r4 = colors3D(c4, c5, 255)
        val r5 = colors3D(c5, c0, 255)
        val rs = ArrayList<ArrayList<Int>>()
        // Joining with + keeps the segment order r0 through r5. Because of the wrap-around pair,
        // the list ends on the segment that leads back to the first stop.
        rs.addAll(r0 + r1 + r2 + r3 + r4 + r5)
        colors = rs
    }

    companion object {
        @JvmStatic
        fun buildPalette(): Palette {
            return Future()
        }
    }
}
