/*
 * Chains four colors3D segments, each given 255, from black to pink to yellow to white and back to
 * black. It then appends their reverse, so the run plays forward and then backward.
 */
package com.syvofen.craze.Models.Palettes.Ranges

import com.syvofen.craze.Models.Palettes.Palette

class Intense: Palette() {

    init {

        val black = arrayListOf(0, 0, 0)
        val pink = arrayListOf(255, 0, 154)
        val yellow = arrayListOf(255, 219, 0)
        val white = arrayListOf(255, 255, 255)

        val gradient1 = colors3D(black, pink, 255)
        val gradient2 = colors3D(pink, yellow, 255)
        val gradient3 = colors3D(yellow, white, 255)
        val gradient4 = colors3D(white, black, 255)

        val gradient = ArrayList<ArrayList<Int>>()
        gradient.addAll(gradient1 + gradient2 + gradient3 + gradient4)

        val fullGradient = ArrayList<ArrayList<Int>>()
        // Appending gradient.reversed() doubles the length and repeats the final entry at the
        // seam.
        fullGradient.addAll(gradient + gradient.reversed())

        this.colors = fullGradient
    }

    companion object {
        @JvmStatic
        fun buildPalette(): Palette = Intense()
    }
}
