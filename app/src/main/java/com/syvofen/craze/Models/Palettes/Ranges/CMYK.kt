/*
 * Interpolates white, cyan, magenta, yellow and toward black in four 255-step segments, then
 * appends the reverse, so the 2040-entry list climbs back to white.
 */
package com.syvofen.craze.Models.Palettes.Ranges

import com.syvofen.craze.Models.Palettes.Palette

class CMYK : Palette() {
    init {
        val white = arrayListOf(255, 255, 255)
        val cyan = arrayListOf(0, 255, 255)
        val magenta = arrayListOf(255, 0, 255)
        val yellow = arrayListOf(255, 255, 0)
        val black = arrayListOf(0, 0, 0)
        val gradient = this.colors3D(white, cyan, 255)
        gradient.addAll(this.colors3D(cyan, magenta, 255))
        gradient.addAll(this.colors3D(magenta, yellow, 255))
        // Black itself is never added: the last step is (1,1,0), which the reversed half repeats
        // at once.
        gradient.addAll(this.colors3D(yellow, black, 255))
        val fullGradient: ArrayList<ArrayList<Int>> = arrayListOf()
        fullGradient.addAll(gradient)
        gradient.reversed().forEach {
            fullGradient.add(arrayListOf(it[0], it[1], it[2]))
        }
        this.colors = fullGradient
    }

    companion object
    {
        @JvmStatic
        fun buildPalette(): Palette
        {
            return CMYK()
        }
    }
}
