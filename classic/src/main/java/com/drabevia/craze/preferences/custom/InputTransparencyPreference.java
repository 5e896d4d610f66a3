/*
 * Edit-text preference for the transparency percent: setText turns any input into a value from 0
 * to 99, falls back to 50, stores it as text and writes the summary "Selection: N percent".
 */
package com.drabevia.craze.preferences.custom;

import android.content.Context;
import android.preference.EditTextPreference;
import android.util.AttributeSet;

/**
 * This classs implements the methods of a Edit Text Preference to change the
 * transparency (alpha) of the stylus.
 */
public class InputTransparencyPreference extends EditTextPreference {
	Context context;

	public InputTransparencyPreference(final Context context) {
		super(context);
		this.context = context;
	}

	public InputTransparencyPreference(final Context context,
			final AttributeSet attr) {
		super(context, attr);
		this.context = context;
	}

	public InputTransparencyPreference(final Context context,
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
		// Traces: "75" gives 75, "-1" gives 0, and "", "ab" and "100" all keep 50, because only
		// inputs of up to two characters are parsed.
		int newValue = 50; // Safe default.
		final int textLenght = t.length();
		if (textLenght <= 2) {
			try {
				final int parsed = Integer.parseInt(t);
				if (parsed < 0) {
					newValue = 0;
				} else if (parsed <= 99) {
					newValue = parsed;
				}
			} catch (final Exception nfe) {
			}
		}
		final String summary = String
				.format("Selection: %d percent", newValue);
		// The stored text is always a number from 0 to 99.
		super.setText(Integer.toString(newValue));
		this.setSummary(summary);
	}
}
