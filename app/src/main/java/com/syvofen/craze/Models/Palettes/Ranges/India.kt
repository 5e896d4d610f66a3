/*
 * Chains four colors3D segments: orange to white, white to blue, blue to white, white to green.
 * The outer two are given 400 and the inner two 100. The file then appends the mirror image, so
 * colors runs forward and then backward.
 */
package com.syvofen.craze.Models.Palettes.Ranges

import com.syvofen.craze.Models.Palettes.Palette

class India: Palette() {

    init {

        val orange = arrayListOf(255, 153, 51)
        val white = arrayListOf(255, 255, 255)
        val blue = arrayListOf(0, 0, 136)
        val green = arrayListOf(18, 136, 7)

        val gradient1 = colors3D(orange, white, 400)
        val gradient2 = colors3D(white, blue, 100)
        val gradient3 = colors3D(blue, white, 100)
        val gradient4 = colors3D(white, green, 400)

        val gradient12 = ArrayList<ArrayList<Int>>()
        gradient12.addAll(gradient1 + gradient2 + gradient3 + gradient4)

        val gradient21 = ArrayList<ArrayList<Int>>()
        // reversed() returns a new list that begins with the last forward entry, so that entry
        // appears twice in a row where the halves meet.
        gradient21.addAll(gradient12.reversed())

        val fullGradient = ArrayList<ArrayList<Int>>()
        fullGradient.addAll(gradient12 + gradient21)

        this.colors = fullGradient
    }

    companion object {
        @JvmStatic
        fun buildPalette(): Palette = India()
    }
}
