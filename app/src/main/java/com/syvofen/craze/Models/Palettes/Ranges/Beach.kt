/*
 * Sweeps blue to orange to cyan in 1024 steps, then appends the same colors in reverse, giving
 * 2048 entries that return toward blue.
 */
package com.syvofen.craze.Models.Palettes.Ranges

import com.syvofen.craze.Models.Palettes.Palette

class Beach : Palette() {
    init {
        val blue = arrayListOf(0, 0, 255)
        val orange = arrayListOf(255, 128, 0)
        val cyan = arrayListOf(0, 255, 255)
        val bouncedBeach = this.colors3D(blue, orange, 512)
        bouncedBeach.addAll(this.colors3D(orange, cyan, 512))
        val shakedBeach: ArrayList<ArrayList<Int>> = arrayListOf()
        shakedBeach.addAll(bouncedBeach)
        // The reversed copies start with the last forward color, so the midpoint holds two equal
        // neighbours.
        bouncedBeach.reversed().forEach {
            shakedBeach.add(arrayListOf(it[0], it[1], it[2]))
        }
        this.colors = shakedBeach
    }

    companion object
    {
        @JvmStatic
        fun buildPalette(): Palette
        {
            return Beach()
        }
    }
}
