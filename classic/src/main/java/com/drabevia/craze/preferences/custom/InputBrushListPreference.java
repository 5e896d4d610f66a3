/*
 * List preference for choosing a brush: the summary shows "Selection: " followed by the label of
 * the chosen entry, and it is refreshed when the dialog is confirmed.
 */
package com.drabevia.craze.preferences.custom;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

/**
 * This classs implements the methods of a List Preference to use a brush.
 */
public class InputBrushListPreference extends ListPreference {
	Context context;

	public InputBrushListPreference(final Context context) {
		super(context);
		this.context = context;
	}

	public InputBrushListPreference(final Context context,
			final AttributeSet attr) {
		super(context, attr);
		this.context = context;
	}

	public InputBrushListPreference(final Context context,
			final AttributeSet attr, final int t) {
		super(context, attr, t);
		this.context = context;
	}

	@Override
	public CharSequence getSummary() {
		// findIndexOfValue returns -1 when the stored value matches none of the entry values, for
		// example when nothing is set yet; the summary is then empty.
		final int index = this.findIndexOfValue(this.getValue());
		if ((index == -1) || (index > this.getEntries().length)) {
			return "";
		} else {
			return String.format("Selection: %s", (this.getEntries())[index]);
		}
	}

	@Override
	protected void onDialogClosed(final boolean positiveResult) {
		super.onDialogClosed(positiveResult);
		// A cancelled dialog leaves both the value and the summary as they were.
		if (positiveResult) {
			this.setSummary(this.getSummary());
		}
	}
}
