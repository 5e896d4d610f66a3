package com.syvofen.craze.Models.Palettes.Ranges

import com.syvofen.craze.Models.Palettes.Palette

class Pastel : Palette() {

    init {
        val s0 = arrayListOf(168, 230, 207) // Greenish With A Bit Of Blue
        val s1 = arrayListOf(220, 237, 193) // Pale Yellow-Green
        val s2 = arrayListOf(255, 211, 182) // More Yellow Than Red
        val s3 = arrayListOf(255, 170, 165) // Redish
        val s4 = arrayListOf(255, 139, 148) // More Dark Red

        // Build gradients between consecutive colors
        val gradient0 = this.colors3D(s0, s1, 255)
        val gradient1 = this.colors3D(s1, s2, 255)
        val gradient2 = this.colors3D(s2, s3, 255)
        val gradient3 = this.colors3D(s3, s4, 255)
        // The closing gradient runs s4 back to s0, so the palette's end flows into its start.
        val gradient4 = this.colors3D(s4, s0, 255)

        val colorsAll = ArrayList<ArrayList<Int>>()
        // The + chain joins the five gradients in order s0→s1 through s4→s0 before one copy into
        // colorsAll.
        colorsAll.addAll(gradient0 + gradient1 + gradient2 + gradient3 + gradient4)
        this.colors = colorsAll
    }

    companion object {
        @JvmStatic fun buildPalette(): Palette {
            return Pastel()
        }
    }
}
