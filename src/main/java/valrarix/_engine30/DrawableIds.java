/*
 * Named int constants, one per drawable name. As compile-time constants, their values are copied
 * into each class that reads them, so a changed value reaches those classes only after they are
 * recompiled.
 */
package valrarix._engine30;

public final class DrawableIds {
	public static final int calendarview_header_background = 2130837510;
	public static final int color_picker_frame = 2130837511;
	public static final int color_picker_hues = 2130837512;
	public static final int color_picker_saturation = 2130837513;
	public static final int color_picker_saturation_bg = 2130837514;
	public static final int color_picker_value = 2130837515;
	public static final int crop_frame = 2130837516;
	public static final int enginefont = 2130837517;
	public static final int fifty_percent_black = 2130837518;
	public static final int help = 2130837519;
	public static final int listpreferencewithicon_listitem_highlight = 2130837521;
	public static final int rotate_ccw = 2130837527;
	public static final int rotate_cw = 2130837528;
	public static final int twentyfive_percent_black = 2130837530;
	public static final int white_dot = 2130837531;
	/**
	 * Out of numeric order: its value, 2130837526, sits just below rotate_ccw's 2130837527.
	 */
	public static final int preferencecolor_swatch = 2130837526;
	
}
