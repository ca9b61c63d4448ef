/*
 * Holds integer resource ids for the card view's dimension values, read by these constant names.
 */
package unnamed;

public final class CardViewDimens {
    public static final int cardview_compat_inset_shadow = 2131165281;
    public static final int cardview_default_elevation = 2131165282;
    public static final int cardview_default_radius = 2131165283;
}
