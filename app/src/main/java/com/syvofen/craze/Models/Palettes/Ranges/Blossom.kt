/*
 * Chains five fixed reds into a closed loop of 1275 interpolated colors; the last segment heads
 * back to red1, so the list's end blends into its start.
 */
package com.syvofen.craze.Models.Palettes.Ranges

import com.syvofen.craze.Models.Palettes.Palette

class Blossom : Palette() {
    init {
        val red1 = arrayListOf(48, 20, 17)
        val red2 = arrayListOf(173, 34, 57)
        val red3 = arrayListOf(199, 105, 131)
        val red4 = arrayListOf(231, 160, 174)
        val red5 = arrayListOf(248, 211, 228)
        // Each segment starts exactly on its first color and stops short of the next.
        this.colors = this.colors3D(red1, red2, 255)
        this.colors.addAll(this.colors3D(red2, red3, 255))
        this.colors.addAll(this.colors3D(red3, red4, 255))
        this.colors.addAll(this.colors3D(red4, red5, 255))
        this.colors.addAll(this.colors3D(red5, red1, 255))
    }

    companion object
    {
        @JvmStatic
        fun buildPalette(): Palette
        {
            return Blossom()
        }
    }
}
