/*
 * Holds int identifier constants, one public static final field per name. Most fields get their
 * value in the declaration, but the fourteen emoji_bundle_displayable_name fields are declared
 * without one and are assigned in the static initializer. Across the whole list, the values rise
 * as the names go up alphabetically, and the emoji group fills one consecutive run.
 */
package mewe.emoji;

/**
 * The class is final, so it cannot be subclassed; callers read the fields statically.
 */
public final class ResourceIds {
    /**
     * A field initialized with a literal like this is a compile-time constant, so the compiler
     * copies the number into each class that reads it. After changing one, every class that uses
     * it must be recompiled, or it keeps the old number.
     */
    public static final int abc_action_bar_home_description = 2131755010;
    public static final int abc_action_bar_up_description = 2131755011;
    public static final int abc_action_menu_overflow_description = 2131755012;
    public static final int abc_action_mode_done = 2131755013;
    public static final int abc_activity_chooser_view_see_all = 2131755014;
    public static final int abc_activitychooserview_choose_application = 2131755015;
    public static final int abc_capital_off = 2131755016;
    public static final int abc_capital_on = 2131755017;
    public static final int abc_font_family_body_1_material = 2131755018;
    public static final int abc_font_family_body_2_material = 2131755019;
    public static final int abc_font_family_button_material = 2131755020;
    public static final int abc_font_family_caption_material = 2131755021;
    public static final int abc_font_family_display_1_material = 2131755022;
    public static final int abc_font_family_display_2_material = 2131755023;
    public static final int abc_font_family_display_3_material = 2131755024;
    public static final int abc_font_family_display_4_material = 2131755025;
    public static final int abc_font_family_headline_material = 2131755026;
    public static final int abc_font_family_menu_material = 2131755027;
    public static final int abc_font_family_subhead_material = 2131755028;
    public static final int abc_font_family_title_material = 2131755029;
    public static final int abc_search_hint = 2131755030;
    public static final int abc_searchview_description_clear = 2131755031;
    public static final int abc_searchview_description_query = 2131755032;
    public static final int abc_searchview_description_search = 2131755033;
    public static final int abc_searchview_description_submit = 2131755034;
    public static final int abc_searchview_description_voice = 2131755035;
    public static final int abc_shareactionprovider_share_with = 2131755036;
    public static final int abc_shareactionprovider_share_with_application = 2131755037;
    public static final int abc_toolbar_collapse_description = 2131755038;
    /**
     * Values need not be consecutive: this one jumps ahead of the abc_ run, and the same happens
     * at several later fields.
     */
    public static final int app_name = 2131755101;
    public static final int appbar_scrolling_view_behavior = 2131755102;
    public static final int bottom_sheet_behavior = 2131755137;
    public static final int character_counter_pattern = 2131755190;
    /**
     * This is a blank final. Because it has no initializer, it is not a compile-time constant, so
     * readers load it from this class at run time instead of inlining the number. The static block
     * must assign it exactly once, or the class will not compile.
     */
    public static final int emoji_bundle_displayable_name_alien;
    public static final int emoji_bundle_displayable_name_bees;
    public static final int emoji_bundle_displayable_name_blobs;
    public static final int emoji_bundle_displayable_name_breads;
    public static final int emoji_bundle_displayable_name_cat;
    public static final int emoji_bundle_displayable_name_dog;
    public static final int emoji_bundle_displayable_name_heart;
    public static final int emoji_bundle_displayable_name_monkey;
    public static final int emoji_bundle_displayable_name_panda;
    public static final int emoji_bundle_displayable_name_peace_sign;
    public static final int emoji_bundle_displayable_name_planets;
    public static final int emoji_bundle_displayable_name_poop;
    public static final int emoji_bundle_displayable_name_sausage;
    public static final int emoji_bundle_displayable_name_tacos;
    public static final int password_toggle_content_description = 2131756933;
    public static final int path_password_eye = 2131756934;
    public static final int path_password_eye_mask_strike_through = 2131756935;
    public static final int path_password_eye_mask_visible = 2131756936;
    public static final int path_password_strike_through = 2131756937;
    public static final int search_menu_title = 2131757469;
    public static final int status_bar_notification_info_overflow = 2131757540;
    public static final int view_pager_bottom_sheet_behavior = 2131757668;

    static {
        // Assigns the blank finals in declaration order with consecutive values. Adding a name
        // here also needs a matching declaration above, and the reverse holds too.
        emoji_bundle_displayable_name_alien = 2131755844;
        emoji_bundle_displayable_name_bees = 2131755845;
        emoji_bundle_displayable_name_blobs = 2131755846;
        emoji_bundle_displayable_name_breads = 2131755847;
        emoji_bundle_displayable_name_cat = 2131755848;
        emoji_bundle_displayable_name_dog = 2131755849;
        emoji_bundle_displayable_name_heart = 2131755850;
        emoji_bundle_displayable_name_monkey = 2131755851;
        emoji_bundle_displayable_name_panda = 2131755852;
        emoji_bundle_displayable_name_peace_sign = 2131755853;
        emoji_bundle_displayable_name_planets = 2131755854;
        emoji_bundle_displayable_name_poop = 2131755855;
        emoji_bundle_displayable_name_sausage = 2131755856;
        emoji_bundle_displayable_name_tacos = 2131755857;
    }
}
