/*
 * Builds a looping palette through five bright stops (light blue, pink, red, yellow and green) by
 * joining colors3D gradients between each pair in order at construction.
 */
package com.syvofen.craze.Models.Palettes.Ranges

import com.syvofen.craze.Models.Palettes.Palette

class Shiny : Palette() {

    init {
        val s0 = arrayListOf(106, 212, 255) // Light Blue
        val s1 = arrayListOf(255, 107, 163) // Pink
        val s2 = arrayListOf(253, 143, 102) // Red
        val s3 = arrayListOf(255, 212, 104) // Yellow
        val s4 = arrayListOf(228, 251, 101) // Green

        // Build gradients between consecutive colors
        val gradient0 = this.colors3D(s0, s1, 255)
        val gradient1 = this.colors3D(s1, s2, 255)
        val gradient2 = this.colors3D(s2, s3, 255)
        val gradient3 = this.colors3D(s3, s4, 255)
        // The closing gradient runs from green back to light blue.
        val gradient4 = this.colors3D(s4, s0, 255)

        val colorsAll = ArrayList<ArrayList<Int>>()
        colorsAll.addAll(gradient0 + gradient1 + gradient2 + gradient3 + gradient4)
        this.colors = colorsAll
    }

    companion object {
        /**
         * Each call returns a new instance, rebuilding its colors.
         */
        @JvmStatic fun buildPalette(): Palette {
            return Shiny()
        }
    }
}
