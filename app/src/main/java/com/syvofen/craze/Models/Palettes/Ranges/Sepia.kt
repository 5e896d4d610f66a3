/*
 * Builds a looping palette from dark brown through lighter browns and beige to white by joining
 * colors3D gradients between each pair of the five stops at construction.
 */
package com.syvofen.craze.Models.Palettes.Ranges

import com.syvofen.craze.Models.Palettes.Palette

class Sepia : Palette() {

    init {
        val s0 = arrayListOf(44, 23, 8) // Dark Brown
        val s1 = arrayListOf(74, 41, 11) // Brown
        val s2 = arrayListOf(133, 74, 29) // Light Brown
        val s3 = arrayListOf(192, 130, 38) // Biege
        val s4 = arrayListOf(255, 255, 255) // White

        // Build gradients between consecutive colors
        val gradient0 = this.colors3D(s0, s1, 255)
        val gradient1 = this.colors3D(s1, s2, 255)
        val gradient2 = this.colors3D(s2, s3, 255)
        val gradient3 = this.colors3D(s3, s4, 255)
        // Returns from white straight to dark brown, closing the loop in one span.
        val gradient4 = this.colors3D(s4, s0, 255)

        val colorsAll = ArrayList<ArrayList<Int>>()
        colorsAll.addAll(gradient0 + gradient1 + gradient2 + gradient3 + gradient4)
        this.colors = colorsAll
    }

    companion object {
        @JvmStatic fun buildPalette(): Palette {
            return Sepia()
        }
    }
}
