/*
 * Named int constants, one per string name. They hold the 73 consecutive values 2131099648 through
 * 2131099720, none repeated, though declaration order is not numeric order. As compile-time
 * constants they are copied into the classes that read them, so a changed value takes effect there
 * only after those classes are recompiled.
 */
package valrarix._engine30;

public final class StringIds {
	/**
	 * build_date, at 2131099649, is one above build_revision, the lowest value.
	 */
	public static final int build_date = 2131099649;
	public static final int build_revision = 2131099648;
	/**
	 * color_a is 2131099654, after color_v, even though it is declared first of the color_ names.
	 */
	public static final int color_a = 2131099654;
	public static final int color_dialog_title = 2131099650;
	public static final int color_h = 2131099651;
	public static final int color_s = 2131099652;
	public static final int color_v = 2131099653;
	/**
	 * The dialog_image_editor_ names fill 2131099655 through 2131099661, with the title lowest and
	 * help_content highest.
	 */
	public static final int dialog_image_editor_help = 2131099660;
	public static final int dialog_image_editor_help_content = 2131099661;
	public static final int dialog_image_editor_reset = 2131099656;
	public static final int dialog_image_editor_rotate_ccw = 2131099658;
	public static final int dialog_image_editor_rotate_cw = 2131099659;
	public static final int dialog_image_editor_system_chooser_title = 2131099657;
	public static final int dialog_image_editor_title = 2131099655;
	/**
	 * The dialog_saveload_ names fill 2131099685 through 2131099689 in the order title, save,
	 * load, cancel, empty.
	 */
	public static final int dialog_saveload_cancel = 2131099688;
	public static final int dialog_saveload_empty = 2131099689;
	public static final int dialog_saveload_load = 2131099687;
	public static final int dialog_saveload_save = 2131099686;
	public static final int dialog_saveload_title = 2131099685;
	/**
	 * howto_close, at 2131099672, ends the howto_ run that starts at howto_title, 2131099662.
	 */
	public static final int howto_close = 2131099672;
	public static final int howto_getdonation = 2131099668;
	public static final int howto_namedefault = 2131099682;
	public static final int howto_otherproducts = 2131099669;
	public static final int howto_setforme = 2131099671;
	public static final int howto_takeme = 2131099670;
	public static final int howto_text1 = 2131099663;
	public static final int howto_text2 = 2131099665;
	public static final int howto_text3 = 2131099666;
	public static final int howto_text4 = 2131099667;
	/**
	 * howto_text1_paid is 2131099664, between howto_text1 and howto_text2, though it is declared
	 * after text4.
	 */
	public static final int howto_text1_paid = 2131099664;
	public static final int howto_title = 2131099662;
	public static final int howto_toast1 = 2131099673;
	public static final int howto_toast2 = 2131099674;
	/**
	 * upsell_getfull is 2131099676, before upsell_visitwebpage, though it is declared last in its
	 * group.
	 */
	public static final int upsell_close = 2131099678;
	public static final int upsell_products = 2131099679;
	public static final int upsell_title = 2131099675;
	public static final int upsell_visitwebpage = 2131099677;
	public static final int upsell_getfull = 2131099676;
	public static final int loading_dialog_message = 2131099703;
	public static final int ringtone_default_artist = 2131099694;
	public static final int ringtone_default_set_error_message = 2131099695;
	public static final int ringtone_done = 2131099693;
	public static final int ringtone_install = 2131099692;
	public static final int ringtone_preview = 2131099690;
	public static final int ringtone_stop = 2131099691;
	public static final int shortcut_links = 2131099696;
	public static final int shortcut_otherproducts = 2131099699;
	public static final int shortcut_otherproducts_desc = 2131099700;
	public static final int shortcut_review = 2131099697;
	public static final int shortcut_review_desc = 2131099698;
	public static final int creating_shortcuts_message = 2131099701;
	public static final int creating_shortcuts_error = 2131099702;
	/**
	 * build_info, at 2131099708, is apart from build_date and build_revision and falls just after
	 * calendarview_day_format.
	 */
	public static final int build_info = 2131099708;
	public static final int preference_checkboxlist_min_length = 2131099683;
	public static final int preference_checkboxlist_min_length_1 = 2131099684;
	public static final int calendarview_month_previous = 2131099704;
	public static final int calendarview_month_next = 2131099705;
	public static final int calendarview_title_format = 2131099706;
	public static final int calendarview_day_format = 2131099707;
	/**
	 * The howto_nook_ names take 2131099709 through 2131099716 in declaration order.
	 */
	public static final int howto_nook_title = 2131099709;
	public static final int howto_nook_description = 2131099710;
	public static final int howto_nook_how1 = 2131099711;
	public static final int howto_nook_how2 = 2131099712;
	public static final int howto_nook_how3 = 2131099713;
	public static final int howto_nook_takeme = 2131099714;
	public static final int howto_nook_settings = 2131099715;
	public static final int howto_nook_close = 2131099716;
	public static final int rate_enjoy = 2131099717;
	public static final int rate_support = 2131099718;
	public static final int rate_remind = 2131099719;
	public static final int rate_no = 2131099720;
	/**
	 * howto_nosupport, at 2131099680, is one below howto_nosupport_title, the reverse of their
	 * declaration order.
	 */
	public static final int howto_nosupport_title = 2131099681;
	public static final int howto_nosupport = 2131099680;
}
