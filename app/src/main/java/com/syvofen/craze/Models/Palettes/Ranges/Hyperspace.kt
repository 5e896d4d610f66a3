/*
 * Chains eight colors3D segments, each given 200, from black through seven fixed colors and back
 * to black, so the endpoints close into a loop. The joined result becomes colors.
 */
package com.syvofen.craze.Models.Palettes.Ranges

import com.syvofen.craze.Models.Palettes.Palette

class Hyperspace: Palette() {

    init {

        val black = arrayListOf(0, 0, 0)
        val dark_blue = arrayListOf(17, 29, 94)
        val red = arrayListOf(199, 0, 57)
        val orange = arrayListOf(243, 113, 33)
        val green = arrayListOf(192, 226, 24)
        val ocre = arrayListOf(254, 205, 26)
        val pink = arrayListOf(253, 58, 105)
        val purple = arrayListOf(157, 1, 145)

        // Each call takes the previous call's end color as its start, so inserting a color means
        // changing both neighbouring calls.
        val gradient1 = colors3D(black, dark_blue,200)
        val gradient2 = colors3D(dark_blue, red, 200)
        val gradient3 = colors3D(red,  orange, 200)
        val gradient4 = colors3D(orange, green, 200)
        val gradient5 = colors3D(green, ocre, 200)
        val gradient6 = colors3D(ocre, pink, 200)
        val gradient7 = colors3D(pink, purple, 200)
        val gradient8 = colors3D(purple, black, 200)

        val gradient = ArrayList<ArrayList<Int>>()
        gradient.addAll(gradient1 + gradient2 + gradient3 + gradient4 + gradient5+ gradient6
                + gradient7 + gradient8)

        this.colors = gradient
    }

    companion object {
        @JvmStatic
        fun buildPalette(): Palette = Hyperspace()
    }
}
