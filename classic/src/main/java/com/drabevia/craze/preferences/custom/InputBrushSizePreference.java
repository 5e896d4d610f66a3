/*
 * Edit-text preference for the brush size in pixels: setText turns any input into a whole number
 * from 1 to 420 and stores it as text, and writes the summary "Selection: N px".
 */
package com.drabevia.craze.preferences.custom;

import android.content.Context;
import android.preference.EditTextPreference;
import android.util.AttributeSet;

/**
 * This classs implements the methods of a Edit Text Preference to change the
 * size of the brush.
 */
public class InputBrushSizePreference extends EditTextPreference {
	Context context;

	public InputBrushSizePreference(final Context context) {
		super(context);
		this.context = context;
	}

	public InputBrushSizePreference(final Context context,
			final AttributeSet attr) {
		super(context, attr);
		this.context = context;
	}

	public InputBrushSizePreference(final Context context,
			final AttributeSet attr, final int t) {
		super(context, attr, t);
		this.context = context;
	}

	@Override
	public CharSequence getSummary() {
		// The stored summary is used as a format pattern with the current text. "Selection: 80 px"
		// contains no format specifier, so it comes back unchanged.
		if (super.getSummary() == null) {
			return null;
		} else {
			return String.format(super.getSummary().toString(), this.getText());
		}
	}

	@Override
	public void setText(final String t) {
		// Traces: "80" gives 80, "500" gives 420, "0", "-5", "abc" and "" all give 42, and any
		// input of four or more characters, even "abcd", gives 420.
		int newValue = 42; // Safe default.
		final int textLenght = t.length();
		if (textLenght <= 3) {
			try {
				final int parsed = Integer.parseInt(t);
				// Values below 1 keep the default.
				if (parsed >= 1) {
					if (parsed <= 420) {
						newValue = parsed;
					} else {
						newValue = 420;
					}
				}
			} catch (final Exception nfe) {
			}
		} else {
			newValue = 420;
		}
		final String summary = String.format("Selection: %d px", newValue);
		// Only the normalized number is stored, never the raw text that was typed.
		super.setText(Integer.toString(newValue));
		this.setSummary(summary);
	}
}
