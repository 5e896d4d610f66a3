package com.syvofen.craze.Models.Palettes.Ranges

import com.syvofen.craze.Models.Palettes.Palette

class Netherlands : Palette() {

    init {
        val s0 = arrayListOf(174, 28, 40) // Red
        val s1 = arrayListOf(255, 255, 255) // White
        val s2 = arrayListOf(33, 70, 139) // Blue

        // Build gradients between consecutive colors
        val gradient0 = this.colors3D(s0, s1, 255)
        val gradient1 = this.colors3D(s1, s2, 255)

        val colorsAll = ArrayList<ArrayList<Int>>()
        colorsAll.addAll(gradient0 + gradient1)
        // Reverse to create new subsequence and make palette longer.
        colorsAll.addAll(colorsAll.reversed())

        this.colors = colorsAll
    }

    companion object {
        @JvmStatic fun buildPalette(): Palette {
            return Netherlands()
        }
    }
}
