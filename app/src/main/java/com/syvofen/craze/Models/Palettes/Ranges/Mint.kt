/*
 * Builds a looping palette through five fixed RGB stops (grey, teal, two lighter teals, white) by
 * joining colors3D gradients between each pair of stops in order at construction.
 */
package com.syvofen.craze.Models.Palettes.Ranges

import com.syvofen.craze.Models.Palettes.Palette

class Mint : Palette() {

    init {
        val s0 = arrayListOf(67, 67, 67) // Grey
        val s1 = arrayListOf(14, 115, 111) // Blue-Green
        val s2 = arrayListOf(152, 230, 206) // Ligther Blue-Green
        val s3 = arrayListOf(197, 240, 225) // More Ligher Blue-Green
        val s4 = arrayListOf(243, 243, 243) // White

        // Build gradients between consecutive colors
        val gradient0 = this.colors3D(s0, s1, 255)
        val gradient1 = this.colors3D(s1, s2, 255)
        val gradient2 = this.colors3D(s2, s3, 255)
        val gradient3 = this.colors3D(s3, s4, 255)
        // The last gradient runs from white back to grey, closing the chain.
        val gradient4 = this.colors3D(s4, s0, 255)

        val colorsAll = ArrayList<ArrayList<Int>>()
        colorsAll.addAll(gradient0 + gradient1 + gradient2 + gradient3 + gradient4)
        this.colors = colorsAll
    }

    companion object {
        @JvmStatic fun buildPalette(): Palette {
            return Mint()
        }
    }
}
