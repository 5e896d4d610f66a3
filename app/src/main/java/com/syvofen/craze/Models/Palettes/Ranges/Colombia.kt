/*
 * Builds a fixed color list by passing consecutive pairs of six three-value stops to colors3D and
 * joining the results in that order.
 */
package com.syvofen.craze.Models.Palettes.Ranges

import com.syvofen.craze.Models.Palettes.Palette

/**
 * Make a palette for Colombia
 */
class Colombia : Palette() {
    init {
        val c0 = arrayListOf(249, 206, 92)
        val c1 = arrayListOf(216, 160, 22)
        val c2 = arrayListOf(28, 61, 114)
        val c3 = arrayListOf(0, 0, 114)
        val c4 = arrayListOf(68, 0, 0)
        val c5 = arrayListOf(194, 0, 0)
        val r0 = colors3D(c0, c1, 255)
        val r1 = colors3D(c1, c2, 255)
        val r2 = colors3D(c2, c3, 255)
        val r3 = colors3D(c3, c4, 255)
        val r4 = colors3D(c4, c5, 255)
        val rs = ArrayList<ArrayList<Int>>()
        rs.addAll(r0 + r1 + r2 + r3 + r4)
        // reversed() makes a new list before addAll runs, so [a, b, c] becomes [a, b, c, c, b, a].
        // The mirrored half brings the list back to its start, so no c5-to-c0 segment is needed.
        rs.addAll(rs.reversed())  // double the size by appending the range reversed
        colors = rs
    }

    companion object {
        @JvmStatic
        fun buildPalette(): Palette {
            return Colombia()
        }
    }
}
