/*
 * Chains six colors3D segments, each given 255, through six fixed RGB values and back to the
 * first. There is no mirrored half, so the endpoints form a single loop.
 */
package com.syvofen.craze.Models.Palettes.Ranges

import com.syvofen.craze.Models.Palettes.Palette

class Jupiter: Palette() {

    init {

        val red = arrayListOf(97, 73, 47)
        val orange = arrayListOf(240, 60, 7)
        val yellow = arrayListOf(180, 99, 36)
        val white = arrayListOf(250, 164, 87)
        val blue = arrayListOf(239, 216, 222)
        val green = arrayListOf(77, 157, 182)

        // Each call's start is the previous call's end, and the sixth call ends at the first
        // call's start color.
        val gradient1 = colors3D(red, orange, 255)
        val gradient2 = colors3D(orange, yellow, 255)
        val gradient3 = colors3D(yellow, white, 255)
        val gradient4 = colors3D(white, blue, 255)
        val gradient5 = colors3D(blue, green, 255)
        val gradient6 = colors3D(green, red, 255)

        val gradient = ArrayList<ArrayList<Int>>()
        gradient.addAll(gradient1 + gradient2 + gradient3 + gradient4 + gradient5 + gradient6)

        this.colors = gradient
    }

    companion object {
        @JvmStatic
        fun buildPalette(): Palette = Jupiter()
    }
}
