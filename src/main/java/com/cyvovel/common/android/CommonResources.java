/*
 * Six integer resource ids exposed as public static final fields.
 */
package com.cyvovel.common.android;

public final class CommonResources {
    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_allow_stacked_button_bar = 2131034113;
    public static final int abc_config_actionMenuItemAllCaps = 2131034114;
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131034115;
    public static final int is_rtl;
    public static final int is_tablet;

    static {
        // Assigned here, not at declaration, so these two are not compile-time constants, and
        // callers read them at run time instead of inlining them.
        is_rtl = 2131034121;
        is_tablet = 2131034122;
    }
}
