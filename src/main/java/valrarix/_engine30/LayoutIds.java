/*
 * Named int constants, one per layout name. They hold the 26 consecutive values 2130903040 through
 * 2130903065 in declaration order, so every value is distinct.
 */
package valrarix._engine30;

public final class LayoutIds {
	public static final int baseappwidget_configurationactivity = 2130903040;
	public static final int calendarview_calendar = 2130903041;
	public static final int calendarview_header = 2130903042;
	public static final int calendarview_item = 2130903043;
	public static final int color_picker = 2130903044;
	/**
	 * EditorDialogRunnable does not read this field; when no layout id is set, it resolves the
	 * name dialog_image_editor through getIdentifier at run time instead.
	 */
	public static final int dialog_image_editor = 2130903045;
	/**
	 * The four howto layouts take the consecutive values 2130903046 to 2130903049.
	 */
	public static final int howto = 2130903046;
	public static final int howto_landscape = 2130903047;
	public static final int howto_nook = 2130903048;
	public static final int howto_nosupport = 2130903049;
	public static final int listpreferencewithicon_listitem = 2130903050;
	/**
	 * Each name ending in _23 or 23 follows its base name and is one value higher; for example,
	 * listpreferencewithicon_listitem_23 is 2130903051.
	 */
	public static final int listpreferencewithicon_listitem_23 = 2130903051;
	public static final int listpreferencewithicon_widget = 2130903052;
	public static final int listpreferencewithicon_widget_23 = 2130903053;
	public static final int preference_radio_widget = 2130903054;
	public static final int preferencecheckboxlistwithicon_listitem = 2130903055;
	public static final int preferencecheckboxlistwithicon_listitem_23 = 2130903056;
	public static final int preferencecolor_layout = 2130903057;
	public static final int preferencecolor_layout23 = 2130903058;
	public static final int preferencecolor_widget = 2130903059;
	public static final int preferencecolor_widget_23 = 2130903060;
	public static final int ringtone_preview_dialog = 2130903061;
	public static final int testactivitylayout = 2130903062;
	public static final int upsell = 2130903063;
	public static final int upsell_landscape = 2130903064;
	public static final int value_slider = 2130903065;
}
