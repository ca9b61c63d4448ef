/*
 * Holds fixed int constants named after compat notification text appearances, notification action
 * widgets and a coordinator layout style; each is a compile-time constant, so Java inlines its
 * value into any class that reads it.
 */
package unnamed;

public final class StyleIds {
    public static final int TextAppearance_Compat_Notification = 2131820825;
    public static final int TextAppearance_Compat_Notification_Info = 2131820826;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131820828;
    public static final int TextAppearance_Compat_Notification_Time = 2131820831;
    public static final int TextAppearance_Compat_Notification_Title = 2131820833;
    public static final int Widget_Compat_NotificationActionContainer = 2131820978;
    public static final int Widget_Compat_NotificationActionText = 2131820979;
    public static final int Widget_Support_CoordinatorLayout = 2131820994;
}
