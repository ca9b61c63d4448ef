/*
 * Holds int layout resource ids as named constants, most assigned in their declarations and six in
 * the static block. Within each name group the ids rise in steps of one, with gaps between groups.
 * Constants given in their declarations are compile-time constants that other classes copy into
 * their own code, while the six set in the static block are read from this class at run time and
 * cannot serve as switch case labels.
 */
package unnamed;

public final class LayoutIds {
    /**
     * The abc group spans 27 consecutive ids, 2131427328 through 2131427354.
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
     * The design group runs from 2131427510 to 2131427523 with no gap once the static block fills
     * 2131427512 to 2131427515 and 2131427522 to 2131427523.
     */
    public static final int design_bottom_navigation_item = 2131427510;
    public static final int design_bottom_sheet_dialog = 2131427511;
    public static final int design_menu_item_action_area = 2131427516;
    public static final int design_navigation_item = 2131427517;
    public static final int design_navigation_item_header = 2131427518;
    public static final int design_navigation_item_separator = 2131427519;
    public static final int design_navigation_item_subheader = 2131427520;
    public static final int design_navigation_menu = 2131427521;
    /**
     * Blank final, assigned 2131427522 in the static block; design_text_input_password_icon below
     * gets 2131427523 there.
     */
    public static final int design_navigation_menu_item;
    public static final int design_text_input_password_icon;
    /**
     * Notification layouts take the consecutive block 2131427761 to 2131427775, fifteen ids.
     */
    public static final int notification_action = 2131427761;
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
    public static final int notification_template_part_chronometer = 2131427774;
    public static final int notification_template_part_time = 2131427775;
    /**
     * The select_dialog trio occupies 2131427807 to 2131427809;
     * support_simple_spinner_dropdown_item sits apart at 2131427813.
     */
    public static final int select_dialog_item_material = 2131427807;
    public static final int select_dialog_multichoice_material = 2131427808;
    public static final int select_dialog_singlechoice_material = 2131427809;
    public static final int support_simple_spinner_dropdown_item = 2131427813;
    /**
     * These four have no initializer, so the static block must assign each exactly once or the
     * class does not compile.
     */
    public static final int design_layout_snackbar;
    public static final int design_layout_snackbar_include;
    public static final int design_layout_tab_icon;
    public static final int design_layout_tab_text;

    static {
        // These values fill the design group between design_bottom_sheet_dialog and
        // design_menu_item_action_area, and after design_navigation_menu.
        design_layout_snackbar = 2131427512;
        design_layout_snackbar_include = 2131427513;
        design_layout_tab_icon = 2131427514;
        design_layout_tab_text = 2131427515;
        design_navigation_menu_item = 2131427522;
        design_text_input_password_icon = 2131427523;
    }
}
