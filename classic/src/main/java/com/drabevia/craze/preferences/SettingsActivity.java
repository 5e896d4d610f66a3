package com.drabevia.craze.preferences;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.drabevia.craze.R;

/**
 * Settings screen for the brush and canvas preferences that Parameters reads. Changes are stored
 * at once and reach the drawing when the main screen resumes.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
