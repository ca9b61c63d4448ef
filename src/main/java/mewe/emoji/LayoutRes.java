/*
 * Declares layout resource values as named int fields in the same two forms as the id table. Most
 * are constant variables copied into reading classes at compile time, and six are blank finals set
 * by the static block during class initialization.
 */
package mewe.emoji;

public final class LayoutRes {
    /**
     * Constant variable: any class reading it holds its own copy of 2131427328, so a changed value
     * reaches that class only when it is recompiled.
     */
    public static final int abc_action_bar_title_item = 2131427328;
    public static final int abc_action_bar_up_container = 2131427329;
    public static final int abc_action_menu_item_layout = 2131427330;
    public static final int abc_action_menu_layout = 2131427331;
    public static final int abc_action_mode_bar = 2131427332;
    public static final int abc_action_mode_close_item_material = 2131427333;
    public static final int abc_activity_chooser_view = 2131427334;
    public static final int abc_activity_chooser_view_list_item = 2131427335;
    public static final int abc_alert_dialog_button_bar_material = 2131427336;
    public static final int abc_alert_dialog_material = 2131427337;
    public static final int abc_alert_dialog_title_material = 2131427338;
    public static final int abc_dialog_title_material = 2131427339;
    public static final int abc_expanded_menu_layout = 2131427340;
    public static final int abc_list_menu_item_checkbox = 2131427341;
    public static final int abc_list_menu_item_icon = 2131427342;
    public static final int abc_list_menu_item_layout = 2131427343;
    public static final int abc_list_menu_item_radio = 2131427344;
    public static final int abc_popup_menu_header_item_layout = 2131427345;
    public static final int abc_popup_menu_item_layout = 2131427346;
    public static final int abc_screen_content_include = 2131427347;
    public static final int abc_screen_simple = 2131427348;
    public static final int abc_screen_simple_overlay_action_mode = 2131427349;
    public static final int abc_screen_toolbar = 2131427350;
    public static final int abc_search_dropdown_item_icons_2line = 2131427351;
    public static final int abc_search_view = 2131427352;
    public static final int abc_select_dialog_material = 2131427353;
    public static final int abc_tooltip = 2131427354;
    /**
     * Blank final assigned in the static block; it is not a constant expression, so unlike
     * emoji_category just below it cannot be a case label.
     */
    public static final int emoji_bundle_switcher;
    /**
     * From here the emoji layouts run consecutively: emoji_bundle_switcher 2131427542,
     * emoji_category 2131427543 and so on up to emoji_spacer_emoji 2131427551 and emojing_picker
     * 2131427552. emoji_key_item 2131427548 and emoji_page 2131427550 belong to this run but are
     * declared near the end.
     */
    public static final int emoji_category = 2131427543;
    public static final int emoji_category_item = 2131427544;
    public static final int emoji_category_switcher = 2131427545;
    public static final int emoji_color_picker = 2131427546;
    /**
     * Of the five layout names that DataBinderMapperImpl maps, emoji_fast_picker is the only one
     * declared here as a constant; the other four are blank finals.
     */
    public static final int emoji_fast_picker = 2131427547;
    public static final int emoji_key_item_list = 2131427549;
    public static final int emoji_spacer_emoji = 2131427551;
    public static final int emojing_picker;
    public static final int notification_action_tombstone = 2131427762;
    public static final int notification_media_action = 2131427763;
    public static final int notification_media_cancel_action = 2131427764;
    public static final int notification_template_big_media = 2131427765;
    public static final int notification_template_big_media_custom = 2131427766;
    public static final int notification_template_big_media_narrow = 2131427767;
    public static final int notification_template_big_media_narrow_custom = 2131427768;
    public static final int notification_template_custom_big = 2131427769;
    public static final int notification_template_icon_group = 2131427770;
    public static final int notification_template_lines_media = 2131427771;
    public static final int notification_template_media = 2131427772;
    public static final int notification_template_media_custom = 2131427773;
    public static final int notification_template_part_time = 2131427775;
    /**
     * popup_emoji and post_emoji_picker are blank finals whose values, 2131427781 and 2131427784,
     * lie apart from the other emoji layouts.
     */
    public static final int popup_emoji;
    public static final int post_emoji_picker;
    public static final int select_dialog_item_material = 2131427807;
    public static final int select_dialog_multichoice_material = 2131427808;
    public static final int select_dialog_singlechoice_material = 2131427809;
    public static final int support_simple_spinner_dropdown_item = 2131427813;
    public static final int tooltip_textview = 2131427815;
    /**
     * view_chat_emoji_widget and view_emoji_widget are blank finals, while view_emoji_icon between
     * them is a plain constant.
     */
    public static final int view_chat_emoji_widget;
    public static final int view_emoji_icon = 2131427831;
    public static final int view_emoji_widget;
    /**
     * The remaining declarations sit out of name order; the order of declaration does not affect
     * any value.
     */
    public static final int notification_action = 2131427761;
    public static final int design_bottom_navigation_item = 2131427510;
    public static final int design_bottom_sheet_dialog = 2131427511;
    public static final int design_layout_snackbar = 2131427512;
    public static final int design_layout_snackbar_include = 2131427513;
    public static final int design_layout_tab_icon = 2131427514;
    public static final int design_layout_tab_text = 2131427515;
    public static final int design_menu_item_action_area = 2131427516;
    public static final int design_navigation_item = 2131427517;
    public static final int design_navigation_item_header = 2131427518;
    public static final int design_navigation_item_separator = 2131427519;
    public static final int design_navigation_item_subheader = 2131427520;
    public static final int design_navigation_menu = 2131427521;
    public static final int design_navigation_menu_item = 2131427522;
    public static final int design_text_input_password_icon = 2131427523;
    public static final int design_view_pager_bottom_sheet_dialog = 2131427524;
    public static final int emoji_key_item = 2131427548;
    public static final int emoji_page = 2131427550;
    public static final int notification_template_part_chronometer = 2131427774;

    static {
        emoji_bundle_switcher = 2131427542;
        emojing_picker = 2131427552;
        popup_emoji = 2131427781;
        post_emoji_picker = 2131427784;
        view_chat_emoji_widget = 2131427819;
        view_emoji_widget = 2131427832;
    }
}
