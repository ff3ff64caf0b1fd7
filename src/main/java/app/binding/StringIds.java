/*
 * Holds integer ids for string entries as compile-time constants, with no methods and no state.
 * The values strictly increase from the first declaration to the last and no two are equal, so
 * each can serve as a switch case label or a map key. Each field is static final with a constant
 * initializer, so the compiler copies its value into any class that reads it. A changed value here
 * therefore only reaches callers after they are recompiled.
 */
package app.binding;

public final class StringIds {
    /**
     * The 27 abc_ entries take the unbroken run from 0x7f0d0000 to 0x7f0d001a.
     */
    public static final int abc_action_bar_home_description = 0x7f0d0000;
    public static final int abc_action_bar_up_description = 0x7f0d0001;
    public static final int abc_action_menu_overflow_description = 0x7f0d0002;
    public static final int abc_action_mode_done = 0x7f0d0003;
    public static final int abc_activity_chooser_view_see_all = 0x7f0d0004;
    public static final int abc_activitychooserview_choose_application = 0x7f0d0005;
    public static final int abc_capital_off = 0x7f0d0006;
    public static final int abc_capital_on = 0x7f0d0007;
    public static final int abc_menu_alt_shortcut_label = 0x7f0d0008;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f0d0009;
    public static final int abc_menu_delete_shortcut_label = 0x7f0d000a;
    public static final int abc_menu_enter_shortcut_label = 0x7f0d000b;
    public static final int abc_menu_function_shortcut_label = 0x7f0d000c;
    public static final int abc_menu_meta_shortcut_label = 0x7f0d000d;
    public static final int abc_menu_shift_shortcut_label = 0x7f0d000e;
    public static final int abc_menu_space_shortcut_label = 0x7f0d000f;
    public static final int abc_menu_sym_shortcut_label = 0x7f0d0010;
    public static final int abc_prepend_shortcut_label = 0x7f0d0011;
    public static final int abc_search_hint = 0x7f0d0012;
    public static final int abc_searchview_description_clear = 0x7f0d0013;
    public static final int abc_searchview_description_query = 0x7f0d0014;
    public static final int abc_searchview_description_search = 0x7f0d0015;
    public static final int abc_searchview_description_submit = 0x7f0d0016;
    public static final int abc_searchview_description_voice = 0x7f0d0017;
    public static final int abc_shareactionprovider_share_with = 0x7f0d0018;
    public static final int abc_shareactionprovider_share_with_application = 0x7f0d0019;
    public static final int abc_toolbar_collapse_description = 0x7f0d001a;
    /**
     * The six about entries continue the run without a gap, from 0x7f0d001b to 0x7f0d0020.
     */
    public static final int about = 0x7f0d001b;
    public static final int about_appVersion_x = 0x7f0d001c;
    public static final int about_copyright = 0x7f0d001d;
    public static final int about_liveVersion_x = 0x7f0d001e;
    public static final int about_scriptVersion_x = 0x7f0d001f;
    public static final int about_sdkVersion_x = 0x7f0d0020;
    /**
     * addConnection through clear_text_end_icon_content_description take the consecutive values
     * 0x7f0d0021 to 0x7f0d002a.
     */
    public static final int addConnection = 0x7f0d0021;
    public static final int app_name = 0x7f0d0022;
    public static final int appbar_scrolling_view_behavior = 0x7f0d0023;
    public static final int bottom_sheet_behavior = 0x7f0d0024;
    public static final int cancel = 0x7f0d0025;
    public static final int character_counter_content_description = 0x7f0d0026;
    public static final int character_counter_overflowed_content_description = 0x7f0d0027;
    public static final int character_counter_pattern = 0x7f0d0028;
    public static final int chip_text = 0x7f0d0029;
    public static final int clear_text_end_icon_content_description = 0x7f0d002a;
    /**
     * The sequence skips 0x7f0d002b here: clear_text_end_icon_content_description is 0x7f0d002a
     * and this entry is 0x7f0d002c.
     */
    public static final int common_google_play_services_unknown_issue = 0x7f0d002c;
    /**
     * The names from computerIPAddress to connections take the six consecutive values 0x7f0d002d
     * to 0x7f0d0032.
     */
    public static final int computerIPAddress = 0x7f0d002d;
    public static final int connect = 0x7f0d002e;
    public static final int connectedToLive = 0x7f0d002f;
    public static final int connection = 0x7f0d0030;
    public static final int connectionName = 0x7f0d0031;
    public static final int connections = 0x7f0d0032;
    /**
     * Values 0x7f0d0033 and 0x7f0d0034 are not assigned, so delete follows connections at
     * 0x7f0d0035.
     */
    public static final int delete = 0x7f0d0035;
    public static final int deleteConnectionConfirmationDialogContent = 0x7f0d0036;
    public static final int deleteConnectionConfirmationDialogTitle = 0x7f0d0037;
    public static final int discover_ip_address = 0x7f0d0038;
    public static final int discovery_in_progress = 0x7f0d0039;
    public static final int editConnection = 0x7f0d003a;
    /**
     * The nine error_ entries form one unbroken block from 0x7f0d003b to 0x7f0d0043.
     */
    public static final int error_configuration_required = 0x7f0d003b;
    public static final int error_invalidIPAddress = 0x7f0d003c;
    public static final int error_live_connection = 0x7f0d003d;
    public static final int error_live_connection_description = 0x7f0d003e;
    public static final int error_no_network_connection = 0x7f0d003f;
    public static final int error_no_network_connection_description = 0x7f0d0040;
    public static final int error_offline = 0x7f0d0041;
    public static final int error_required = 0x7f0d0042;
    public static final int error_send_feedback = 0x7f0d0043;
    public static final int fab_transformation_scrim_behavior = 0x7f0d0044;
    public static final int fab_transformation_sheet_behavior = 0x7f0d0045;
    /**
     * Three values, 0x7f0d0046 to 0x7f0d0048, are skipped before feedback_email.
     */
    public static final int feedback_email = 0x7f0d0049;
    public static final int feedback_subject = 0x7f0d004a;
    /**
     * Six values, 0x7f0d004b to 0x7f0d0050, are skipped between feedback_subject and this entry.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f0d0051;
    public static final int icon_content_description = 0x7f0d0052;
    /**
     * The eight instructions entries run from 0x7f0d0053 to 0x7f0d005a; their values follow
     * declaration order, not the alphabetical order of their names, so sorting them by name would
     * not keep the values in order.
     */
    public static final int instructions = 0x7f0d0053;
    public static final int instructions_create_connection = 0x7f0d0054;
    public static final int instructions_description_1 = 0x7f0d0055;
    public static final int instructions_description_2 = 0x7f0d0056;
    public static final int instructions_description_3 = 0x7f0d0057;
    public static final int instructions_openMeltarenWebsite = 0x7f0d0058;
    public static final int instructions_meltaren_website_privacy_policy_url = 0x7f0d0059;
    public static final int instructions_meltaren_website_url = 0x7f0d005a;
    public static final int layouts = 0x7f0d005b;
    /**
     * From layouts at 0x7f0d005b through privacy_policy at 0x7f0d0066 the values run without a
     * gap.
     */
    public static final int liveQuit = 0x7f0d005c;
    public static final int menu = 0x7f0d005d;
    public static final int midiCapture = 0x7f0d005e;
    public static final int mtrl_chip_close_icon_content_description = 0x7f0d005f;
    public static final int openSettings = 0x7f0d0060;
    public static final int password_toggle_content_description = 0x7f0d0061;
    public static final int path_password_eye = 0x7f0d0062;
    public static final int path_password_eye_mask_strike_through = 0x7f0d0063;
    public static final int path_password_eye_mask_visible = 0x7f0d0064;
    public static final int path_password_strike_through = 0x7f0d0065;
    public static final int privacy_policy = 0x7f0d0066;
    /**
     * 0x7f0d0067 is skipped, so ready is two above privacy_policy.
     */
    public static final int ready = 0x7f0d0068;
    /**
     * From retry at 0x7f0d0069 to the final entry the values again run without a gap.
     */
    public static final int retry = 0x7f0d0069;
    public static final int search_menu_title = 0x7f0d006a;
    public static final int sendFeedback = 0x7f0d006b;
    public static final int settings = 0x7f0d006c;
    public static final int status_bar_notification_info_overflow = 0x7f0d006d;
    /**
     * The four tutorial_ entries pair a _title name with a _description name for both live_layouts
     * and welcome_drawer, at 0x7f0d006e to 0x7f0d0071.
     */
    public static final int tutorial_live_layouts_description = 0x7f0d006e;
    public static final int tutorial_live_layouts_title = 0x7f0d006f;
    public static final int tutorial_welcome_drawer_description = 0x7f0d0070;
    public static final int tutorial_welcome_drawer_title = 0x7f0d0071;
    /**
     * The six update entries close the list with the highest values, 0x7f0d0072 to 0x7f0d0077.
     */
    public static final int update = 0x7f0d0072;
    public static final int updateAppRecommendedDialogMessage = 0x7f0d0073;
    public static final int updateAvailableDialogTitle = 0x7f0d0074;
    public static final int updateNeededDialogTitle = 0x7f0d0075;
    public static final int updateScriptNeededDialogMessage = 0x7f0d0076;
    public static final int updateScriptRecommendedDialogMessage = 0x7f0d0077;
}
