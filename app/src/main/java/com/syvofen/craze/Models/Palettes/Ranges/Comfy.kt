/*
 * Builds a closed loop of colors. Five three-value stops are passed pairwise to colors3D, the last
 * pair being c4 back to c0, and the results are joined in order and stored in colors.
 */
package com.syvofen.craze.Models.Palettes.Ranges

import com.syvofen.craze.Models.Palettes.Palette

/**
 * Make a palette for Comfy
 */
class Comfy : Palette() {
    init {
        val c0 = arrayListOf(48, 242, 242)
        val c1 = arrayListOf(97, 242, 194)
        val c2 = arrayListOf(145, 242, 145)
        val c3 = arrayListOf(194, 242, 97)
        val c4 = arrayListOf(242, 242, 48)
        val r0 = colors3D(c0, c1, 255)
        val r1 = colors3D(c1, c2, 255)
        val r2 = colors3D(c2, c3, 255)
        val r3 = colors3D(c3, c4, 255)
        val r4 = colors3D(c4, c0, 255)
        val rs = ArrayList<ArrayList<Int>>()
        rs.addAll(r0 + r1 + r2 + r3 + r4)
        colors = rs
    }

    companion object {
        @JvmStatic
        fun buildPalette(): Palette {
            return Comfy()
        }
    }
}
