/*
 * Declares view id values as named int fields in two forms. Most are constant variables fixed
 * where they are declared; the rest are blank finals that get their values only when the static
 * block at the end runs during class initialization. A class reading a constant field has its
 * value copied in when it is compiled, while reading a blank final goes through this class at run
 * time and may trigger its initialization.
 */
package mewe.emoji;

/**
 * Final with only static fields and no instance state, so it serves purely as a table of named
 * values.
 */
public final class IdRes {
    /**
     * Each field initialized at its declaration is a constant variable, so its value is copied
     * into every class that reads it; changing a value here reaches those classes only after they
     * are recompiled too.
     */
    public static final int action0 = 2131296269;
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
    public static final int add = 2131296352;
    public static final int alertTitle = 2131296372;
    public static final int always = 2131296378;
    public static final int async = 2131296388;
    public static final int auto = 2131296396;
    public static final int beginning = 2131296404;
    public static final int blocking = 2131296411;
    public static final int bottom = 2131296414;
    public static final int buttonPanel = 2131296464;
    public static final int cancel_action = 2131296478;
    public static final int center = 2131296483;
    public static final int checkbox = 2131296522;
    public static final int chronometer = 2131296524;
    public static final int collapseActionView = 2131296543;
    public static final int container = 2131296563;
    public static final int contentPanel = 2131296575;
    public static final int coordinator = 2131296583;
    public static final int custom = 2131296593;
    public static final int customPanel = 2131296595;
    public static final int design_bottom_sheet = 2131296629;
    public static final int design_menu_item_action_area = 2131296630;
    public static final int design_menu_item_action_area_stub = 2131296631;
    public static final int design_menu_item_text = 2131296632;
    public static final int design_navigation_view = 2131296633;
    public static final int disableHome = 2131296638;
    public static final int edit_query = 2131296662;
    /**
     * Shares its name with LayoutRes.emoji_bundle_switcher but holds a different value; both are
     * plain int, so passing one where the other is expected still compiles.
     */
    public static final int emoji_bundle_switcher = 2131296671;
    /**
     * Blank final: with no initializer here, the static block must assign it exactly once or the
     * class does not compile, and unlike the constants around it, it cannot be used as a switch
     * case label.
     */
    public static final int emoji_bundles_list;
    public static final int emoji_category_switcher = 2131296673;
    public static final int emoji_color_picker_bubble;
    public static final int emoji_emojing_picker_root = 2131296676;
    public static final int emoji_itm_dot_view;
    public static final int emoji_itm_image_view;
    public static final int emoji_list = 2131296679;
    /**
     * emoji_list_itm0 to emoji_list_itm3 take consecutive values, so itmN equals 2131296680 plus
     * N; for example itm2 is 2131296682.
     */
    public static final int emoji_list_itm0;
    public static final int emoji_list_itm1;
    public static final int emoji_list_itm2;
    public static final int emoji_list_itm3;
    public static final int emoji_picker_top_shadow;
    public static final int emoji_recycler_view = 2131296686;
    public static final int emoji_store_icon = 2131296687;
    public static final int emoji_title;
    public static final int emoji_wrapper = 2131296689;
    public static final int emojis_backspace_wrapper;
    public static final int emojis_bundle_pager;
    public static final int emojis_empty_search_wrapper = 2131296692;
    public static final int emojis_empty_wrapper = 2131296693;
    public static final int emojis_reset_search = 2131296694;
    public static final int emojis_seach_view;
    public static final int emojis_search_edit_text = 2131296696;
    public static final int emojis_search_empty = 2131296697;
    public static final int emojis_search_view_content = 2131296698;
    public static final int emojis_search_wrapper = 2131296699;
    public static final int end = 2131296705;
    public static final int end_padder = 2131296707;
    public static final int expand_activities_button = 2131296761;
    public static final int expanded_menu = 2131296762;
    public static final int fill = 2131296818;
    public static final int fixed = 2131296827;
    public static final int flipper = 2131296835;
    public static final int forever = 2131296844;
    public static final int ghost_view = 2131296877;
    public static final int home = 2131296911;
    public static final int homeAsUp = 2131296912;
    public static final int icon = 2131296935;
    public static final int icon_group = 2131296936;
    public static final int ifRoom = 2131296938;
    public static final int image = 2131296940;
    public static final int img_category;
    public static final int img_emoji = 2131296949;
    public static final int info = 2131296952;
    public static final int italic = 2131296968;
    public static final int item_touch_helper_previous_elevation = 2131296971;
    /**
     * ivEmoji0 to ivEmoji3 likewise run from 2131297020 to 2131297023 in suffix order, and all
     * four are blank finals.
     */
    public static final int ivEmoji0;
    public static final int ivEmoji1;
    public static final int ivEmoji2;
    public static final int ivEmoji3;
    public static final int iv_emoji_icon;
    public static final int largeLabel = 2131297096;
    public static final int left = 2131297142;
    public static final int line1 = 2131297149;
    public static final int line3 = 2131297150;
    public static final int listMode = 2131297158;
    public static final int list_item = 2131297160;
    public static final int masked = 2131297193;
    public static final int media_actions = 2131297197;
    public static final int message = 2131297214;
    public static final int middle = 2131297227;
    public static final int mini = 2131297228;
    public static final int month = 2131297231;
    public static final int multiply = 2131297233;
    public static final int navigation_header_container = 2131297247;
    public static final int never = 2131297248;
    public static final int none = 2131297259;
    public static final int normal = 2131297260;
    public static final int notification_background = 2131297264;
    public static final int notification_main_column = 2131297265;
    public static final int notification_main_column_container = 2131297266;
    public static final int onAttachStateChangeListener = 2131297274;
    public static final int onDateChanged = 2131297275;
    public static final int parallax = 2131297319;
    public static final int parentPanel = 2131297321;
    public static final int parent_matrix = 2131297322;
    public static final int pin = 2131297342;
    /**
     * Same name as LayoutRes.popup_emoji but a different value, 2131297361 here against 2131427781
     * there; here it is a constant, there a blank final.
     */
    public static final int popup_emoji = 2131297361;
    public static final int progress_circular = 2131297383;
    public static final int progress_horizontal = 2131297384;
    public static final int radio = 2131297402;
    public static final int right = 2131297459;
    public static final int right_icon = 2131297462;
    public static final int right_side = 2131297463;
    /**
     * A blank final like the emoji ids, so IdRes.root is not a constant expression and cannot
     * serve as a case label.
     */
    public static final int root;
    public static final int save_image_matrix = 2131297494;
    public static final int save_non_transition_alpha = 2131297495;
    public static final int save_scale_type = 2131297496;
    public static final int screen = 2131297497;
    public static final int scrollIndicatorDown = 2131297500;
    public static final int scrollIndicatorUp = 2131297501;
    public static final int scrollView = 2131297503;
    public static final int scrollable = 2131297504;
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
    public static final int showCustom = 2131297552;
    public static final int showHome = 2131297553;
    public static final int showTitle = 2131297556;
    public static final int smallLabel = 2131297565;
    public static final int snackbar_action = 2131297566;
    public static final int snackbar_text = 2131297567;
    public static final int spacer = 2131297570;
    public static final int split_action_bar = 2131297573;
    public static final int src_atop = 2131297577;
    public static final int src_in = 2131297578;
    public static final int src_over = 2131297579;
    public static final int start = 2131297582;
    public static final int status_bar_latest_event_content = 2131297587;
    public static final int submenuarrow = 2131297590;
    public static final int submit_area = 2131297591;
    public static final int switcher = 2131297617;
    public static final int tabMode = 2131297620;
    public static final int tag_transition_group = 2131297624;
    public static final int text = 2131297629;
    public static final int text2 = 2131297630;
    public static final int textSpacerNoButtons = 2131297637;
    public static final int textSpacerNoTitle = 2131297638;
    public static final int textWatcher = 2131297642;
    public static final int text_input_password_toggle = 2131297644;
    public static final int textinput_counter = 2131297646;
    public static final int textinput_error = 2131297647;
    public static final int time = 2131297654;
    public static final int title = 2131297659;
    public static final int titleDividerNoCustom = 2131297660;
    public static final int title_template = 2131297664;
    public static final int top = 2131297667;
    public static final int topPanel = 2131297668;
    public static final int touch_outside = 2131297671;
    public static final int transition_current_scene = 2131297674;
    public static final int transition_layout_save = 2131297675;
    public static final int transition_position = 2131297676;
    public static final int transition_scene_layoutid_cache = 2131297677;
    public static final int transition_transform = 2131297678;
    public static final int ttlm_container_id = 2131297680;
    /**
     * tvAll, tvAllCount and tv_emoji_count are blank finals as well, each given its value in the
     * static block below.
     */
    public static final int tvAll;
    public static final int tvAllCount;
    public static final int tv_emoji_count;
    public static final int uniform = 2131297845;
    public static final int up = 2131297846;
    public static final int useLogo = 2131297847;
    public static final int view_offset_helper = 2131297870;
    public static final int visible = 2131297875;
    public static final int withText = 2131297886;
    public static final int wrap_content = 2131297888;
    public static final int wrapper = 2131297889;
    /**
     * These last four fields break the alphabetical order of the list; the position of a
     * declaration has no effect on any value.
     */
    public static final int dataBinding = 2131296602;
    public static final int day = 2131296607;
    public static final int decor_content_parent = 2131296619;
    public static final int default_activity_button = 2131296620;

    static {
        emoji_bundles_list = 2131296672;
        emoji_color_picker_bubble = 2131296674;
        emoji_itm_dot_view = 2131296677;
        emoji_itm_image_view = 2131296678;
        emoji_list_itm0 = 2131296680;
        emoji_list_itm1 = 2131296681;
        emoji_list_itm2 = 2131296682;
        emoji_list_itm3 = 2131296683;
        emoji_picker_top_shadow = 2131296685;
        emoji_title = 2131296688;
        emojis_backspace_wrapper = 2131296690;
        emojis_bundle_pager = 2131296691;
        emojis_seach_view = 2131296695;
        img_category = 2131296948;
        ivEmoji0 = 2131297020;
        ivEmoji1 = 2131297021;
        ivEmoji2 = 2131297022;
        ivEmoji3 = 2131297023;
        iv_emoji_icon = 2131297088;
        root = 2131297465;
        tvAll = 2131297682;
        tvAllCount = 2131297683;
        // A blank final added above needs its own assignment in this block; the order of the
        // assignments does not matter, because class initialization finishes the whole block
        // before any other thread can read the fields.
        tv_emoji_count = 2131297836;
    }
}
