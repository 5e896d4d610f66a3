/*
 * Turns a stored integer palette choice into a Palette object whose colors list is then walked by
 * getColor. The companion's single function holds one fixed mapping from index to palette class,
 * so the number a caller keeps is the only link to a palette, and renumbering a branch changes
 * which palette every existing index yields. Only the manual choice takes the foreground color;
 * every other branch builds from its class alone.
 */
package com.syvofen.craze.Models.Palettes

import com.syvofen.craze.Models.Palettes.Ranges.Aurora
import com.syvofen.craze.Models.Palettes.Ranges.Beach
import com.syvofen.craze.Models.Palettes.Ranges.Blaze
import com.syvofen.craze.Models.Palettes.Ranges.Blossom
import com.syvofen.craze.Models.Palettes.Ranges.Bluesky
import com.syvofen.craze.Models.Palettes.Ranges.Brazil
import com.syvofen.craze.Models.Palettes.Ranges.CMYK
import com.syvofen.craze.Models.Palettes.Ranges.Colombia
import com.syvofen.craze.Models.Palettes.Ranges.Comfy
import com.syvofen.craze.Models.Palettes.Ranges.Cosmos
import com.syvofen.craze.Models.Palettes.Ranges.Cyber
import com.syvofen.craze.Models.Palettes.Ranges.Dash
import com.syvofen.craze.Models.Palettes.Ranges.Daydream
import com.syvofen.craze.Models.Palettes.Ranges.Floral
import com.syvofen.craze.Models.Palettes.Ranges.Future
import com.syvofen.craze.Models.Palettes.Ranges.Germany
import com.syvofen.craze.Models.Palettes.Ranges.Glacier
import com.syvofen.craze.Models.Palettes.Ranges.Grayscale
import com.syvofen.craze.Models.Palettes.Ranges.Happy
import com.syvofen.craze.Models.Palettes.Ranges.Holiday
import com.syvofen.craze.Models.Palettes.Ranges.Hyperspace
import com.syvofen.craze.Models.Palettes.Ranges.India
import com.syvofen.craze.Models.Palettes.Ranges.Intense
import com.syvofen.craze.Models.Palettes.Ranges.Jupiter
import com.syvofen.craze.Models.Palettes.Ranges.Manual
import com.syvofen.craze.Models.Palettes.Ranges.Mexico
import com.syvofen.craze.Models.Palettes.Ranges.Mint
import com.syvofen.craze.Models.Palettes.Ranges.Mystical
import com.syvofen.craze.Models.Palettes.Ranges.Natural
import com.syvofen.craze.Models.Palettes.Ranges.Neon
import com.syvofen.craze.Models.Palettes.Ranges.Netherlands
import com.syvofen.craze.Models.Palettes.Ranges.Ocean
import com.syvofen.craze.Models.Palettes.Ranges.Pastel
import com.syvofen.craze.Models.Palettes.Ranges.Rainbows
import com.syvofen.craze.Models.Palettes.Ranges.Runner
import com.syvofen.craze.Models.Palettes.Ranges.Sepia
import com.syvofen.craze.Models.Palettes.Ranges.Shiny
import com.syvofen.craze.Models.Palettes.Ranges.Sunny
import com.syvofen.craze.Models.Palettes.Ranges.Sunrise
import com.syvofen.craze.Models.Palettes.Ranges.Sunset
import com.syvofen.craze.Models.Palettes.Ranges.Tropical
import com.syvofen.craze.Models.Palettes.Ranges.Viridis

/**
 * Holds no fields or instances of its own; all work goes through the companion function.
 */
class PaletteGenerator
{
    // Placing buildPalette in the companion lets callers write PaletteGenerator.buildPalette(...)
    // without creating an instance.
    companion object
    {
        // Chooses by exact match on paletteIndex, so negative numbers and anything above 41 land
        // in the else branch, and fgColor is ignored unless paletteIndex is 0. For example,
        // buildPalette(99, someColor) returns the same palette kind as buildPalette(1, someColor).
        fun buildPalette(
            paletteIndex: Int,
            fgColor: Int
        ): Palette
        {
            // Maps a palette index to its palette, unknown indices fall back to Rainbows.
            return when(paletteIndex) {
                // This is the only branch that forwards fgColor.
                0 -> Manual.buildPalette(fgColor)
                // Index 1 and the else branch build the same palette, so the result cannot show
                // whether a caller passed 1 or an out-of-range index.
                1 -> Rainbows.buildPalette()
                2 -> Blaze.buildPalette()
                3 -> Glacier.buildPalette()
                4 -> Ocean.buildPalette()
                5 -> Natural.buildPalette()
                6 -> Bluesky.buildPalette()
                7 -> Grayscale.buildPalette()
                8 -> Sepia.buildPalette()
                9 -> Mystical.buildPalette()
                10 -> Tropical.buildPalette()
                11 -> Aurora.buildPalette()
                12 -> Neon.buildPalette()
                13 -> Brazil.buildPalette()
                14 -> Mexico.buildPalette()
                15 -> Colombia.buildPalette()
                16 -> Germany.buildPalette()
                17 -> Netherlands.buildPalette()
                18 -> India.buildPalette()
                19 -> Sunset.buildPalette()
                20 -> Beach.buildPalette()
                21 -> Future.buildPalette()
                22 -> Sunny.buildPalette()
                23 -> Pastel.buildPalette()
                24 -> Intense.buildPalette()
                25 -> Dash.buildPalette()
                26 -> Runner.buildPalette()
                27 -> Mint.buildPalette()
                28 -> Viridis.buildPalette()
                29 -> Happy.buildPalette()
                30 -> Comfy.buildPalette()
                31 -> Shiny.buildPalette()
                32 -> Cyber.buildPalette()
                33 -> Jupiter.buildPalette()
                34 -> Blossom.buildPalette()
                35 -> Holiday.buildPalette()
                36 -> Sunrise.buildPalette()
                37 -> Floral.buildPalette()
                38 -> CMYK.buildPalette()
                39 -> Daydream.buildPalette()
                40 -> Cosmos.buildPalette()
                // 41 is the highest mapped index; a new palette needs its own branch above else,
                // or its index falls through to Rainbows.
                41 -> Hyperspace.buildPalette()
                else -> Rainbows.buildPalette()
            }
        }
    }
}
