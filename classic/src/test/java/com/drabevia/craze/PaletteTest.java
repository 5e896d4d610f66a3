/*
 * Builds Palette objects against a running MainActivity and checks the order of colours returned
 * by getPaletteColor. The first RAINBOWS colour is (255, 11, 0) and the next is (255, 21, 0). An
 * unknown name falls back to the same sequence. MANUAL returns the red, green and blue ints stored
 * under the brush string plus "R", "G" and "B".
 */
package com.drabevia.craze;

import android.graphics.Color;
import android.preference.PreferenceManager;

import com.drabevia.craze.visual.Palette;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** The palette's choice by name and its stepping through the chosen colours. */
@RunWith(RobolectricTestRunner.class)
public class PaletteTest {

    @Test
    public void paletteStepsTenEntriesAndFallsBackToRainbows() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Palette palette = new Palette(main, "RAINBOWS");
        assertEquals(Color.rgb(255, 11, 0), palette.getPaletteColor(null));
        assertEquals(Color.rgb(255, 21, 0), palette.getPaletteColor(null));

        // An unknown palette name returns RAINBOWS' first colour.
        Palette unknown = new Palette(main, "NO SUCH PALETTE");
        assertEquals(Color.rgb(255, 11, 0), unknown.getPaletteColor(null));
        assertEquals(Color.rgb(139, 0, 0), new Palette(main, "BLAZE").getPaletteColor(null));

        String brush = main.getString(R.string.brush);
        PreferenceManager.getDefaultSharedPreferences(main).edit()
                .putInt(brush + "R", 1).putInt(brush + "G", 2).putInt(brush + "B", 3).commit();
        palette.choosePalette("MANUAL");
        // MANUAL gives the same stored colour on every call instead of stepping.
        assertEquals(Color.rgb(1, 2, 3), palette.getPaletteColor(null));
        assertEquals(Color.rgb(1, 2, 3), palette.getPaletteColor(null));
    }
}
