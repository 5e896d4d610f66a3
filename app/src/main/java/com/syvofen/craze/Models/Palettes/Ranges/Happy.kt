/*
 * Builds colors from five colors3D segments between five fixed RGB values, each given 255. The
 * last segment runs back to the first color, so the endpoints form a loop.
 */
package com.syvofen.craze.Models.Palettes.Ranges

import com.syvofen.craze.Models.Palettes.Palette

class Happy: Palette() {

    init {

        val red = arrayListOf(255, 34, 0)
        val orange = arrayListOf(207, 209, 0)
        val yellow = arrayListOf(255, 223, 0)
        val white = arrayListOf(246, 241, 218)
        val blue = arrayListOf(97, 178, 195)

        val gradient1 = colors3D(red, orange, 255)
        val gradient2 = colors3D(orange, yellow, 255)
        val gradient3 = colors3D(yellow, white, 255)
        val gradient4 = colors3D(white, blue, 255)
        val gradient5 = colors3D(blue, red, 255)

        val gradient = ArrayList<ArrayList<Int>>()
        // Joining lists with plus yields a List, so addAll copies the result into a new ArrayList
        // before it is stored in colors.
        gradient.addAll(gradient1 + gradient2 + gradient3 + gradient4 + gradient5)

        this.colors = gradient
    }

    companion object {
        @JvmStatic
        fun buildPalette(): Palette = Happy()
    }
}
