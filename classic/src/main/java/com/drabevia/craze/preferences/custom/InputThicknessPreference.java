/*
 * Edit-text preference for the stroke thickness in pixels: setText turns any input into a value
 * from 1 to 10, stores it as text and writes the summary "Selection: N px".
 */
package com.drabevia.craze.preferences.custom;

import android.content.Context;
import android.preference.EditTextPreference;
import android.util.AttributeSet;

/**
 * This classs implements the methods of a Edit Text Preference to change the
 * thickness of the stylus.
 */
public class InputThicknessPreference extends EditTextPreference {
	Context context;

	public InputThicknessPreference(final Context context) {
		super(context);
		this.context = context;
	}

	public InputThicknessPreference(final Context context,
			final AttributeSet attr) {
		super(context, attr);
		this.context = context;
	}

	public InputThicknessPreference(final Context context,
			final AttributeSet attr, final int t) {
		super(context, attr, t);
		this.context = context;
	}

	@Override
	public CharSequence getSummary() {
		// The summary set by setText has no format specifier, so formatting it with the text
		// returns it unchanged.
		if (super.getSummary() == null) {
			return null;
		} else {
			return String.format(super.getSummary().toString(), this.getText());
		}
	}

	@Override
	public void setText(final String t) {
		// Traces: "5" gives 5, "0" and "-5" give 1, "15" gives 10, "ab" and "" give 1 through the
		// catch, and any input of three or more characters, such as "100", gives 10.
		int newValue = 10; // Safe default.
		final int textLenght = t.length();
		if (textLenght <= 2) {
			try {
				newValue = Integer.parseInt(t);
				if (newValue < 1) {
					newValue = 1;
				} else if (newValue > 10) {
					newValue = 10;
				}
			} catch (final Exception nfe) {
				newValue = 1;
			}
		} else {
			newValue = 10;
		}
		final String summary = String.format("Selection: %d px", newValue);
		// The stored text is always a number from 1 to 10.
		super.setText(Integer.toString(newValue));
		this.setSummary(summary);
	}
}
