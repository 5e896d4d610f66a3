package com.syvofen.craze.Models.Palettes.Ranges

import com.syvofen.craze.Models.Palettes.Palette

class Sunrise : Palette() {

    init {
        val s0 = arrayListOf(25, 25, 112) // Night blue
        val s1 = arrayListOf(128, 0, 128) // Purple
        val s2 = arrayListOf(255, 105, 180) // Pink
        val s3 = arrayListOf(255, 140, 0) // Orange
        val s4 = arrayListOf(255, 215, 0) // Gold

        val gradient0 = this.colors3D(s0, s1, 255)
        val gradient1 = this.colors3D(s1, s2, 255)
        val gradient2 = this.colors3D(s2, s3, 255)
        val gradient3 = this.colors3D(s3, s4, 255)
        // Gold goes back to the night blue, so the palette's end flows into its start.
        val gradient4 = this.colors3D(s4, s0, 255)

        val colorsAll = ArrayList<ArrayList<Int>>()
        colorsAll.addAll(gradient0 + gradient1 + gradient2 + gradient3 + gradient4)
        this.colors = colorsAll
    }

    companion object {
        @JvmStatic fun buildPalette(): Palette {
            return Sunrise()
        }
    }
}
