/*
 * Screen for picking the brush palette from a spinner and, for the manual palette, a brush color
 * from three seek bars. Both come from the default shared preferences: the palette as a string
 * code under the palette key, and the color as red, green and blue ints. initialize restores both
 * into the views. After that, spinner selections show or hide the color controls through
 * updateVisibility, and bar changes refresh the preview through updatePicker. The set button saves
 * color and palette together and returns RESULT_OK with the class name under "caller"; leaving any
 * other way saves nothing.
 */
package com.drabevia.craze.preferences;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.drabevia.craze.R;

import java.util.ArrayList;

public class PalettePickerActivity extends Activity implements SeekBar.OnSeekBarChangeListener, AdapterView.OnItemSelectedListener, View.OnClickListener {

    int[] colors;
    private SeekBar bSeek;
    private SeekBar gSeek;
    private SeekBar rSeek;
    private TextView bText;
    private TextView gText;
    private TextView rText;
    private TextView pText;
    private Spinner pSpinner;
    private RelativeLayout pFill;
    private Button pBtnSet;
    private SharedPreferences prefs;
    private Resources res;
    /**
     * False until initialize has bound every view; onProgressChanged ignores bar changes until
     * then.
     */
    private boolean init;
    /**
     * Position in palettes_array of the chosen palette. It is set from the preferences at start
     * and from each accepted spinner selection.
     */
    private int pIndex;


    /**
     * Unset channels read as 255, so with nothing stored every channel starts at 255.
     */
    public int[] getManualBrushColors() {
        String mPrefix = res.getString(R.string.brush);
        int[] newColors = new int[3];
        newColors[0] = prefs.getInt(mPrefix + "R", 255);
        newColors[1] = prefs.getInt(mPrefix + "G", 255);
        newColors[2] = prefs.getInt(mPrefix + "B", 255);
        return newColors;
    }

    public void setManualBrushColors() {
        SharedPreferences.Editor edit = prefs.edit();
        String mPrefix = res.getString(R.string.brush);
        edit.putInt(mPrefix + "R", colors[0]);
        edit.putInt(mPrefix + "G", colors[1]);
        edit.putInt(mPrefix + "B", colors[2]);
        edit.apply();
    }

    /**
     * Looks the stored code up in palettes_array, with RAINBOWS as the code when nothing is
     * stored; a code not found in the array gives -1.
     */
    public int getPaletteIndex() {
        String mPalette = res.getString(R.string.list_palettes_key);
        String pMode = prefs.getString(mPalette, "RAINBOWS");
        String[] pModes = res.getStringArray(R.array.palettes_array);
        ArrayList<String> pModesList = new ArrayList<>();
        for (int i = 0; i < pModes.length; i++) {
            pModesList.add(pModes[i]);
        }
        return pModesList.indexOf(pMode);
    }

    public void setPaletteIndex() {
        // Stores the code string at pIndex, not the position, under the same key getPaletteIndex
        // reads.
        String mCode = res.getStringArray(R.array.palettes_array)[pIndex];
        SharedPreferences.Editor edit = prefs.edit();
        String mPalette = res.getString(R.string.list_palettes_key);
        edit.putString(mPalette, mCode);
        edit.apply();
    }

    public void initialize() {
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        res = getResources();
        colors = getManualBrushColors();
        rSeek = findViewById(R.id.rSeek);
        bSeek = findViewById(R.id.bSeek);
        gSeek = findViewById(R.id.gSeek);
        rSeek.setOnSeekBarChangeListener(this);
        gSeek.setOnSeekBarChangeListener(this);
        bSeek.setOnSeekBarChangeListener(this);
        // setProgress can fire onProgressChanged before the text views and swatch below are found;
        // because init is still false, updatePicker is skipped.
        rSeek.setProgress(colors[0]);
        gSeek.setProgress(colors[1]);
        bSeek.setProgress(colors[2]);
        rText = findViewById(R.id.rText);
        gText = findViewById(R.id.gText);
        bText = findViewById(R.id.bText);
        pText = findViewById(R.id.pResText);
        pFill = findViewById(R.id.pFill);
        pBtnSet = findViewById(R.id.pBtnSet);
        pBtnSet.setOnClickListener(this);
        pSpinner = findViewById(R.id.pSpinner);
        // onItemSelected calls updateVisibility, which reads the seek bars and text views bound
        // above; a spinner may report the selection at once.
        pSpinner.setOnItemSelectedListener(this);
        pIndex = getPaletteIndex();
        pSpinner.setSelection(pIndex);
        init = true;
        updatePicker();
    }

    public void onClick(View v) {
        if (v.getId() == R.id.pBtnSet) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("caller", PalettePickerActivity.class.getCanonicalName());
            setResult(Activity.RESULT_OK, returnIntent);
            // Colors are saved whichever palette is chosen, so a manual color set earlier is kept
            // when another palette is picked.
            setManualBrushColors();
            setPaletteIndex();
            finish();
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.palette_picker);
        this.init = false;
        initialize();
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (init) {
            updatePicker();
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Copies bar progress into colors, then updates the labels and the swatch built with
     * Color.rgb.
     */
    public void updatePicker() {
        colors[0] = rSeek.getProgress();
        colors[1] = gSeek.getProgress();
        colors[2] = bSeek.getProgress();
        String rString = res.getString(R.string.red_value);
        String gString = res.getString(R.string.green_value);
        String bString = res.getString(R.string.blue_value);
        rText.setText(rString + " " + colors[0]);
        gText.setText(gString + " " + colors[1]);
        bText.setText(bString + " " + colors[2]);
        pFill.setBackgroundColor(Color.rgb(colors[0], colors[1], colors[2]));
    }

    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        String[] pModes = res.getStringArray(R.array.palettes_array);
        if (pos >= 0 && pos <= pModes.length) {
            // Recorded so setPaletteIndex and updateVisibility both use the latest selection.
            pIndex = pos;
            updateVisibility();
        }
    }

    public void updateVisibility() {
        String pMode = res.getStringArray(R.array.palettes_array)[pIndex];
        // Only the MANUAL code shows the color controls; every other palette sets them to GONE, so
        // they take no layout space.
        if (pMode.equals("MANUAL")) {
            rSeek.setVisibility(View.VISIBLE);
            gSeek.setVisibility(View.VISIBLE);
            bSeek.setVisibility(View.VISIBLE);
            rText.setVisibility(View.VISIBLE);
            bText.setVisibility(View.VISIBLE);
            gText.setVisibility(View.VISIBLE);
            pText.setVisibility(View.VISIBLE);
            pFill.setVisibility(View.VISIBLE);
        } else {
            rSeek.setVisibility(View.GONE);
            gSeek.setVisibility(View.GONE);
            bSeek.setVisibility(View.GONE);
            rText.setVisibility(View.GONE);
            bText.setVisibility(View.GONE);
            gText.setVisibility(View.GONE);
            pText.setVisibility(View.GONE);
            pFill.setVisibility(View.GONE);
        }
    }

    public void onNothingSelected(AdapterView<?> parent) {

    }
}
