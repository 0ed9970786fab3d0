/*
 * Named int constants, one per view name. They hold the 71 consecutive values 2131427328 through
 * 2131427398, none repeated, and declaration order is not numeric order. As compile-time constants
 * they are copied into the classes that read them and can serve as switch case labels.
 */
package valrarix._engine30;

public final class ViewIds {
	public static final int alpha = 2131427338;
	/**
	 * The two configuration-activity buttons hold the lowest values, 2131427328 and 2131427329.
	 */
	public static final int baseappwidget_configurationactivity_cancel_button = 2131427328;
	public static final int baseappwidget_configurationactivity_ok_button = 2131427329;
	/**
	 * button_1 through button_5 are consecutive, 2131427376 to 2131427380, starting one above
	 * ButtonLayoutBottom.
	 */
	public static final int button_1 = 2131427376;
	public static final int button_2 = 2131427377;
	public static final int button_3 = 2131427378;
	public static final int button_4 = 2131427379;
	public static final int button_5 = 2131427380;
	public static final int button_settings = 2131427359;
	public static final int button_takeme = 2131427352;
	public static final int button_upgrade = 2131427353;
	public static final int button_otherproducts = 2131427354;
	public static final int button_close = 2131427355;
	public static final int button_web = 2131427389;
	public static final int buttons_linearlayout = 2131427388;
	/**
	 * The calendarview_ names run previous, title, next, date from 2131427330 to 2131427333, which
	 * differs from their declaration order.
	 */
	public static final int calendarview_date = 2131427333;
	public static final int calendarview_next = 2131427332;
	public static final int calendarview_previous = 2131427330;
	public static final int calendarview_title = 2131427331;
	/**
	 * The dialog_image_editor_ views fill 2131427339 through 2131427345 in the order reset,
	 * rotate_ccw, rotate_cw, help, image_layout, cancel, ok.
	 */
	public static final int dialog_image_editor_cancel = 2131427344;
	public static final int dialog_image_editor_help = 2131427342;
	public static final int dialog_image_editor_image_layout = 2131427343;
	public static final int dialog_image_editor_ok = 2131427345;
	public static final int dialog_image_editor_reset = 2131427339;
	public static final int dialog_image_editor_rotate_ccw = 2131427340;
	public static final int dialog_image_editor_rotate_cw = 2131427341;
	public static final int gamesurfaceview = 2131427374;
	public static final int horizlayout = 2131427391;
	public static final int horizlayout2 = 2131427392;
	public static final int horizlayout3 = 2131427393;
	public static final int howto_description = 2131427348;
	public static final int howto_landscape_column1 = 2131427357;
	public static final int howto_landscape_column2 = 2131427358;
	public static final int howto_landscape_columncontainer = 2131427356;
	public static final int howto_linearlayout = 2131427346;
	/**
	 * hue, saturation, value and alpha take 2131427335 to 2131427338 in that order, just after
	 * preview at 2131427334.
	 */
	public static final int hue = 2131427335;
	public static final int label_main = 2131427368;
	public static final int label_summary = 2131427369;
	public static final int listpreference_icon = 2131427363;
	public static final int listpreferencewithicon_listitem_icon = 2131427362;
	public static final int listpreferencewithicon_listitem_text = 2131427361;
	public static final int main_summary_layout = 2131427367;
	public static final int preferencecheckboxlistwithicon_listitem_icon = 2131427365;
	public static final int preview = 2131427334;
	public static final int radio_button = 2131427364;
	public static final int ringtone_done_btn = 2131427373;
	public static final int ringtone_install_btn = 2131427372;
	public static final int ringtone_preview_btn = 2131427371;
	public static final int saturation = 2131427336;
	public static final int swatch = 2131427370;
	/**
	 * TextView01 is 2131427360, apart from TextView02 to TextView04 at 2131427349 to 2131427351;
	 * TextView06 is 2131427347.
	 */
	public static final int TextView01 = 2131427360;
	public static final int TextView02 = 2131427349;
	public static final int TextView03 = 2131427350;
	public static final int TextView04 = 2131427351;
	public static final int TextView06 = 2131427347;
	/**
	 * upsell_title, at 2131427390, is not next to the other upsell_ names, which run from
	 * upsell_header at 2131427381 to upsell_bullet5 at 2131427387.
	 */
	public static final int upsell_header = 2131427381;
	public static final int upsell_title = 2131427390;
	public static final int upsell_desc = 2131427382;
	public static final int upsell_bullet1 = 2131427383;
	public static final int upsell_bullet2 = 2131427384;
	public static final int upsell_bullet3 = 2131427385;
	public static final int upsell_bullet4 = 2131427386;
	public static final int upsell_bullet5 = 2131427387;
	public static final int widget_frame = 2131427366;
	/**
	 * value is declared near the end but holds 2131427337, inside the hue-to-alpha run.
	 */
	public static final int value = 2131427337;
	/**
	 * The slider views fill 2131427394 to 2131427398, with LinearLayout01 between
	 * SliderLabelCenter and SliderLabelLeft.
	 */
	public static final int LinearLayout01 = 2131427395;
	public static final int SliderLabelCenter = 2131427394;
	public static final int SliderLabelLeft = 2131427396;
	public static final int SliderBar = 2131427397;
	public static final int SliderLabelRight = 2131427398;
	public static final int ButtonLayoutBottom = 2131427375;
}
