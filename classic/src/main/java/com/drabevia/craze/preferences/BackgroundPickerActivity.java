/*
 * Screen for picking the background color with three seek bars, stored as separate red, green and
 * blue ints in the default shared preferences. onCreate inflates the layout and calls initialize,
 * which loads the stored values into the bars. Each bar change then refreshes the colors array,
 * the labels and the preview swatch through updatePicker. Only the set button writes colors back;
 * it returns RESULT_OK with the class name under "caller". Leaving the screen any other way stores
 * nothing.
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
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drabevia.craze.R;

public class BackgroundPickerActivity extends Activity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    int[] colors;
    private SeekBar bSeek;
    private SeekBar gSeek;
    private SeekBar rSeek;
    private TextView bText;
    private TextView gText;
    private TextView rText;
    private RelativeLayout pFill;
    private Button pBtnSet;
    private SharedPreferences prefs;
    private Resources res;
    /**
     * False until initialize has bound every view; onProgressChanged checks it before touching
     * them.
     */
    private boolean init;

    /**
     * Keys are the background string plus R, G or B, and unset channels read as 0. Needs prefs and
     * res assigned first.
     */
    public int[] getBackgroundColor() {
        String mBackgroundPrefix = res.getString(R.string.background);
        int[] newColors = new int[3];
        newColors[0] = prefs.getInt(mBackgroundPrefix + "R", 0);
        newColors[1] = prefs.getInt(mBackgroundPrefix + "G", 0);
        newColors[2] = prefs.getInt(mBackgroundPrefix + "B", 0);
        return newColors;
    }

    public void setBackgroundColor() {
        SharedPreferences.Editor edit = prefs.edit();
        String mBackgroundPrefix = res.getString(R.string.background);
        edit.putInt(mBackgroundPrefix + "R", colors[0]);
        edit.putInt(mBackgroundPrefix + "G", colors[1]);
        edit.putInt(mBackgroundPrefix + "B", colors[2]);
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        edit.apply();
    }

    public void initialize() {
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        res = getResources();
        colors = getBackgroundColor();
        rSeek = findViewById(R.id.rSeek);
        bSeek = findViewById(R.id.bSeek);
        gSeek = findViewById(R.id.gSeek);
        rSeek.setOnSeekBarChangeListener(this);
        gSeek.setOnSeekBarChangeListener(this);
        bSeek.setOnSeekBarChangeListener(this);
        // setProgress can fire onProgressChanged before the text views and swatch below are found;
        // because init is still false, updatePicker is skipped and cannot reach unbound views.
        rSeek.setProgress(colors[0]);
        gSeek.setProgress(colors[1]);
        bSeek.setProgress(colors[2]);
        rText = findViewById(R.id.rText);
        gText = findViewById(R.id.gText);
        bText = findViewById(R.id.bText);
        pFill = findViewById(R.id.pFill);
        pBtnSet = findViewById(R.id.pBtnSet);
        pBtnSet.setOnClickListener(this);
        init = true;
        // Called once directly so the labels and swatch show the loaded values.
        updatePicker();
    }

    public void onClick(View v) {
        if (v.getId() == R.id.pBtnSet) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("caller", BackgroundPickerActivity.class.getCanonicalName());
            setResult(Activity.RESULT_OK, returnIntent);
            // Stores the values updatePicker last read from the bars.
            setBackgroundColor();
            finish();
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.background_picker);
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
     * Channel values are read from bar progress, not from colors. Each label is the localized
     * channel name, a space and the value.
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
}
