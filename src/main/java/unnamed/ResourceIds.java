/*
 * Named int constants, listed in ASCII order of their names, with values that rise in the same
 * order and all differ.
 */
package unnamed;

/**
 * Declares no constructor, so the implicit public one exists, but an instance holds no state.
 */
public final class ResourceIds {

    /**
     * Each field is static final with a literal value, which makes it a compile-time constant.
     * Java inlines such constants into the classes that use them, so a changed value reaches a
     * caller only after that caller is recompiled.
     */
    public static final int action_bar = 2131296277;

    public static final int action_bar_activity_content = 2131296278;

    public static final int action_bar_container = 2131296279;

    public static final int action_bar_root = 2131296280;

    public static final int action_bar_spinner = 2131296281;

    public static final int action_bar_subtitle = 2131296282;

    public static final int action_bar_title = 2131296283;

    public static final int action_container = 2131296288;

    public static final int action_context_bar = 2131296289;

    public static final int action_divider = 2131296293;

    public static final int action_image = 2131296305;

    public static final int action_menu_divider = 2131296312;

    public static final int action_menu_presenter = 2131296313;

    public static final int action_mode_bar = 2131296314;

    public static final int action_mode_bar_stub = 2131296315;

    public static final int action_mode_close_button = 2131296316;

    public static final int action_text = 2131296334;

    public static final int actions = 2131296339;

    public static final int activity_chooser_view_content = 2131296348;

    /**
     * Because they are constants, these values can serve as case labels in a switch. Two equal
     * values in one switch would not compile, which makes their distinctness matter.
     */
    public static final int add = 2131296352;

    public static final int alertTitle = 2131296372;

    public static final int async = 2131296388;

    public static final int blocking = 2131296411;

    public static final int bottom = 2131296414;

    public static final int buttonPanel = 2131296464;

    public static final int checkbox = 2131296522;

    public static final int chronometer = 2131296524;

    public static final int contentPanel = 2131296575;

    public static final int custom = 2131296593;

    public static final int customPanel = 2131296595;

    public static final int decor_content_parent = 2131296619;

    public static final int default_activity_button = 2131296620;

    public static final int edit_query = 2131296662;

    public static final int end = 2131296705;

    public static final int expand_activities_button = 2131296761;

    public static final int expanded_menu = 2131296762;

    public static final int forever = 2131296844;

    public static final int home = 2131296911;

    public static final int icon = 2131296935;

    public static final int icon_group = 2131296936;

    public static final int image = 2131296940;

    public static final int info = 2131296952;

    public static final int italic = 2131296968;

    public static final int left = 2131297142;

    public static final int line1 = 2131297149;

    public static final int line3 = 2131297150;

    /**
     * ASCII ordering puts the capital M before the underscore, so listMode comes before list_item.
     */
    public static final int listMode = 2131297158;

    public static final int list_item = 2131297160;

    public static final int message = 2131297214;

    public static final int multiply = 2131297233;

    public static final int none = 2131297259;

    public static final int normal = 2131297260;

    public static final int notification_background = 2131297264;

    public static final int notification_main_column = 2131297265;

    public static final int notification_main_column_container = 2131297266;

    public static final int parentPanel = 2131297321;

    public static final int progress_circular = 2131297383;

    public static final int progress_horizontal = 2131297384;

    public static final int radio = 2131297402;

    public static final int right = 2131297459;

    public static final int right_icon = 2131297462;

    public static final int right_side = 2131297463;

    public static final int screen = 2131297497;

    public static final int scrollIndicatorDown = 2131297500;

    public static final int scrollIndicatorUp = 2131297501;

    public static final int scrollView = 2131297503;

    public static final int search_badge = 2131297506;

    public static final int search_bar = 2131297507;

    public static final int search_button = 2131297508;

    public static final int search_close_btn = 2131297509;

    public static final int search_edit_frame = 2131297510;

    public static final int search_go_btn = 2131297511;

    public static final int search_mag_icon = 2131297512;

    public static final int search_plate = 2131297513;

    public static final int search_src_text = 2131297515;

    public static final int search_voice_btn = 2131297516;

    public static final int select_dialog_listview = 2131297522;

    public static final int shortcut = 2131297551;

    public static final int spacer = 2131297570;

    public static final int split_action_bar = 2131297573;

    public static final int src_atop = 2131297577;

    public static final int src_in = 2131297578;

    public static final int src_over = 2131297579;

    public static final int start = 2131297582;

    public static final int submenuarrow = 2131297590;

    public static final int submit_area = 2131297591;

    public static final int tabMode = 2131297620;

    public static final int tag_transition_group = 2131297624;

    public static final int text = 2131297629;

    /**
     * The digit 2 sorts before the capital S, so text2 sits between text and textSpacerNoButtons.
     */
    public static final int text2 = 2131297630;

    public static final int textSpacerNoButtons = 2131297637;

    public static final int textSpacerNoTitle = 2131297638;

    public static final int time = 2131297654;

    public static final int title = 2131297659;

    /**
     * The capital D sorts before the underscore, so titleDividerNoCustom comes before
     * title_template.
     */
    public static final int titleDividerNoCustom = 2131297660;

    public static final int title_template = 2131297664;

    public static final int top = 2131297667;

    public static final int topPanel = 2131297668;

    public static final int uniform = 2131297845;

    public static final int up = 2131297846;

    /**
     * The last and largest value, still below Integer.MAX_VALUE, so every literal fits in an int.
     */
    public static final int wrap_content = 2131297888;

}
