/*
 * Drives MainActivity under Robolectric through touch strokes, its floating buttons and the menu
 * screen, then checks the drawn bitmap, the dialogs and the intents it starts. Each test begins
 * with start(), which builds the activity and keeps its controller for later lifecycle steps.
 * Settings are written to default shared preferences, and the activity only applies them after
 * controller.pause().resume(). drawAt turns bitmap coordinates into view coordinates, and the
 * CrazeTestSupport helpers do the touching and pixel checks. Menu choices go through menu(), which
 * opens AppMenuActivity, taps one button and returns to the main screen.
 */
package com.drabevia.craze;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.drabevia.craze.visual.CraZeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;

import static com.drabevia.craze.CrazeTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen, its floating buttons, the menu screen's choices, sharing and the first run.
 * The view is 320 x 470 and its bitmap 470 x 470, so bitmap x is view x + 75 and the centre is
 * (235, 235).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The six action buttons that the fabButtons toggle hides and shows together. The tests loop
     * over them to check visibility.
     */
    private static final int[] ACTIONS = {R.id.fabPrefs, R.id.fabMenu, R.id.fabUndo, R.id.fabRedo,
            R.id.fabPalette, R.id.fabBackground};

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Runs idle() straight after setup so that later checks see the screen after work queued
        // during startup, such as the welcome dialog.
        idle();
        return main;
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Stores settings as the settings screen does, then brings the main screen back to the front. */
    private void settings(String brush, String rotations, boolean symmetry) {
        // Brush size is always "40", which is what the 25-pixel radius in the drawnNear checks
        // relies on. commit() writes synchronously, so the values are stored before the resume
        // below.
        prefs().edit().putString(main.getString(R.string.list_brushes_key), brush)
                .putString(main.getString(R.string.brush_rotations_key), rotations)
                .putString(main.getString(R.string.brush_size_key), "40")
                .putBoolean(main.getString(R.string.brush_symmetry_key), symmetry).commit();
        // Pausing and resuming is the step that makes the activity read the new values. Without
        // it, strokes keep the old brush.
        controller.pause().resume();
    }

    private Bitmap bitmap() {
        return main.cv.bmpObject.getBitmap();
    }

    /** Draws at bitmap point (x, y) with a short stroke. */
    private void drawAt(float x, float y) {
        // Subtracts 75 to go from bitmap x to view x. For example, drawAt(385, 235) strokes from
        // view (310, 235) to (311, 235).
        stroke(main.cv, x - 75, y, x - 75 + 1, y);
    }

    private String latestMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private void menu(int button) {
        click(main, R.id.fabMenu);
        AppMenuActivity menu = openFor(main, AppMenuActivity.class);
        click(menu, button);
        // Every menu button must close the menu screen before handBack returns to the main screen,
        // where the follow-up dialogs appear.
        assertTrue(menu.isFinishing());
        handBack(main, menu);
    }

    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void startShowsWelcomeWithHiddenButtonsThatTheToggleShows() {
        start();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(latestMessage().startsWith("Thanks for using the app!"));
        assertTrue(main.cv.isShown());
        FloatingActionButton toggle = main.findViewById(R.id.fabButtons);
        assertEquals(View.VISIBLE, toggle.getVisibility());
        int[] icons = {R.drawable.ic_details_white_48dp, R.drawable.ic_change_history_white_48dp};
        // Round 0 expects the buttons GONE with the change_history icon, round 1 VISIBLE with the
        // details icon, and round 2 GONE again. This proves that the toggle works both ways.
        for (int round = 0; round < 3; round++) {
            int shown = round % 2 == 1 ? View.VISIBLE : View.GONE;
            for (int id : ACTIONS) {
                assertEquals(shown, main.findViewById(id).getVisibility());
            }
            // Compares constant states rather than drawables, because the two calls can return
            // different drawable objects built from the same resource.
            assertSame(ContextCompat.getDrawable(main, icons[round % 2 == 1 ? 0 : 1]).getConstantState(),
                    toggle.getDrawable().getConstantState());
            click(main, R.id.fabButtons);
        }
    }

    @Test
    public void strokesRepeatAroundTheCentreAndMirrorWithSymmetry() {
        start();
        // Four rotations about the centre (235, 235). A stroke 150 to the right repeats every 90°,
        // at (385,235), (235,385), (85,235) and (235,85).
        settings("SQUARES", "4", false);
        drawAt(385, 235);
        assertTrue(drawnNear(bitmap(), 385, 235, 25));
        assertTrue(drawnNear(bitmap(), 235, 385, 25));
        assertTrue(drawnNear(bitmap(), 85, 235, 25));
        assertTrue(drawnNear(bitmap(), 235, 85, 25));
        // The 45° spot (235+106, 235+106), where 106 is about 150/√2, must stay blank, so there
        // are exactly four copies and not eight.
        assertFalse(drawnNear(bitmap(), 235 + 106, 235 + 106, 10));

        main.cv.clear();
        // With one rotation and symmetry, (335, 150) mirrors across x = 235 to 235 − (335 − 235) =
        // 135.
        settings("SQUARES", "1", true);
        drawAt(335, 150);
        assertTrue(drawnNear(bitmap(), 135, 150, 25));
        main.cv.clear();
        // The same stroke without symmetry leaves the mirror spot at (135, 150) empty.
        settings("SQUARES", "1", false);
        drawAt(335, 150);
        assertTrue(drawnNear(bitmap(), 335, 150, 25));
        assertFalse(drawnNear(bitmap(), 135, 150, 25));
    }

    @Test
    public void turningThePhoneKeepsTheActivityTheDrawingAndTheShownButtons() {
        start();
        drawAt(300, 200);
        // Takes a frozen copy, because bitmap() returns the live drawing that later steps change.
        Bitmap drawn = bitmap().copy(Bitmap.Config.ARGB_8888, false);
        click(main, R.id.fabButtons);
        for (String turn : new String[] {"+land", "+port"}) {
            RuntimeEnvironment.setQualifiers(turn);
            controller.configurationChange();
            idle();
            // The same instance after each turn shows that the activity was not recreated by the
            // configuration change.
            assertSame(main, controller.get());
            assertTrue(drawn.sameAs(bitmap()));
            for (int id : ACTIONS) {
                assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
            }
        }
    }

    @Test
    public void undoAndRedoButtonsStepThroughTheDrawing() {
        start();
        drawAt(300, 200);
        Bitmap drawn = bitmap().copy(Bitmap.Config.ARGB_8888, false);
        assertTrue(drawnPixels(drawn) > 0);
        click(main, R.id.fabButtons);
        click(main, R.id.fabUndo);
        // The single stroke is the only history step, so one undo leaves no drawn pixels, and redo
        // restores it pixel for pixel.
        assertEquals(0, drawnPixels(bitmap()));
        click(main, R.id.fabRedo);
        assertTrue(drawn.sameAs(bitmap()));
    }

    @Test
    public void undoKeepsFourSnapshotsAndANewStrokeDropsRedo() {
        start();
        settings("SQUARES", "1", false);
        // Six one-rotation strokes down the centre line at y = 60, 120, …, 360.
        for (int i = 0; i < 6; i++) {
            drawAt(235, 60 + 60 * i);
        }
        for (int i = 0; i < 6; i++) {
            main.cv.undo();
        }
        // Six undos remove only the four newest strokes (360, 300, 240, 180). Strokes at 60 and
        // 120 survive because the history holds four snapshots.
        assertTrue(drawnNear(bitmap(), 235, 120, 25));
        assertFalse(drawnNear(bitmap(), 235, 180, 25));

        main.cv.redo();
        assertTrue(drawnNear(bitmap(), 235, 180, 25));
        // A fresh stroke after a redo discards the remaining redo step, so the next redo leaves
        // the stroke at y = 240 undrawn.
        drawAt(400, 400);
        main.cv.redo();
        assertFalse(drawnNear(bitmap(), 235, 240, 25));
    }

    @Test
    public void menuNewAsksThenClears() {
        start();
        drawAt(300, 200);
        click(main, R.id.fabButtons);
        menu(R.id.btnNewImg);
        assertTrue(latestMessage().contains("new image"));
        // The drawing is still there while the dialog waits, and only the positive button clears
        // it.
        assertTrue(drawnPixels(bitmap()) > 0);
        confirm();
        assertEquals(0, drawnPixels(bitmap()));
    }

    @Test
    public void menuSaveWritesThePngAndYesSharesIt() throws Exception {
        start();
        drawAt(300, 200);
        click(main, R.id.fabButtons);
        menu(R.id.btnSaveImg);
        // Saving creates exactly one PNG in a CraZe folder under external storage.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "CraZe").listFiles();
        assertEquals(1, saved.length);
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(470, png.getWidth());
        // Unpainted corner pixels come out opaque black in the file, while the stroked point (300,
        // 200) does not.
        assertEquals(0xFF000000, png.getPixel(5, 5));
        assertNotEquals(0xFF000000, png.getPixel(300, 200));
        assertTrue(latestMessage().contains("share"));

        confirm();
        // Answering yes starts a chooser that wraps an ACTION_SEND carrying a content: Uri.
        // Reading that Uri yields the same image as the saved file.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        try (InputStream in = main.getContentResolver().openInputStream(stream)) {
            assertTrue(png.sameAs(BitmapFactory.decodeStream(in)));
        }
    }

    @Test
    public void failedSaveAsksForPermissionAndLeavesNothingToShare() throws Exception {
        start();
        File folder = new File(Environment.getExternalStorageDirectory(), "CraZe");
        folder.getParentFile().mkdirs();
        // A plain file named CraZe takes the folder's place, so the save cannot write into it.
        assertTrue(folder.createNewFile());
        click(main, R.id.fabButtons);
        menu(R.id.btnSaveImg);
        assertTrue(latestMessage().contains("write permission"));
        confirm();
        // Confirming the failure dialog requests exactly two permissions.
        assertTrue(shadowOf(main).getLastRequestedPermission().requestedPermissions.length == 2);
        // Clears earlier starts so that the null check sees only what shareImage itself launches.
        // Since nothing was saved, it starts nothing.
        shadowOf(main).clearNextStartedActivities();
        main.shareImage();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void menuAboutDefaultAndLastButtonShowTheirDialogs() {
        start();
        click(main, R.id.fabButtons);
        menu(R.id.btnAbout);
        assertTrue(latestMessage().startsWith("Hello Universe!"));

        String rotations = main.getString(R.string.brush_rotations_key);
        // Sets rotations to 3 so the Default button's reset to "10" is visible.
        prefs().edit().putString(rotations, "3").commit();
        menu(R.id.btnDefault);
        assertTrue(latestMessage().contains("reset parameters"));
        confirm();
        assertEquals("10", prefs().getString(rotations, null));

        menu(R.id.btnCraZe);
        assertTrue(latestMessage().contains("coming soon"));
    }

    @Test
    public void firstRunOfANewVersionClearsOldSettingsOnly() {
        String version = RuntimeEnvironment.getApplication().getString(R.string.stored_version);
        String rotations = RuntimeEnvironment.getApplication().getString(R.string.brush_rotations_key);
        // An older stored version "9", a changed rotations value, and an unrelated key are set
        // before the first start.
        prefs().edit().putString(version, "9").putString(rotations, "3").putInt("stale", 1).commit();
        start();
        // The new version is recorded, rotations return to "10", and the unrelated key is removed.
        assertEquals("10", prefs().getString(version, null));
        assertEquals("10", prefs().getString(rotations, null));
        assertFalse(prefs().contains("stale"));

        // A second start with the current version already stored keeps the user's "3".
        prefs().edit().putString(rotations, "3").commit();
        controller.pause().stop().destroy();
        start();
        assertEquals("3", prefs().getString(rotations, null));
    }

    @Test
    public void centreOnPressRotatesAroundTheTouch() {
        start();
        // Two rotations repeat a stroke at 180° about the centre, so (335, 235) is copied to (135,
        // 235).
        settings("SQUARES", "2", false);
        drawAt(335, 235);
        assertTrue(drawnNear(bitmap(), 135, 235, 25));
        main.cv.clear();
        // With centre-on-press, rotation is about the touch point itself, so the copy lands on the
        // stroke and (135, 235) stays empty.
        prefs().edit().putBoolean(main.getString(R.string.canvas_center_press_key), true).commit();
        controller.pause().resume();
        drawAt(335, 235);
        assertTrue(drawnNear(bitmap(), 335, 235, 25));
        assertFalse(drawnNear(bitmap(), 135, 235, 25));
    }

    @Test
    public void fadingDimsEarlierStrokes() {
        start();
        settings("SQUARES", "1", false);
        prefs().edit().putBoolean(main.getString(R.string.canvas_fading_key), true).commit();
        controller.pause().resume();
        drawAt(300, 200);
        // The unsigned shift by 24 keeps only the alpha byte. Point (280, 200) lies inside the
        // 40-wide square drawn at (300, 200).
        int before = bitmap().getPixel(280, 200) >>> 24;
        assertTrue(before > 0);
        // A later stroke far away, at bitmap (125…155, 400), must lower that earlier pixel's
        // alpha.
        stroke(main.cv, 50, 400, 60, 400, 70, 400, 80, 400);
        assertTrue((bitmap().getPixel(280, 200) >>> 24) < before);
    }

    @Test
    public void everyBrushNameDraws() {
        start();
        for (String brush : main.getResources().getStringArray(R.array.brushes_array)) {
            main.cv.clear();
            settings(brush, "3", true);
            stroke(main.cv, 200, 150, 230, 170, 260, 200);
            // Passing the brush name as the assertion message identifies which entry of
            // brushes_array drew nothing.
            assertTrue(brush, drawnPixels(bitmap()) > 0);
        }
    }

    @Test
    public void alignToGridSnapsNearbyTouchesToOneShape() {
        start();
        settings("TRIANGLES", "1", false);
        prefs().edit().putBoolean(main.getString(R.string.brush_grid_align_key), true).commit();
        controller.pause().resume();
        // With grid alignment, touches 3 and 2 pixels apart give the same triangle, while a touch
        // 40 pixels to the right gives a different one.
        drawAt(300, 200);
        Bitmap first = bitmap().copy(Bitmap.Config.ARGB_8888, false);
        main.cv.clear();
        drawAt(303, 202);
        assertTrue(sameShape(first, bitmap()));
        main.cv.clear();
        drawAt(340, 200);
        assertFalse(sameShape(first, bitmap()));
    }
}
