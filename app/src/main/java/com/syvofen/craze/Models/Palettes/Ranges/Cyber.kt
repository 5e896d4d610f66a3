/*
 * Builds a closed color loop from six stops. Each neighbouring pair goes to colors3D, with c5
 * paired back to c0 so the list wraps around, and the results are joined in order.
 */
package com.syvofen.craze.Models.Palettes.Ranges

import com.syvofen.craze.Models.Palettes.Palette

/**
 * Make a palette for Cyber
 */
class Cyber : Palette() {
    init {
        val c0 = arrayListOf(103, 30, 63)
        val c1 = arrayListOf(194, 59, 119)
        val c2 = arrayListOf(215, 216, 221)
        val c3 = arrayListOf(77, 157, 182)
        val c4 = arrayListOf(48, 83, 122)
        val c5 = arrayListOf(15, 24, 35)
        val r0 = colors3D(c0, c1, 255)
        val r1 = colors3D(c1, c2, 255)
        val r2 = colors3D(c2, c3, 255)
        val r3 = colors3D(c3, c4, 255)
        val r4 = colors3D(c4, c5, 255)
        val r5 = colors3D(c5, c0, 255)
        val rs = ArrayList<ArrayList<Int>>()
        rs.addAll(r0 + r1 + r2 + r3 + r4 + r5)
        colors = rs
    }

    companion object {
        @JvmStatic
        fun buildPalette(): Palette {
            return Cyber()
        }
    }
}
