/*
 * Chains five colors3D segments, each given 255, through five fixed RGB values and back to the
 * first, so the endpoints form a loop.
 */
package com.syvofen.craze.Models.Palettes.Ranges

import com.syvofen.craze.Models.Palettes.Palette

class Holiday: Palette() {

    init {

        val red = arrayListOf(255, 190, 11)
        val orange = arrayListOf(251, 86, 7)
        val yellow = arrayListOf(255, 0, 110)
        val white = arrayListOf(131, 56, 255)
        val blue = arrayListOf(58, 134, 255)

        val gradient1 = colors3D(red, orange, 255)
        val gradient2 = colors3D(orange, yellow, 255)
        val gradient3 = colors3D(yellow, white, 255)
        val gradient4 = colors3D(white, blue, 255)
        val gradient5 = colors3D(blue, red, 255)

        val gradient = ArrayList<ArrayList<Int>>()
        // Plus on lists returns a List, so addAll copies the joined result into a new ArrayList
        // that becomes colors.
        gradient.addAll(gradient1 + gradient2 + gradient3 + gradient4 + gradient5)

        this.colors = gradient
    }

    companion object {
        @JvmStatic
        fun buildPalette(): Palette = Holiday()
    }
}
