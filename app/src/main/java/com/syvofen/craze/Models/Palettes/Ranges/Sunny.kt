package com.syvofen.craze.Models.Palettes.Ranges

import com.syvofen.craze.Models.Palettes.Palette

class Sunny : Palette() {

    init {
        val s0 = arrayListOf(255, 193, 7) // Amber
        val s1 = arrayListOf(255, 235, 59) // Yellow
        val s2 = arrayListOf(255, 249, 196) // Pale sunlight
        val s3 = arrayListOf(255, 152, 0) // Orange

        val gradient0 = this.colors3D(s0, s1, 255)
        val gradient1 = this.colors3D(s1, s2, 255)
        val gradient2 = this.colors3D(s2, s3, 255)
        // Orange goes back to amber, so the palette's end flows into its start.
        val gradient3 = this.colors3D(s3, s0, 255)

        val colorsAll = ArrayList<ArrayList<Int>>()
        colorsAll.addAll(gradient0 + gradient1 + gradient2 + gradient3)
        this.colors = colorsAll
    }

    companion object {
        @JvmStatic fun buildPalette(): Palette {
            return Sunny()
        }
    }
}
