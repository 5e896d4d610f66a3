/*
 * Chains two colors3D segments, red to white and white to green, each given 255. It then appends
 * their reverse to make a forward-then-backward run.
 */
package com.syvofen.craze.Models.Palettes.Ranges

import com.syvofen.craze.Models.Palettes.Palette

class Mexico: Palette() {

    init {

        val red = arrayListOf(206, 17, 38)
        val white = arrayListOf(255, 255, 255)
        val green = arrayListOf(0, 104, 71)

        val gradient1 = colors3D(red, white, 255)
        val gradient2 = colors3D(white, green, 255)

        val gradient12 = ArrayList<ArrayList<Int>>()
        gradient12.addAll(gradient1 + gradient2)

        val gradient21 = ArrayList<ArrayList<Int>>()
        // The reversed copy starts with the last forward entry, so that entry repeats at the seam.
        gradient21.addAll(gradient12.reversed())

        val fullGradient = ArrayList<ArrayList<Int>>()
        fullGradient.addAll(gradient12 + gradient21)

        this.colors = fullGradient
    }

    companion object {
        @JvmStatic
        fun buildPalette(): Palette = Mexico()
    }
}
