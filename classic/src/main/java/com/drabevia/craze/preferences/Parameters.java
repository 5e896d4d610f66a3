/*
 * Holds the brush and canvas settings in memory, loaded from SharedPreferences under keys whose
 * names come from string resources. The main constructor looks up the resources, the preferences
 * and a new Palette before calling updateParameters, which reads every key with a default, turns
 * the transparency percent into an alpha value and stores the results in the fields and the
 * palette. resetParameters writes the default values back into the preferences, moves the center
 * to the middle of the canvas bitmap and then reloads through updateParameters. copy builds a
 * snapshot with no resources or preferences; the two update methods fetch those through
 * mainActivity the first time they need them.
 */
package com.drabevia.craze.preferences;

import android.content.SharedPreferences;
import android.content.res.Resources;

import com.drabevia.craze.MainActivity;
import com.drabevia.craze.R;
import com.drabevia.craze.brushes.Point;
import com.drabevia.craze.visual.Palette;

/**
 * Data model to keep brush values in memory.
 */
public class Parameters {
	/** Reference to the main activity. */
	private MainActivity mainActivity;
	/**
	 * Source of the preference key names; null on instances made by the no-arg constructor until
	 * one of the update methods fetches it from mainActivity.
	 */
	private Resources res;
	/** User preferences. */
	private SharedPreferences prefs;

	/** Symmetry value. */
	private boolean prefSymmetry;
	/** Display center value. */
	private boolean prefDisplayCenter;
	/** Shining brush value. */
	private boolean prefShiningBrush;
	/** Fill brush value. */
	private boolean prefFillBrush;
	/** Connect vertices value. */
	private boolean prefConnectVertices;
	/** Variable size value. */
	private boolean prefVariableSize;
	/** Spinning brush value. */
	private boolean prefSpinningBrush;
	/** Align grid value. */
	private boolean prefAlignGrid;
	/** Fading canvas value. */
	private boolean prefFadingCanvas;
	/** Center press mode value. */
	private boolean prefCenterPress;

	/** Rotations. */
	private int prefRotations;
	/** Transparency. */
	private int prefTransparency;
	/** Brush size. */
	private int prefBrushSize;
	/** Thickness. */
	private int prefThickness;

	/** Center X position. */
	private float cenX;
	/** Center Y position. */
	private float cenY;

	/**
	 * Chosen by name in updateParameters and asked for the current color by getPaletteColor.
	 */
	private Palette palette;
	/**
	 * Brush name as stored in the preferences; "TANGENT" when the key is missing or after a reset.
	 */
	private String prefBrush;
	/**
	 * Porter-Duff mode name as stored in the preferences; "SRC_OVER" when the key is missing or
	 * after a reset.
	 */
	private String prefPDMode;

	/**
	 * The order matters: res and prefs must be set before updateParameters because it reads keys
	 * and values through them, and palette must exist because updateParameters ends with
	 * palette.choosePalette.
	 */
	public Parameters(MainActivity mainActivity, Point cen) {
		this.mainActivity = mainActivity;

		this.cenX = (float) cen.getPosX();
		this.cenY = (float) cen.getPosY();

		this.res = mainActivity.getCraZeResources();

		this.prefs = mainActivity.getCraZePreferences();

		this.palette = new Palette(mainActivity);

		this.updateParameters();
	}

	/**
	 * Leaves every reference null and every value zero or false; used by copy. setMainActivity
	 * must be called before updateParameters or resetParameters, because both reach res and prefs
	 * through mainActivity.
	 */
	public Parameters() {

	}

	/**
	 * Copies each value through its getter and setter; res and prefs stay null on the copy and are
	 * fetched again on its next update.
	 */
	public Parameters copy() {

		final Parameters copy = new Parameters();

		copy.setAlign(this.getAlign());
		copy.setBrush(this.getBrush());
		copy.setBrushSize(this.getBrushSize());
		copy.setCenX(this.getCenX());
		copy.setCenY(this.getCenY());
		copy.setCenPress(this.getCenPress());
		copy.setConnect(this.getConnect());
		copy.setDisplayC(this.getDisplayC());
		copy.setFading(this.getFading());
		copy.setFilling(this.getFilling());
		copy.setShining(this.getShining());
		copy.setPDMode(this.getPDMode());
		copy.setRotations(this.getRotations());
		copy.setSpinning(this.getSpinning());
		copy.setSymmetry(this.getSymmetry());
		copy.setThickness(this.getThickness());
		copy.setTransparency(this.getTransparency());
		copy.setVariable(this.getVariable());
		// The copy and the original refer to the same Palette object, so choosePalette on either
		// one acts on that shared object.
		copy.setPalette(this.getPalette());
		copy.setMainActivity(this.mainActivity);
		return copy;
	}

	public boolean getAlign() {
		return this.prefAlignGrid;
	}

	public String getBrush() {
		return this.prefBrush;
	}

	public int getBrushSize() {
		return this.prefBrushSize;
	}

	/**
	 * Builds a new Point from the stored floats on each call, so changing the returned Point does
	 * not move this center.
	 */
	public Point getCen() {
		return new Point(this.getCenX(), this.getCenY());
	}

	public boolean getCenPress() {
		return this.prefCenterPress;
	}

	public float getCenX() {
		return this.cenX;
	}

	public float getCenY() {
		return this.cenY;
	}

	public boolean getConnect() {
		return this.prefConnectVertices;
	}

	public boolean getDisplayC() {
		return this.prefDisplayCenter;
	}

	public boolean getFading() {
		return this.prefFadingCanvas;
	}

	public boolean getFilling() {
		return this.prefFillBrush;
	}

	public boolean getShining() {
		return this.prefShiningBrush;
	}

	public String getPDMode() {
		return this.prefPDMode;
	}

	public int getRotations() {
		return this.prefRotations;
	}

	public boolean getSpinning() {
		return this.prefSpinningBrush;
	}

	public boolean getSymmetry() {
		return this.prefSymmetry;
	}

	public int getThickness() {
		return this.prefThickness;
	}

	public int getTransparency() {
		return this.prefTransparency;
	}

	public boolean getVariable() {
		return this.prefVariableSize;
	}

	public Palette getPalette() {
		return this.palette;
	}

	public void setAlign(final boolean alignGrid) {
		this.prefAlignGrid = alignGrid;
	}

	public void setBrush(final String brush) {
		this.prefBrush = brush;
	}

	public void setBrushSize(final int brushSize) {
		this.prefBrushSize = brushSize;
	}

	public void setCenPress(final boolean centerPress) {
		this.prefCenterPress = centerPress;
	}

	public void setCenX(final float cenX) {
		this.cenX = cenX;
	}

	public void setCenY(final float cenY) {
		this.cenY = cenY;
	}

	public void setConnect(final boolean connectVertices) {
		this.prefConnectVertices = connectVertices;
	}

	public void setDisplayC(final boolean displayCenter) {
		this.prefDisplayCenter = displayCenter;
	}

	public void setFading(final boolean fadingCanvas) {
		this.prefFadingCanvas = fadingCanvas;
	}

	public void setFilling(final boolean fillBrush) {
		this.prefFillBrush = fillBrush;
	}

	public void setShining(final boolean shiningBrush) {
		this.prefShiningBrush = shiningBrush;
	}

	public void setPDMode(final String pdMode) {
		this.prefPDMode = pdMode;
	}

	public void setRotations(final int rotations) {
		this.prefRotations = rotations;
	}

	public void setSpinning(final boolean spinningBrush) {
		this.prefSpinningBrush = spinningBrush;
	}

	public void setSymmetry(final boolean symmetry) {
		this.prefSymmetry = symmetry;
	}

	public void setThickness(final int thickness) {
		this.prefThickness = thickness;
	}

	public void setTransparency(final int transparency) {
		this.prefTransparency = transparency;
	}

	public void setVariable(final boolean variableSize) {
		this.prefVariableSize = variableSize;
	}

	public void setPalette(final Palette palette) {
		this.palette = palette;
	}

	public void setMainActivity(final MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	/**
	 * The color comes from the palette chosen in updateParameters, which is handed this object.
	 */
	public int getPaletteColor() {
		return this.palette.getPaletteColor(this);
	}

	/**
	 * Restores the default settings in both the stored preferences and this object, and recenters
	 * on the canvas.
	 */
	public void resetParameters() {
		if (this.res == null) {
			this.res = this.mainActivity.getCraZeResources();
		}

		if (this.prefs == null) {
			this.prefs = this.mainActivity.getCraZePreferences();
		}

		// Get string keys.
		final String keySym = this.res.getString(R.string.brush_symmetry_key);
		final String keyDispC = this.res.getString(R.string.canvas_display_center_key);
		final String keyFillB = this.res.getString(R.string.brush_fill_key);
		final String keyShinB = this.res.getString(R.string.brush_shining_key);
		final String keyConV = this.res.getString(R.string.brush_connect_key);
		final String keyVarS = this.res.getString(R.string.brush_variable_size_key);
		final String keySpinB = this.res.getString(R.string.brush_spinning_key);
		final String keyAlign = this.res.getString(R.string.brush_grid_align_key);
		final String keyFadeC = this.res.getString(R.string.canvas_fading_key);
		final String keyCenP = this.res.getString(R.string.canvas_center_press_key);
		final String keyRot = this.res.getString(R.string.brush_rotations_key);
		final String keyThick = this.res.getString(R.string.brush_thickness_key);
		final String keyBrushS = this.res.getString(R.string.brush_size_key);
		final String keyTrans = this.res.getString(R.string.brush_transparency_key);
		final String keyPal = this.res.getString(R.string.list_palettes_key);
		final String keyBru = this.res.getString(R.string.list_brushes_key);
		final String keyPDm = this.res.getString(R.string.list_porter_duff_key);

		// Get shared preferences editor.
		final SharedPreferences.Editor pEditor = this.prefs.edit();

		// Numbers are written as strings because updateParameters reads them with getString and
		// parseInt; SharedPreferences throws ClassCastException if getString finds a value stored
		// as an int.
		pEditor.putString(keyRot, "10");
		pEditor.putString(keyTrans, "50");
		pEditor.putString(keyBrushS, "80");
		pEditor.putString(keyThick, "1");
		pEditor.putBoolean(keySym, true);
		pEditor.putBoolean(keyDispC, true);
		pEditor.putBoolean(keyShinB, false);
		pEditor.putBoolean(keyFillB, false);
		pEditor.putBoolean(keyConV, false);
		pEditor.putBoolean(keyVarS, false);
		pEditor.putBoolean(keySpinB, false);
		pEditor.putBoolean(keyAlign, false);
		pEditor.putBoolean(keyFadeC, false);
		pEditor.putBoolean(keyCenP, false);
		pEditor.putString(keyPal, "RAINBOWS");
		pEditor.putString(keyBru, "TANGENT");
		pEditor.putString(keyPDm, "SRC_OVER");

		// Apply change to shared preferences.
		pEditor.apply();

		// Puts the center at half the bitmap's width and height; mainActivity.cv.bmpObject must
		// already exist at this point.
		this.cenX = mainActivity.cv.bmpObject.getWidth() / 2;
		this.cenY = mainActivity.cv.bmpObject.getHeight() / 2;

		// Reloads the fields from the defaults just written, so that memory and storage agree.
		this.updateParameters();
	}

	/**
	 * Brings the fields up to date with the stored preferences; the defaults match the values that
	 * resetParameters writes, so a missing key gives the same result as a reset.
	 */
	public void updateParameters() {

		if (this.res == null) {
			this.res = this.mainActivity.getCraZeResources();
		}

		if (this.prefs == null) {
			this.prefs = this.mainActivity.getCraZePreferences();
		}

		// Get string keys.
		final String keySym = this.res.getString(R.string.brush_symmetry_key);
		final String keyDispC = this.res.getString(R.string.canvas_display_center_key);
		final String keyFillB = this.res.getString(R.string.brush_fill_key);
		final String keyShinB = this.res.getString(R.string.brush_shining_key);
		final String keyConV = this.res.getString(R.string.brush_connect_key);
		final String keyVarS = this.res.getString(R.string.brush_variable_size_key);
		final String keySpinB = this.res.getString(R.string.brush_spinning_key);
		final String keyAlign = this.res.getString(R.string.brush_grid_align_key);
		final String keyFadeC = this.res.getString(R.string.canvas_fading_key);
		final String keyCenP = this.res.getString(R.string.canvas_center_press_key);
		final String keyRot = this.res.getString(R.string.brush_rotations_key);
		final String keyThick = this.res.getString(R.string.brush_thickness_key);
		final String keyBrushS = this.res.getString(R.string.brush_size_key);
		final String keyTrans = this.res.getString(R.string.brush_transparency_key);
		final String keyPal = this.res.getString(R.string.list_palettes_key);
		final String keyBru = this.res.getString(R.string.list_brushes_key);
		final String keyPDm = this.res.getString(R.string.list_porter_duff_key);

		// Get the preferences from the main preferences.
		final int prefRot = Integer.parseInt(this.prefs.getString(keyRot, "10"));
		final int prefTrans = Integer.parseInt(this.prefs.getString(keyTrans, "50"));
		final int prefBS = Integer.parseInt(this.prefs.getString(keyBrushS, "80"));
		final int prefThickness = Integer.parseInt(this.prefs.getString(keyThick, "1"));
		final boolean prefSym = this.prefs.getBoolean(keySym, true);
		final boolean prefDC = this.prefs.getBoolean(keyDispC, true);
		final boolean prefShine = this.prefs.getBoolean(keyShinB, false);
		final boolean prefFill = this.prefs.getBoolean(keyFillB, false);
		final boolean prefConV = this.prefs.getBoolean(keyConV, false);
		final boolean prefVari = this.prefs.getBoolean(keyVarS, false);
		final boolean prefSpin = this.prefs.getBoolean(keySpinB, false);
		final boolean prefAlign = this.prefs.getBoolean(keyAlign, false);
		final boolean prefFade = this.prefs.getBoolean(keyFadeC, false);
		final boolean prefCenP = this.prefs.getBoolean(keyCenP, false);
		final String prefPal = this.prefs.getString(keyPal, "RAINBOWS");
		final String prefBru = this.prefs.getString(keyBru, "TANGENT");
		final String prefPDm = this.prefs.getString(keyPDm, "SRC_OVER");

		// Update the parameters with the preferences values as needed.
		this.setRotations(prefRot);
		// Turns the transparency percent into an alpha from 0 to 255. For example 50 gives 255 *
		// 0.5 = 127.5, which is cast to 127; 0 gives 255 (opaque) and 99 gives 2.55, which becomes
		// 2.
		this.setTransparency((int) (255 * (1 - (prefTrans / 100.0))));
		this.setBrushSize(prefBS);
		this.setThickness(prefThickness);
		this.setSymmetry(prefSym);
		this.setShining(prefShine);
		this.setFilling(prefFill);
		this.setVariable(prefVari);
		this.setSpinning(prefSpin);
		this.setConnect(prefConV);
		this.setAlign(prefAlign);
		this.setDisplayC(prefDC);
		this.setFading(prefFade);
		this.setCenPress(prefCenP);
		this.setBrush(prefBru);
		this.setPDMode(prefPDm);
		// Runs last and needs a non-null palette; on a copy, that palette was shared in through
		// setPalette.
		this.palette.choosePalette(prefPal);
	}
}
