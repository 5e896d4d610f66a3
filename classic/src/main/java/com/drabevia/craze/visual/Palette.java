/*
 * Builds a set of named color cycles once, each an ArrayList of packed colors made with Color.rgb,
 * and hands out successive colors from whichever one is selected. The constructors fill the
 * name-to-list map and then pick a list with choosePalette. getPaletteColor then walks that list
 * ten entries at a time, wrapping at its end. Most generators move red, green and blue one level
 * per entry through six phases, so neighbouring colors differ by one channel step and many cycles
 * end near where they began. The "MANUAL" choice is instead rebuilt from the activity's stored
 * brush color each time it is chosen.
 */
package com.drabevia.craze.visual;

import android.content.SharedPreferences;
import android.graphics.Color;

import com.drabevia.craze.MainActivity;
import com.drabevia.craze.R;
import com.drabevia.craze.preferences.Parameters;

import java.util.ArrayList;
import java.util.HashMap;

public class Palette  {

  /**
   * Filled once by initPalettes; maps an upper-case palette name to its precomputed color list.
   */
  private HashMap<String, ArrayList<Integer> > palettes;
  /**
   * Never null once choosePalette returns, since unknown names fall back to RAINBOWS; it is the
   * very list held in palettes, or a freshly built manual list.
   */
  private ArrayList<Integer> colors; 
  /**
   * Position of the last color returned, kept in 0..colors.size()-1 by getPaletteColor.
   */
  private int colorsIndex;

  /**
   * Read only by generateManualPalette, for the stored brush color and the brush key string.
   */
  private MainActivity mainActivity;

  // palette constructor
  public Palette(MainActivity mainActivity) {
    this.mainActivity = mainActivity;
    // The map must exist before choosePalette looks a name up in it.
    initPalettes();
    // The empty name matches no key and is not "MANUAL", so the default palette is RAINBOWS.
    choosePalette("");
    colorsIndex = 0;
  }

  // palette specific constructor
  public Palette(MainActivity mainActivity, String string) {
    this.mainActivity = mainActivity;
    initPalettes();
    // The name must not be null: palettes.get accepts null, but string.equals in choosePalette
    // would then throw a NullPointerException.
    choosePalette(string);
    colorsIndex = 0;
  }

  void initPalettes() {
    palettes = new HashMap<String, ArrayList<Integer> >();
    palettes.put("RAINBOWS", generateRainbowsPalette());
    palettes.put("BLAZE", generateBlazePalette());
    palettes.put("GLACIER", generateGlacierPalette());
    palettes.put("OCEAN", generateOceanPalette());

    palettes.put("NATURAL", generateNaturalPalette());
    palettes.put("MYSTICAL", generateMysticalPalette());
    palettes.put("SUNSET", generateSunsetPalette());

    palettes.put("BRAZIL", generateBrazilPalette());
    palettes.put("TROPICAL", generateTropicalPalette());
    palettes.put("NEON", generateNeonPalette());
    palettes.put("AURORA", generateAuroraPalette());

    palettes.put("BLUESKY", generateBlueskyPattern());
    palettes.put("BEACH", generateBeachPalette());
    palettes.put("GRAYSCALE", generateGrayscalePalette());
  }
  
  public int getPaletteColor(Parameters parameters) {
    // Steps ten entries per call and wraps, so with RAINBOWS (1530 entries) the first call returns
    // entry 10 and after 153 calls the index is back at 0. The modulo also pulls an index left
    // from a longer palette back into range after choosePalette switches to a shorter one.
    colorsIndex += 10;
    colorsIndex %= colors.size();
    return colors.get(colorsIndex);  
  }
  
  public void choosePalette(String string) {
    colors = null;
    // An unknown name gives null here; "MANUAL" is not a map key, so it is handled by the check
    // below and rebuilt from preferences on every call.
    colors = palettes.get(string);
    if (string.equals("MANUAL"))
      colors = generateManualPalette();
    if (colors == null)
      colors = palettes.get("RAINBOWS");
  }

  private ArrayList<Integer> generateRainbowsPalette() {
    ArrayList<Integer> arrayList = new ArrayList<Integer>();
    // 1530 is six edges of 255 steps around the hue wheel.
    final int PALETTE_SIZE = 1530;
    int r = 255;
    int g = 0;
    int b = 0;
    // The six rules are separate ifs, not else-ifs, so at a corner two can fire in one pass: at i
    // = 254 green rises from 254 to 255 and the next rule at once drops red to 254, so entry 254
    // is (254, 255, 0).
    for (int i = 0; i < PALETTE_SIZE; ++i) {
      if (r == 255 && g != 255 && b == 0) ++g;
      if (r != 0   && g == 255 && b == 0) --r;
      if (r == 0   && g == 255 && b != 255) ++b;
      if (r == 0   && g != 0   && b == 255) --g;
      if (r != 255 && g == 0   && b == 255) ++r;
      if (r == 255 && g == 0   && b != 0) --b;
      arrayList.add(Color.rgb(r, g, b));
    }  
    return arrayList;
  }

  private ArrayList<Integer> generateManualPalette() {
    SharedPreferences preferences = mainActivity.getCraZePreferences();
    String brush = mainActivity.getCraZeResources().getString(R.string.brush);
    // Each channel defaults to 255 when its key is missing, giving white.
    int r = preferences.getInt(brush + "R", 255);
    int g = preferences.getInt(brush + "G", 255);
    int b = preferences.getInt(brush + "B", 255);
    ArrayList<Integer> arrayList = new ArrayList<Integer>();
    // Ten entries match the step of ten in getPaletteColor, so the index always lands on 0 here.
    for (int i = 0; i < 10; i++)
      arrayList.add(Color.rgb(r, g, b));
    return arrayList;
  }

  private ArrayList<Integer> generateBlazePalette() {
    int r = 128;
    int g = 0;
    int b = 0;
    ArrayList<Integer> arrayList = new ArrayList<Integer>();
    // Red climbs 127 steps to 255, green rises 255, blue goes up to 64 and back over 64 steps
    // each, green falls 255, and red returns over 127 steps. So the last entry is (128, 0, 0), one
    // step before the first entry (129, 0, 0), and the cycle wraps smoothly.
    for (int i = 0; i < 892; i++) {
      if (i < 127)
        ++r;
      else if (i < 382)
        ++g;
      else if (i < 446)
        ++b;
      else if (i < 510)
        --b;
      else if (i < 765)
        --g;
      else if (i < 892)
        --r;
      arrayList.add(Color.rgb(r, g, b));
    }
    return arrayList;
  }

  private ArrayList<Integer> generateOceanPalette() {
    int r = 0;
    int g = 0;
    int b = 128;
    ArrayList<Integer> arrayList = new ArrayList<Integer>();
    // Blue climbs 127 steps from 128 to 255, green rises 255, red goes up to 127 and back, then
    // green and blue fall back, ending at (0, 0, 128).
    for (int i = 0; i < 1018; i++) {
      if (i < 127)
        ++b;
      else if (i < 382)
        ++g;
      else if (i < 509)
        ++r;
      else if (i < 636)
        --r;
      else if (i < 891)
        --g;
      else if (i < 1018)
        --b;
      arrayList.add(Color.rgb(r, g, b));
    }
    return arrayList;
  }

  private ArrayList<Integer> generateGlacierPalette() {
    ArrayList<Integer> arrayList = new ArrayList<Integer>();
    final int PALETTE_SIZE = 1530;
    // Each computed color is held for three entries; positions not divisible by 3 copy the entry
    // at the preceding multiple, so entries 4 and 5 repeat entry 3.
    final int COLOR_SEPARATION = 3;
    int r = 0;
    int g = 128;
    int b = 128;
    for (int i = 0; i < PALETTE_SIZE; ++i) {
      if (i % COLOR_SEPARATION != 0) {
        arrayList.add(arrayList.get(i - (i % COLOR_SEPARATION)));
      } else {
        arrayList.add(Color.rgb(r, g, b));
        // In the first 765 entries green and blue rise together from 128 to 255, then red climbs
        // by 2 up to 254. The second half lowers red by 2 to 0, then green and blue by one each.
        if (i < PALETTE_SIZE / 2) {
          if (g < 255 && b < 255) {
            ++g;
            ++b;
          } else if (r < 254) {
            r += 2;
          }
        } else {
          if (r > 1) {
            r -= 2;
          } else if (g > 0 && b > 0) {
            --g;
            --b;
          }
        }
      }
    }
    return arrayList; 
  }

  private ArrayList<Integer> generateNaturalPalette() {
    int r = 0;
    int g = 128;
    int b = 0;
    ArrayList<Integer> arrayList = new ArrayList<Integer>();
    // Green climbs from 128 to 255, blue rises 255, red goes up to 64 and back, then blue and
    // green fall, ending at (0, 128, 0).
    for (int i = 0; i < 892; ++i) {
      if (i < 127)
        ++g;
      else if (i < 382)
        ++b;
      else if (i < 446)
        ++r;
      else if (i < 510)
        --r;
      else if (i < 765)
        --b;
      else if (i < 892)
        --g;
      arrayList.add(Color.rgb(r, g, b));
    }
    return arrayList;
  }

  private ArrayList<Integer> generateBlueskyPattern() {
    int r = 0;
    int g = 128;
    int b = 128;
    ArrayList<Integer> arrayList = new ArrayList<Integer>();
    // Green and blue each take 127 steps from 128 to 255 and back, while red moves by 2 over 126
    // steps each way, peaking at 252. The 760 entries end at (0, 128, 128).
    for (int i = 0; i < 760; ++i) {
      if (i < 127)
        ++b;  
      else if (i < 254)
        ++g;
      else if (i < 380)
        r += 2;
      else if (i < 506)
        r -= 2;
      else if (i < 633)
        --g;
      else if (i < 760)
        --b;
      arrayList.add(Color.rgb(r, g, b));
    }    
    return arrayList;
  }

  private ArrayList<Integer> generateGrayscalePalette() {
    int r = 128;
    int g = 128;
    int b = 128;
    ArrayList<Integer> arrayList = new ArrayList<Integer>();
    // All three channels move together, giving grays: up to 255, down 64 steps to 191, back to
    // 255, down to 0, then up 127 steps to 127.
    for (int i = 0; i < 637; i++) {
      if (i < 127) {
        ++r;
        ++g;
        ++b;
      } else if (i < 191) {
        --r;
        --g;
        --b;
      } else if (i < 255) {
        ++r;
        ++g;
        ++b;
      } else if (i < 510) {
        --r;
        --g;
        --b;
      } else if (i < 637) {
        ++r;
        ++g;
        ++b;
      } 
      arrayList.add(Color.rgb(r, g, b));
    }
    return arrayList;
  }

  private ArrayList<Integer> generateMysticalPalette() {
    int r = 255;
    int g = 0;
    int b = 0;
    ArrayList<Integer> arrayList = new ArrayList<Integer>();
    // Six phases of 255 steps each move one channel fully, from (255, 0, 0) through (255, 0, 255),
    // (0, 0, 255) and (0, 255, 255). The last three phases undo the first three in reverse, ending
    // back at (255, 0, 0). The five generators below use the same mirrored pattern with other
    // start colors and channel orders.
    for (int i = 0; i < 1530; i++) {
      if (i < 255) {
        ++b;
      } else if (i < 510) {
        --r;
      } else if (i < 765) {
        ++g;
      } else if (i < 1020) {
        --g;
      } else if (i < 1275) {
        ++r;
      } else if (i < 1530) {
        --b;
      } 
      arrayList.add(Color.rgb(r, g, b));
    }
    return arrayList;
  }

  private ArrayList<Integer> generateTropicalPalette() {
    int r = 255;
    int g = 0;
    int b = 0;
    ArrayList<Integer> arrayList = new ArrayList<Integer>();
    // Goes from red through yellow and green to cyan, then retraces that path back to red.
    for (int i = 0; i < 1530; i++) {
      if (i < 255) {
        ++g;
      } else if (i < 510) {
        --r;
      } else if (i < 765) {
        ++b;
      } else if (i < 1020) {
        --b;
      } else if (i < 1275) {
        ++r;
      } else if (i < 1530) {
        --g;
      } 
      arrayList.add(Color.rgb(r, g, b));
    }
    return arrayList;
  }

  private ArrayList<Integer> generateAuroraPalette() {
    int r = 0;
    int g = 255;
    int b = 0;
    ArrayList<Integer> arrayList = new ArrayList<Integer>();
    // Goes from green through cyan and blue to magenta, then retraces that path back to green.
    for (int i = 0; i < 1530; i++) {
      if (i < 255) {
        ++b;
      } else if (i < 510) {
        --g;
      } else if (i < 765) {
        ++r;
      } else if (i < 1020) {
        --r;
      } else if (i < 1275) {
        ++g;
      } else if (i < 1530) {
        --b;
      } 
      arrayList.add(Color.rgb(r, g, b));
    }
    return arrayList;
  }

  private ArrayList<Integer> generateNeonPalette() {
    int r = 0;
    int g = 255;
    int b = 0;
    ArrayList<Integer> arrayList = new ArrayList<Integer>();
    // Goes from green through yellow and red to magenta, then retraces that path back to green.
    for (int i = 0; i < 1530; i++) {
      if (i < 255) {
        ++r;
      } else if (i < 510) {
        --g;
      } else if (i < 765) {
        ++b;
      } else if (i < 1020) {
        --b;
      } else if (i < 1275) {
        ++g;
      } else if (i < 1530) {
        --r;
      } 
      arrayList.add(Color.rgb(r, g, b));
    }
    return arrayList;
  }

  private ArrayList<Integer> generateBrazilPalette() {
    int r = 0;
    int g = 0;
    int b = 255;
    ArrayList<Integer> arrayList = new ArrayList<Integer>();
    // Goes from blue through cyan and green to yellow, then retraces that path back to blue.
    for (int i = 0; i < 1530; i++) {
      if (i < 255) {
        ++g;
      } else if (i < 510) {
        --b;
      } else if (i < 765) {
        ++r;
      } else if (i < 1020) {
        --r;
      } else if (i < 1275) {
        ++b;
      } else if (i < 1530) {
        --g;
      } 
      arrayList.add(Color.rgb(r, g, b));
    }
    return arrayList;
  }

  private ArrayList<Integer> generateSunsetPalette() {
    int r = 0;
    int g = 0;
    int b = 255;
    ArrayList<Integer> arrayList = new ArrayList<Integer>();
    // Goes from blue through magenta and red to yellow, then retraces that path back to blue.
    for (int i = 0; i < 1530; i++) {
      if (i < 255) {
        ++r;
      } else if (i < 510) {
        --b;
      } else if (i < 765) {
        ++g;
      } else if (i < 1020) {
        --g;
      } else if (i < 1275) {
        ++b;
      } else if (i < 1530) {
        --r;
      } 
      arrayList.add(Color.rgb(r, g, b));
    }
    return arrayList;
  }

  private ArrayList<Integer> generateBeachPalette() {
    int r = 255;
    int g = 128;
    int b = 0;
    ArrayList<Integer> arrayList = new ArrayList<Integer>();
    for (int i = 0; i < 1020; i++) {
      // Red falls 255 steps to 0 while green rises only on odd i, 127 times, to 255. The last
      // phase raises red and lowers blue over 255 steps while green drops on 128 odd values of i,
      // ending at (255, 127, 0).
      if (i < 255) {
        if (i % 2 == 1) ++g;
        --r;
      } else if (i < 510) {
        ++b;
        --g;
      } else if (i < 765) {
        ++g;
      } else if (i < 1020) {
        --b;
        ++r;
        if (i % 2 == 1) --g;
      } 
      arrayList.add(Color.rgb(r, g, b));
    }
    return arrayList;
  }

  /* unused */

  private ArrayList<Integer> generateInterestingGreenYellowPalette() {
    ArrayList<Integer> arrayList = new ArrayList<Integer>();
    final int PALETTE_SIZE = 1530;
    final int COLOR_SEPARATION = 3;
    int r = 0;
    int g = 128;
    int b = 128;
    // Uses the same three-entry hold as the glacier palette. Red rises by 2 and green by 1
    // together until red is 254 and green is 255 after 127 steps. In the second half both fall
    // while red is at least 2 and green at least 1.
    for (int i = 0; i < PALETTE_SIZE; ++i) {
      if (i % COLOR_SEPARATION != 0) {
        arrayList.add(arrayList.get(i - (i % COLOR_SEPARATION)));
      } else {
        arrayList.add(Color.rgb(r, g, b));
        if (i < PALETTE_SIZE / 2) {
          if (r < 254 && g < 255) {
            r += 2;
            ++g;
          }
        } else {
          if (r >= 2 && g >= 1) {
            r -= 2;
            --g;
          } 
        }
      }
    }
    return arrayList; 
  }

  private ArrayList<Integer> generateForest2Palette() {
    ArrayList<Integer> arrayList = new ArrayList<Integer>();
    final int PALETTE_SIZE = 1530;
    final int COLOR_SEPARATION = 3;
    int r = 0;
    int g = 128;
    int b = 128;
    // Uses the same three-entry hold; the first half raises red by 2 and green by 1 until green
    // reaches 255, at which point red is 254.
    for (int i = 0; i < PALETTE_SIZE; ++i) {
      if (i % COLOR_SEPARATION != 0) {
        arrayList.add(arrayList.get(i - (i % COLOR_SEPARATION)));
      } else {
        arrayList.add(Color.rgb(r, g, b));
        if (i < PALETTE_SIZE / 2) {
          if (r < 255 && g < 255) {
            r += 2;
            ++g;
          }
        } else {
          if (r >= 0 && g >= 0) {
            r -= 2;
            --g;
          }
        }
      }
    }
    return arrayList; 
  }

  private ArrayList<Integer> generateForestPalette() {
    ArrayList<Integer> arrayList = new ArrayList<Integer>();
    final int PALETTE_SIZE = 1530;
    final int COLOR_SEPARATION = 3;
    int r = 0;
    int g = 128;
    int b = 128;
    // Uses the same three-entry hold; the first half raises red and green by one each, so green
    // reaches 255 after 127 steps with red at 127.
    for (int i = 0; i < PALETTE_SIZE; ++i) {
      if (i % COLOR_SEPARATION != 0) {
        arrayList.add(arrayList.get(i - (i % COLOR_SEPARATION)));
      } else {
        arrayList.add(Color.rgb(r, g, b));
        if (i < PALETTE_SIZE / 2) {
          if (r < 255 && g < 255) {
            ++r;
            ++g;
          }
        } else {
          if (r >= 0 && g >= 0) {
            --r;
            --g;
          } 
        }
      }
    }
    return arrayList; 
  }

  private ArrayList<Integer> generateStrangePalette() {
    ArrayList<Integer> arrayList = new ArrayList<Integer>();
    // The phase ends come from integer division of 1022: 1022 * 3 / 8 = 383, 1022 * 4 / 8 = 511
    // and 1022 * 7 / 8 = 894.
    final int PALETTE_SIZE = 1022;
    int r = 128;
    int g = 000;
    int b = 255;
    for (int i = 0; i < PALETTE_SIZE; ++i) {
      if (i < 128)
        ++r;
      else if (i < PALETTE_SIZE * 3 / 8)
        ++g;
      else if (i < PALETTE_SIZE * 4 / 8)
        ++b;
      else if (i < 639)
        --b;
      else if (i < PALETTE_SIZE * 7 / 8)
        --g;
      else if (i < PALETTE_SIZE * 8 / 8)
        --r;
      // Channels are passed as (b, g, r), so the variable named r sets blue and b sets red.
      arrayList.add(Color.rgb(b, g, r));   
    }
    return arrayList; 
  }

  private ArrayList<Integer> generateHomelyPalette() {
    int r = 0;
    int g = 128;
    int b = 255;
    ArrayList<Integer> arrayList = new ArrayList<Integer>();
    // The phases last 128, 255, 255, 255, 255 and 128 steps.
    for (int i = 0; i < 1276; i++) {
      if (i < 128)
        ++g;
      else if (i < 383)
        --b;
      else if (i < 638)
        ++r;
      else if (i < 893)
        --r;
      else if (i < 1148)
        --b;
      else if (i < 1276)
        --g;
      arrayList.add(Color.rgb(r, g, b));
    }
    return arrayList;
  }
}
