/*
 * Holds named int constants in a final class that has only static fields. The values increase in
 * the same order as the names sort alphabetically, and no two constants share a value.
 */
package unnamed;

public final class ResourceIds2 {
  /**
   * The abc_-prefixed values run consecutively, each exactly one more than the previous, from this
   * one to abc_toolbar_collapse_description.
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
   * After the abc_ group the values jump with gaps, so neighbouring constants from here on are not
   * necessarily one apart.
   */
  public static final int appbar_scrolling_view_behavior = 2131755102;

  public static final int bottom_sheet_behavior = 2131755137;

  public static final int character_counter_pattern = 2131755190;

  /**
   * The four path_ constants that follow continue consecutively from this value, one apart each.
   */
  public static final int password_toggle_content_description = 2131756933;

  public static final int path_password_eye = 2131756934;

  public static final int path_password_eye_mask_strike_through = 2131756935;

  public static final int path_password_eye_mask_visible = 2131756936;

  public static final int path_password_strike_through = 2131756937;

  /**
   * The last two values are again separated by gaps from their neighbours.
   */
  public static final int search_menu_title = 2131757469;

  public static final int status_bar_notification_info_overflow = 2131757540;
}
