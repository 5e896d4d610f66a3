/*
 * Builds a closed loop of colors from six three-value stops. Each consecutive pair, ending with c5
 * back to c0, goes to colors3D, and the joined results become colors.
 */
package com.syvofen.craze.Models.Palettes.Ranges

import com.syvofen.craze.Models.Palettes.Palette

/**
 * Make a palette for Cosmos
 */
class Cosmos : Palette() {
    init {
        val c0 = arrayListOf(7, 9, 48)
        val c1 = arrayListOf(17, 35, 111)
        val c2 = arrayListOf(112, 89, 159)
        val c3 = arrayListOf(132, 74, 122)
        val c4 = arrayListOf(202, 130, 150)
        val c5 = arrayListOf(255, 255, 255)
        // Every segment here passes 200 as the third argument, while the other range palettes pass
        // 255.
        val r0 = colors3D(c0, c1, 200)
        val r1 = colors3D(c1, c2, 200)
        val r2 = colors3D(c2, c3, 200)
        val r3 = colors3D(c3, c4, 200)
        val r4 = colors3D(c4, c5, 200)
        val r5 = colors3D(c5, c0, 200)
        val rs = ArrayList<ArrayList<Int>>()
        rs.addAll(r0 + r1 + r2 + r3 + r4 + r5)
        colors = rs
    }

    companion object {
        @JvmStatic
        fun buildPalette(): Palette {
            return Cosmos()
        }
    }
}
