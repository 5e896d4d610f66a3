/*
 * Turns the current preferences into the brush object for a touch point. When centerTouch is on,
 * buildBrush first replaces params.center with a copy of the pointer. It then dispatches on
 * params.brushIndex to one shape builder, passing the same params and pointer through. Because
 * params is changed before the dispatch, the chosen builder and any later grid alignment that
 * reads params.center see the new center. Indices 0 through 32 each map to one shape, and every
 * other value, including negatives, falls back to Lines, the same builder as index 0.
 */
package com.syvofen.craze.Models.Brushes

import com.syvofen.craze.Models.Brushes.Shapes.Arrowhead
import com.syvofen.craze.Models.Brushes.Shapes.Chain
import com.syvofen.craze.Models.Brushes.Shapes.Circle
import com.syvofen.craze.Models.Brushes.Shapes.Comet
import com.syvofen.craze.Models.Brushes.Shapes.Cross
import com.syvofen.craze.Models.Brushes.Shapes.Diamond
import com.syvofen.craze.Models.Brushes.Shapes.EightStar
import com.syvofen.craze.Models.Brushes.Shapes.Flower
import com.syvofen.craze.Models.Brushes.Shapes.Force
import com.syvofen.craze.Models.Brushes.Shapes.FourSides
import com.syvofen.craze.Models.Brushes.Shapes.FourStar
import com.syvofen.craze.Models.Brushes.Shapes.Hexagon
import com.syvofen.craze.Models.Brushes.Shapes.Horizontal
import com.syvofen.craze.Models.Brushes.Shapes.Hourglass
import com.syvofen.craze.Models.Brushes.Shapes.Insignia
import com.syvofen.craze.Models.Brushes.Shapes.Lightning
import com.syvofen.craze.Models.Brushes.Shapes.Lines
import com.syvofen.craze.Models.Brushes.Shapes.Moon
import com.syvofen.craze.Models.Brushes.Shapes.Pinwheel
import com.syvofen.craze.Models.Brushes.Shapes.Present
import com.syvofen.craze.Models.Brushes.Shapes.Radiant
import com.syvofen.craze.Models.Brushes.Shapes.Saw
import com.syvofen.craze.Models.Brushes.Shapes.Seal
import com.syvofen.craze.Models.Brushes.Shapes.SixStar
import com.syvofen.craze.Models.Brushes.Shapes.Snowflake
import com.syvofen.craze.Models.Brushes.Shapes.Square
import com.syvofen.craze.Models.Brushes.Shapes.Tangent
import com.syvofen.craze.Models.Brushes.Shapes.Tiles
import com.syvofen.craze.Models.Brushes.Shapes.Triangle
import com.syvofen.craze.Models.Brushes.Shapes.Vertical
import com.syvofen.craze.Models.Brushes.Shapes.Window
import com.syvofen.craze.Models.Brushes.Shapes.XXXXXXX
import com.syvofen.craze.Models.Brushes.Shapes.ZZZZZZZ
import com.syvofen.craze.Models.Preferences.Parameters

/**
 * Holds no state and serves only to host the static factory in its companion object.
 */
class BrushGenerator {
    companion object {
        /**
         * Lets Java code call BrushGenerator.buildBrush directly instead of going through
         * Companion.
         */
        @JvmStatic
        fun buildBrush(params: Parameters, pointer: Point): Brush {
            // Should the coordinates or center related to the drawings be moved?
            if (params.centerTouch) {
                // Set this point as the center.
                params.center = pointer.copy()
            }
            // What index of brush we are building.
            return when (params.brushIndex) {
                // The branch order is not numeric, but each constant appears once, so only the
                // value of brushIndex decides the shape; for example, brushIndex 7 always returns
                // the result of Diamond.buildBrush.
                2 -> Vertical.buildBrush(params, pointer)
                3 -> Horizontal.buildBrush(params, pointer)
                4 -> Cross.buildBrush(params, pointer)
                5 -> Triangle.buildBrush(params, pointer)
                6 -> Square.buildBrush(params, pointer)
                7 -> Diamond.buildBrush(params, pointer)
                8 -> Hexagon.buildBrush(params, pointer)
                9 -> Snowflake.buildBrush(params, pointer)
                10 -> Flower.buildBrush(params, pointer)
                11 -> Moon.buildBrush(params, pointer)
                12 -> Circle.buildBrush(params, pointer)
                // Index 0 sits here among the others and gives the same builder as the else branch
                // below.
                0 -> Lines.buildBrush(params, pointer)
                13 -> Chain.buildBrush(params, pointer)
                1 -> Radiant.buildBrush(params, pointer)
                14 -> Insignia.buildBrush(params, pointer)
                15 -> FourStar.buildBrush(params, pointer)
                16 -> SixStar.buildBrush(params, pointer)
                17 -> EightStar.buildBrush(params, pointer)
                18 -> Lightning.buildBrush(params, pointer)
                19 -> Tangent.buildBrush(params, pointer)
                20 -> Hourglass.buildBrush(params, pointer)
                21 -> Pinwheel.buildBrush(params, pointer)
                22 -> Tiles.buildBrush(params, pointer)
                23 -> Saw.buildBrush(params, pointer)
                24 -> Seal.buildBrush(params, pointer)
                25 -> Present.buildBrush(params, pointer)
                26 -> Arrowhead.buildBrush(params, pointer)
                27 -> Force.buildBrush(params, pointer)
                28 -> Window.buildBrush(params, pointer)
                // Builders are picked by index alone, so renumbering any entry changes which shape
                // an existing brushIndex value produces.
                29 -> XXXXXXX.buildBrush(params, pointer)
                30 -> ZZZZZZZ.buildBrush(params, pointer)
                31 -> Comet.buildBrush(params, pointer)
                // 32 is the highest handled index; values such as 33 or -1 reach the else branch
                // and get Lines, just as 0 does.
                32 -> FourSides.buildBrush(params, pointer)
                else -> Lines.buildBrush(params, pointer)
            }
        }
    }
}
