/*
 * Holds four public static int identifiers; two are set inline and two are set in the static
 * initializer.
 */
package unnamed;

public final class AppCompatIds {
    public static final int abc_action_bar_embed_tabs;
    public static final int abc_allow_stacked_button_bar = 2131034113;
    public static final int abc_config_actionMenuItemAllCaps = 2131034114;
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent;

    static {
        // Because these two are assigned here rather than inline, they are not compile-time
        // constants, so other classes read them at run time instead of inlining them.
        abc_action_bar_embed_tabs = 2131034112;
        abc_config_showMenuShortcutsWhenKeyboardPresent = 2131034115;
    }
}
