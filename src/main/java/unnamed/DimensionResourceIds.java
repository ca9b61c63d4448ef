/*
 * Holds integer identifiers of dimension resources for browser action menus, compat buttons and
 * notification layouts, which code passes to resource lookups to get sizes.
 */
package unnamed;

public final class DimensionResourceIds {

  /**
   * This is a blank final assigned in the static block, so it is not a compile-time constant and
   * other classes read its value when they run.
   */
  public static final int browser_actions_context_menu_max_width;

  public static final int browser_actions_context_menu_min_padding;

  /**
   * Because this is initialized with a constant expression, Java inlines the value into classes
   * that reference it, so changing it requires recompiling those classes.
   */
  public static final int compat_button_inset_horizontal_material =
    2131165299;

  public static final int compat_button_inset_vertical_material =
    2131165300;

  public static final int compat_button_padding_horizontal_material =
    2131165301;

  public static final int compat_button_padding_vertical_material =
    2131165302;

  public static final int compat_control_corner_material =
    2131165303;

  public static final int notification_action_icon_size =
    2131165480;

  public static final int notification_action_text_size =
    2131165481;

  public static final int notification_big_circle_margin =
    2131165482;

  public static final int notification_content_margin_start =
    2131165483;

  public static final int notification_large_icon_height =
    2131165485;

  public static final int notification_large_icon_width =
    2131165486;

  public static final int notification_main_column_padding_top =
    2131165487;

  public static final int notification_media_narrow_margin =
    2131165488;

  public static final int notification_right_icon_size =
    2131165489;

  public static final int notification_right_side_padding_top =
    2131165490;

  public static final int notification_small_icon_background_padding =
    2131165491;

  public static final int notification_small_icon_size_as_large =
    2131165492;

  public static final int notification_subtext_size =
    2131165493;

  public static final int notification_top_pad =
    2131165494;

  public static final int notification_top_pad_large_text =
    2131165495;

  static {
    // Each blank final must be assigned exactly once before this initializer ends, or the class
    // will not compile.
    browser_actions_context_menu_max_width = 2131165272;
    browser_actions_context_menu_min_padding = 2131165273;
  }

}
