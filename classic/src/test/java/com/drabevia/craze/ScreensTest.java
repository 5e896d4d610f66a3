/*
 * Exercises SettingsActivity and the palette and background pickers the way a user would: tapping
 * preference rows, typing into EditTextPreference dialogs and moving seek bars. It then checks
 * what lands in default shared preferences and on the main drawing. Tests that use the main
 * screen's buttons call start(), which also reveals the hidden action buttons. Pickers are opened
 * with openFor and returned to the main screen with handBack. Settings reach the drawing only
 * after controller.pause().resume().
 */
package com.drabevia.craze;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.drabevia.craze.preferences.BackgroundPickerActivity;
import com.drabevia.craze.preferences.PalettePickerActivity;
import com.drabevia.craze.preferences.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.drabevia.craze.CrazeTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen and the two pickers, each reached from the main screen's buttons. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        idle();
        // The action buttons start hidden, so this toggle must run before any of them is clicked.
        click(main, R.id.fabButtons);
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(main);
    }

    /** Taps the settings row with this key, as a user does. */
    private Preference tap(SettingsActivity settings, int key) {
        // Scans the adapter for a Preference whose key matches the string resource. It clicks a
        // view built for that row, then idles so the preference's dialog or toggle has taken
        // effect.
        ListView list = settings.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Preference && main.getString(key).equals(((Preference) item).getKey())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                idle();
                return (Preference) item;
            }
        }
        // Fails with the key's text when no row has that key.
        throw new AssertionError("no setting " + main.getString(key));
    }

    private void type(SettingsActivity settings, int key, String text) {
        EditTextPreference pref = (EditTextPreference) tap(settings, key);
        // Typing and then pressing OK is what makes the preference store the value, possibly
        // clamped, so the assertions read storage rather than the typed text.
        pref.getEditText().setText(text);
        ((AlertDialog) pref.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void settingsChangesReachTheDrawingOnResume() {
        start();
        click(main, R.id.fabPrefs);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Robolectric does not launch the started activity itself, so the settings screen is built
        // here. The check above only proves that the button asked for it.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();

        ListPreference brushes = (ListPreference) tap(settings, R.string.list_brushes_key);
        ((AlertDialog) brushes.getDialog()).getListView().performItemClick(null, 6, 6);
        idle();
        assertEquals("SQUARES", prefs().getString(main.getString(R.string.list_brushes_key), null));
        assertEquals("Selection: SQUARES", brushes.getSummary().toString());
        type(settings, R.string.brush_rotations_key, "500");
        // A typed 500 is stored as the upper limit of 360.
        assertEquals("360", prefs().getString(main.getString(R.string.brush_rotations_key), null));
        type(settings, R.string.brush_rotations_key, "4");
        type(settings, R.string.brush_size_key, "40");
        CheckBoxPreference symmetry = (CheckBoxPreference) tap(settings, R.string.brush_symmetry_key);
        // After the tap, symmetry reads unchecked, so the stroke below gets no mirrored copies.
        assertFalse(symmetry.isChecked());

        Bitmap bitmap = main.cv.bmpObject.getBitmap();
        controller.pause().resume();
        // View x 310 is bitmap x 385. With four rotations there is a copy at (235, 385), but none
        // at the 45° spot.
        stroke(main.cv, 310, 235, 311, 235);
        assertTrue(drawnNear(bitmap, 235, 385, 25));
        assertFalse(drawnNear(bitmap, 235 + 106, 235 + 106, 10));
        assertFalse(drawnNear(bitmap, 85, 150, 25));
    }

    @Test
    public void settingsClampTypedNumbers() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Expected clamping per field. Rotations r: 1…360, with junk or 1234 becoming 10. Size s:
        // 0 or junk becomes 42, capped at 420. Thickness t: 1…10, junk becomes 1. Transparency a:
        // below 0 becomes 0, 100 or junk becomes 50.
        String[][] cases = {
                // key, typed, stored
                {"r", "0", "1"}, {"r", "abc", "10"}, {"r", "1234", "10"}, {"r", "360", "360"},
                {"s", "0", "42"}, {"s", "421", "420"}, {"s", "5000", "420"}, {"s", "x", "42"},
                {"t", "0", "1"}, {"t", "11", "10"}, {"t", "100", "10"}, {"t", "x", "1"},
                {"a", "-5", "0"}, {"a", "99", "99"}, {"a", "100", "50"}, {"a", "x", "50"},
        };
        for (String[] c : cases) {
            // Any letter other than r, s or t selects transparency.
            int key = c[0].equals("r") ? R.string.brush_rotations_key : c[0].equals("s") ? R.string.brush_size_key
                    : c[0].equals("t") ? R.string.brush_thickness_key : R.string.brush_transparency_key;
            type(settings, key, c[1]);
            // The message, key letter plus typed text, identifies the failing case.
            assertEquals(c[0] + c[1], c[2], prefs().getString(main.getString(key), null));
        }
    }

    @Test
    public void palettePickerStoresTheChoiceAndManualColourIsDrawn() {
        start();
        click(main, R.id.fabPalette);
        PalettePickerActivity picker = openFor(main, PalettePickerActivity.class);
        SeekBar red = picker.findViewById(R.id.rSeek);
        // The colour bars stay hidden until the last spinner entry, MANUAL, is chosen.
        assertEquals(View.GONE, red.getVisibility());
        Spinner spinner = picker.findViewById(R.id.pSpinner);
        spinner.setSelection(spinner.getCount() - 1);
        idle();
        assertEquals("MANUAL", spinner.getSelectedItem());
        assertEquals(View.VISIBLE, red.getVisibility());
        red.setProgress(200);
        ((SeekBar) picker.findViewById(R.id.gSeek)).setProgress(40);
        ((SeekBar) picker.findViewById(R.id.bSeek)).setProgress(10);
        // The preview fill shows the bar colour as soon as the bars move, before Set is pressed.
        assertEquals(Color.rgb(200, 40, 10),
                ((ColorDrawable) picker.findViewById(R.id.pFill).getBackground()).getColor());
        click(picker, R.id.pBtnSet);
        assertEquals("MANUAL", prefs().getString(main.getString(R.string.list_palettes_key), null));
        handBack(main, picker);

        stroke(main.cv, 200, 150, 230, 170);
        Bitmap bitmap = main.cv.bmpObject.getBitmap();
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int pixel = bitmap.getPixel(x, y);
                // Only pixels at least half opaque are compared, each channel within 3 of the
                // chosen colour.
                if (Color.alpha(pixel) >= 127) {
                    assertEquals(200, Color.red(pixel), 3);
                    assertEquals(40, Color.green(pixel), 3);
                    assertEquals(10, Color.blue(pixel), 3);
                }
            }
        }
        // Guards against the loop above passing because nothing was drawn.
        assertTrue(drawnPixels(bitmap) > 0);

        click(main, R.id.fabPalette);
        picker = openFor(main, PalettePickerActivity.class);
        // Reopening the picker restores both MANUAL and the red bar's 200.
        assertEquals("MANUAL", ((Spinner) picker.findViewById(R.id.pSpinner)).getSelectedItem());
        assertEquals(200, ((SeekBar) picker.findViewById(R.id.rSeek)).getProgress());
    }

    @Test
    public void backgroundPickerSetsTheViewsBackground() {
        start();
        click(main, R.id.fabBackground);
        BackgroundPickerActivity picker = openFor(main, BackgroundPickerActivity.class);
        ((SeekBar) picker.findViewById(R.id.rSeek)).setProgress(30);
        ((SeekBar) picker.findViewById(R.id.gSeek)).setProgress(60);
        ((SeekBar) picker.findViewById(R.id.bSeek)).setProgress(90);
        assertEquals(Color.rgb(30, 60, 90),
                ((ColorDrawable) picker.findViewById(R.id.pFill).getBackground()).getColor());
        click(picker, R.id.pBtnSet);
        handBack(main, picker);

        // Draws the whole view rather than bmpObject's bitmap, so the pixel at (5, 5) shows the
        // background colour set by the picker.
        Bitmap shown = Bitmap.createBitmap(main.cv.getWidth(), main.cv.getHeight(), Bitmap.Config.ARGB_8888);
        main.cv.draw(new Canvas(shown));
        assertEquals(Color.rgb(30, 60, 90), shown.getPixel(5, 5));
    }
}
