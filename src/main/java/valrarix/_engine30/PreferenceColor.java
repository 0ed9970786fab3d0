/*
 * Keeps a colour in three forms: the persisted text, an ARGB int from toArgb for the swatch and
 * the dialog's start, and the HSV bar positions that dialogColor reads back. editing carries a
 * start colour from showColorDialog or a restored state into onBindDialogView.
 */
package valrarix._engine30;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

/**
 * A colour setting stored as "r g b a", each 0..1, the text Color4.setFromString reads. A click
 * opens a dialog with hue, saturation, value and alpha bars and a preview; OK stores the colour.
 */
public class PreferenceColor extends DialogPreference implements SeekBar.OnSeekBarChangeListener {
	/**
	 * Used when nothing is stored; replaced by the XML default in onSetInitialValue.
	 */
	private String defaultColor = "1 1 1 1";
	/** The colour the dialog starts from: the stored one, or what a saved state brings back. */
	private String editing;
	private SeekBar hue, saturation, value, alpha;
	private View preview;

	public PreferenceColor(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDialogLayoutResource(LayoutIds.color_picker);
		setDialogTitle(StringIds.color_dialog_title);
		setWidgetLayoutResource(LayoutIds.preferencecolor_widget);
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		return a.getString(index);
	}

	@Override
	protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
		if (defaultValue != null) {
			defaultColor = (String) defaultValue;
		}
		// Without a persisted value the default is written at once, so later getPersistedString
		// calls and other readers of the preferences find it.
		if (!restorePersistedValue) {
			persistString(defaultColor);
		}
	}

	/**
	 * Opens the dialog, starting from the stored colour or fallbackColor, unless it is open
	 * already.
	 */
	public void showColorDialog(String fallbackColor) {
		if (getDialog() == null || !getDialog().isShowing()) {
			// Set before showDialog so that onBindDialogView starts the bars from this colour.
			editing = getPersistedString(fallbackColor);
			showDialog(null);
		}
	}

	@Override
	protected void onClick() {
		showColorDialog(defaultColor);
	}

	/**
	 * The ARGB int of an "r g b a" text.
	 */
	private static int toArgb(String text) {
		// Starting from opaque white, a text with fewer than four numbers keeps 1 for the rest; "1
		// 0 0" gives 0xFFFF0000.
		Color4 color = new Color4(1, 1, 1, 1);
		color.setFromString(text, 0f, 1f);
		return Color.argb(Math.round(color.w * 255), Math.round(color.x * 255), Math.round(color.y * 255),
				Math.round(color.z * 255));
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		ImageView swatch = view.findViewById(ViewIds.swatch);
		Drawable shape = getContext().getDrawable(DrawableIds.preferencecolor_swatch);
		TintedDrawable drawable = new TintedDrawable(shape);
		// SRC_ATOP paints the colour only where the shape has pixels, keeping its outline.
		drawable.setColorFilter(toArgb(getPersistedString(defaultColor)), PorterDuff.Mode.SRC_ATOP);
		swatch.setImageDrawable(drawable);
	}

	@Override
	protected void onBindDialogView(View view) {
		super.onBindDialogView(view);
		preview = view.findViewById(ViewIds.preview);
		hue = view.findViewById(ViewIds.hue);
		saturation = view.findViewById(ViewIds.saturation);
		value = view.findViewById(ViewIds.value);
		alpha = view.findViewById(ViewIds.alpha);

		int color = toArgb(editing != null ? editing : getPersistedString(defaultColor));
		float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		// Hue goes in as degrees unscaled, so the hue bar's range has to be in degrees;
		// saturation, value and alpha are scaled to each bar's max.
		hue.setProgress(Math.round(hsv[0]));
		saturation.setProgress(Math.round(hsv[1] * saturation.getMax()));
		value.setProgress(Math.round(hsv[2] * value.getMax()));
		alpha.setProgress(Math.round(Color.alpha(color) / 255f * alpha.getMax()));
		// Listeners are attached after the bars are set, so the preview is set once by hand below.
		for (SeekBar bar : new SeekBar[] { hue, saturation, value, alpha }) {
			bar.setOnSeekBarChangeListener(this);
		}
		preview.setBackgroundColor(dialogColor());
	}

	/**
	 * The colour the dialog's bars show, as an ARGB int.
	 */
	private int dialogColor() {
		float[] hsv = { hue.getProgress(), saturation.getProgress() / (float) saturation.getMax(),
				value.getProgress() / (float) value.getMax() };
		// A bar of max 100 at 50 gives alpha round(127.5) = 128.
		return Color.HSVToColor(Math.round(alpha.getProgress() * 255f / alpha.getMax()), hsv);
	}

	private String dialogColorText() {
		int color = dialogColor();
		// The text comes from the 8-bit colour, so a stored channel is a multiple of 1/255; green
		// 128 becomes about 0.502.
		return Color.red(color) / 255f + " " + Color.green(color) / 255f + " " + Color.blue(color) / 255f + " "
				+ Color.alpha(color) / 255f;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		preview.setBackgroundColor(dialogColor());
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		super.onDialogClosed(positiveResult);
		// Cleared on every close, so the next opening starts from the stored colour unless it is
		// set again.
		editing = null;
		if (positiveResult) {
			String text = dialogColorText();
			// A listener returning false leaves the stored colour as it was; notifyChanged rebinds
			// the row, recolouring the swatch.
			if (callChangeListener(text)) {
				persistString(text);
				notifyChanged();
			}
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		if (getDialog() == null || !getDialog().isShowing()) {
			return superState;
		}
		SavedState state = new SavedState(superState);
		// The bars' colour, not the stored one, so edits not yet confirmed survive recreation.
		state.color = dialogColorText();
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}
		SavedState saved = (SavedState) state;
		// Set before super restores its state, which can reopen the dialog and bind it from this
		// colour.
		editing = saved.color;
		super.onRestoreInstanceState(saved.getSuperState());
	}

	/**
	 * The colour being edited in an open dialog.
	 */
	static class SavedState extends BaseSavedState {
		@SuppressWarnings("unchecked")
		public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

		String color;

		SavedState(Parcel source) {
			super(source);
			// Reads the colour after the base state, the order writeToParcel writes them in.
			color = source.readString();
		}

		SavedState(Parcelable superState) {
			super(superState);
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeString(color);
		}
	}
}
