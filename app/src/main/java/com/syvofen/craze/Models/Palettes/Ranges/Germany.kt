package com.syvofen.craze.Models.Palettes.Ranges

import com.syvofen.craze.Models.Palettes.Palette

/**
 * Make a palette for Germany
 */
class Germany : Palette() {
    init {
        val c0 = arrayListOf(0, 0, 0)
        val c1 = arrayListOf(255, 0, 0)
        val c2 = arrayListOf(255, 204, 0)
        val r0 = colors3D(c0, c1, 255)
        // Only two segments, ending at c2; the mirrored copy appended below runs the palette back
        // to black at c0.
        val r1 = colors3D(c1, c2, 255)
        val rs = ArrayList<ArrayList<Int>>()
        rs.addAll(r0 + r1)
        rs.addAll(rs.reversed())  // double the size by appending the range reversed
        colors = rs
    }

    companion object {
        @JvmStatic
        fun buildPalette(): Palette {
            return Germany()
        }
    }
}
