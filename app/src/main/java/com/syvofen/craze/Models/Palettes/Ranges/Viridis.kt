package com.syvofen.craze.Models.Palettes.Ranges

import com.syvofen.craze.Models.Palettes.Palette

/**
 * Make a palette from the stops of the viridis colour map
 */
class Viridis : Palette() {
    init {
        val c0 = arrayListOf(68, 1, 84) // #440154
        val c1 = arrayListOf(59, 82, 139) // #3B528B
        val c2 = arrayListOf(33, 145, 140) // #21918C
        val c3 = arrayListOf(94, 201, 98) // #5EC962
        val c4 = arrayListOf(253, 231, 37) // #FDE725
        val rs = ArrayList<ArrayList<Int>>()
        rs.addAll(colors3D(c0, c1, 255) + colors3D(c1, c2, 255) + colors3D(c2, c3, 255) + colors3D(c3, c4, 255))
        rs.addAll(rs.reversed())  // run back down the map to the start
        colors = rs
    }

    companion object {
        @JvmStatic
        fun buildPalette(): Palette {
            return Viridis()
        }
    }
}
