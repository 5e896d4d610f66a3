/*
 * Builds a closed color loop from five three-value stops. Each is paired with the next through
 * colors3D, and c4 is paired back with c0.
 */
package com.syvofen.craze.Models.Palettes.Ranges

import com.syvofen.craze.Models.Palettes.Palette

/**
 * Make a palette for Dash
 */
class Dash : Palette() {
    init {
        val c0 = arrayListOf(238, 64, 53)
        val c1 = arrayListOf(243, 119, 54)
        val c2 = arrayListOf(253, 244, 152)
        val c3 = arrayListOf(123, 192, 67)
        val c4 = arrayListOf(3, 146, 207)
        val r0 = colors3D(c0, c1, 255)
        val r1 = colors3D(c1, c2, 255)
        val r2 = colors3D(c2, c3, 255)
        val r3 = colors3D(c3, c4, 255)
        val r4 = colors3D(c4, c0, 255)
        val rs = ArrayList<ArrayList<Int>>()
        // The + chain keeps segment order, so the c0,c1 result comes first and the c4,c0 result
        // comes last.
        rs.addAll(r0 + r1 + r2 + r3 + r4)
        colors = rs
    }

    companion object {
        @JvmStatic
        fun buildPalette(): Palette {
            return Dash()
        }
    }
}
