/*
 * Holds a flat table of named int constants that other code reads by name instead of writing the
 * raw number. The class has no methods and no instance state, and every field is static and final,
 * so the values are fixed once the class is initialised. Every field except PopupAnimation is set
 * by a constant expression, which makes it a compile-time constant; PopupAnimation is a blank
 * final given its value in the static initializer at the end. Values run from 2131820544 to
 * 2131820994 and mostly climb by one in declaration order, with a few skipped numbers and one spot
 * where declaration order and value order part.
 */
package mewe.emoji;

/**
 * Being final, the class cannot be subclassed to add or shadow constants; no constructor is
 * declared, so Java supplies a public no-argument one, but an instance carries no state and every
 * field is reached through the class name.
 */
public final class StyleIds {
    /**
     * Lowest value in the table, 2131820544; each following line adds one until the first skip, so
     * AlertDialog_AppCompat is 2131820545 and AlertDialog_AppCompat_Light is 2131820546. As a
     * compile-time constant this number is copied into any other class that reads it when that
     * class is built, so changing a value here takes effect only in classes rebuilt afterwards;
     * the others keep the old number.
     */
    public static final int AlertDialog = 2131820544;
    public static final int AlertDialog_AppCompat = 2131820545;
    public static final int AlertDialog_AppCompat_Light = 2131820546;
    /**
     * AlertDialogDark gets 2131820547, after both AlertDialog_AppCompat names, so an underscore
     * after AlertDialog sorts ahead of a letter there in this numbering; the value order is not
     * plain character-code order of the names.
     */
    public static final int AlertDialogDark = 2131820547;
    public static final int AlertDialogTitle = 2131820548;
    public static final int Animation_AppCompat_Dialog = 2131820549;
    public static final int Animation_AppCompat_DropDownUp = 2131820550;
    public static final int Animation_AppCompat_Tooltip = 2131820551;
    public static final int Animation_Design_BottomSheetDialog = 2131820552;
    public static final int Base_AlertDialog_AppCompat = 2131820553;
    public static final int Base_AlertDialog_AppCompat_Light = 2131820554;
    public static final int Base_Animation_AppCompat_Dialog = 2131820555;
    public static final int Base_Animation_AppCompat_DropDownUp = 2131820556;
    public static final int Base_Animation_AppCompat_Tooltip = 2131820557;
    /**
     * The run of plus-one steps breaks here: Base_Animation_AppCompat_Tooltip above is 2131820557,
     * this field is 2131820559, and no field in the class holds 2131820558, so an id cannot be
     * found by counting lines from a known one across this point.
     */
    public static final int Base_DialogWindowTitle_AppCompat = 2131820559;
    public static final int Base_DialogWindowTitleBackground_AppCompat = 2131820560;
    /**
     * Base_TextAppearance_ names run without a gap from 2131820561 here to 2131820608 at
     * Base_TextAppearance_Widget_AppCompat_Toolbar_Title, 48 fields, so inside this block a value
     * equals 2131820561 plus the number of fields declared before it in the block; Body1, one
     * field in, is 2131820562.
     */
    public static final int Base_TextAppearance_AppCompat = 2131820561;
    public static final int Base_TextAppearance_AppCompat_Body1 = 2131820562;
    public static final int Base_TextAppearance_AppCompat_Body2 = 2131820563;
    public static final int Base_TextAppearance_AppCompat_Button = 2131820564;
    public static final int Base_TextAppearance_AppCompat_Caption = 2131820565;
    public static final int Base_TextAppearance_AppCompat_Display1 = 2131820566;
    public static final int Base_TextAppearance_AppCompat_Display2 = 2131820567;
    public static final int Base_TextAppearance_AppCompat_Display3 = 2131820568;
    public static final int Base_TextAppearance_AppCompat_Display4 = 2131820569;
    public static final int Base_TextAppearance_AppCompat_Headline = 2131820570;
    public static final int Base_TextAppearance_AppCompat_Inverse = 2131820571;
    public static final int Base_TextAppearance_AppCompat_Large = 2131820572;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131820573;
    /**
     * The two Light_Widget_PopupMenu names sit between Large_Inverse (2131820573) and Medium
     * (2131820576) and take 2131820574 and 2131820575, so Medium is three above Large_Inverse
     * rather than one.
     */
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131820574;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131820575;
    public static final int Base_TextAppearance_AppCompat_Medium = 2131820576;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131820577;
    public static final int Base_TextAppearance_AppCompat_Menu = 2131820578;
    public static final int Base_TextAppearance_AppCompat_SearchResult = 2131820579;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131820580;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131820581;
    public static final int Base_TextAppearance_AppCompat_Small = 2131820582;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131820583;
    public static final int Base_TextAppearance_AppCompat_Subhead = 2131820584;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131820585;
    public static final int Base_TextAppearance_AppCompat_Title = 2131820586;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131820587;
    public static final int Base_TextAppearance_AppCompat_Tooltip = 2131820588;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131820589;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131820590;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131820591;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131820592;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131820593;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131820594;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131820595;
    public static final int Base_TextAppearance_AppCompat_Widget_Button = 2131820596;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131820597;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2131820598;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2131820599;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131820600;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131820601;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131820602;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131820603;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131820604;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131820605;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131820606;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131820607;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131820608;
    /**
     * Base_Theme_ and Base_ThemeOverlay_ names form one unbroken run of 21 fields, 2131820609 here
     * through 2131820629 at Base_ThemeOverlay_AppCompat_Light, with the overlay names placed after
     * every Base_Theme_AppCompat_ name.
     */
    public static final int Base_Theme_AppCompat = 2131820609;
    public static final int Base_Theme_AppCompat_CompactMenu = 2131820610;
    public static final int Base_Theme_AppCompat_Dialog = 2131820611;
    public static final int Base_Theme_AppCompat_Dialog_Alert = 2131820612;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131820613;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131820614;
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131820615;
    public static final int Base_Theme_AppCompat_Light = 2131820616;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131820617;
    public static final int Base_Theme_AppCompat_Light_Dialog = 2131820618;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131820619;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131820620;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131820621;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131820622;
    public static final int Base_ThemeOverlay_AppCompat = 2131820623;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131820624;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 2131820625;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131820626;
    public static final int Base_ThemeOverlay_AppCompat_Dialog = 2131820627;
    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2131820628;
    public static final int Base_ThemeOverlay_AppCompat_Light = 2131820629;
    /**
     * Base_V names run from 2131820630 here to 2131820652 at Base_V7_Widget_AppCompat_Toolbar, 23
     * fields with no gap.
     */
    public static final int Base_V14_Widget_Design_AppBarLayout = 2131820630;
    public static final int Base_V21_Theme_AppCompat = 2131820631;
    public static final int Base_V21_Theme_AppCompat_Dialog = 2131820632;
    public static final int Base_V21_Theme_AppCompat_Light = 2131820633;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131820634;
    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2131820635;
    public static final int Base_V21_Widget_Design_AppBarLayout = 2131820636;
    public static final int Base_V22_Theme_AppCompat = 2131820637;
    public static final int Base_V22_Theme_AppCompat_Light = 2131820638;
    public static final int Base_V23_Theme_AppCompat = 2131820639;
    public static final int Base_V23_Theme_AppCompat_Light = 2131820640;
    public static final int Base_V26_Theme_AppCompat = 2131820641;
    public static final int Base_V26_Theme_AppCompat_Light = 2131820642;
    public static final int Base_V26_Widget_AppCompat_Toolbar = 2131820643;
    public static final int Base_V26_Widget_Design_AppBarLayout = 2131820644;
    /**
     * Base_V7_ comes after Base_V26_ in both declaration and value, 2131820645 following
     * 2131820644, so the digits in these names are ordered as text, not as numbers; a V7 field is
     * not numerically below a V14 one.
     */
    public static final int Base_V7_Theme_AppCompat = 2131820645;
    public static final int Base_V7_Theme_AppCompat_Dialog = 2131820646;
    public static final int Base_V7_Theme_AppCompat_Light = 2131820647;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131820648;
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2131820649;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131820650;
    public static final int Base_V7_Widget_AppCompat_EditText = 2131820651;
    public static final int Base_V7_Widget_AppCompat_Toolbar = 2131820652;
    /**
     * Base_Widget_ names run unbroken from 2131820653 here to 2131820711 at
     * Base_Widget_Design_TabLayout, 59 fields.
     */
    public static final int Base_Widget_AppCompat_ActionBar = 2131820653;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131820654;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131820655;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131820656;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131820657;
    public static final int Base_Widget_AppCompat_ActionButton = 2131820658;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131820659;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131820660;
    public static final int Base_Widget_AppCompat_ActionMode = 2131820661;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 2131820662;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131820663;
    public static final int Base_Widget_AppCompat_Button = 2131820664;
    public static final int Base_Widget_AppCompat_Button_Borderless = 2131820665;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131820666;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131820667;
    public static final int Base_Widget_AppCompat_Button_Colored = 2131820668;
    public static final int Base_Widget_AppCompat_Button_Small = 2131820669;
    public static final int Base_Widget_AppCompat_ButtonBar = 2131820670;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131820671;
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131820672;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131820673;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131820674;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131820675;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131820676;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131820677;
    public static final int Base_Widget_AppCompat_EditText = 2131820678;
    public static final int Base_Widget_AppCompat_ImageButton = 2131820679;
    /**
     * The Light_ widget names are placed inside the Base_Widget_AppCompat_ run in name order,
     * between ImageButton (2131820679) and ListMenuView (2131820688), so they do not sit at a
     * fixed offset from their non-Light counterparts; Base_Widget_AppCompat_ActionBar is
     * 2131820653 while the Light one is 2131820680, 27 apart.
     */
    public static final int Base_Widget_AppCompat_Light_ActionBar = 2131820680;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131820681;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131820682;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131820683;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131820684;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131820685;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131820686;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131820687;
    public static final int Base_Widget_AppCompat_ListMenuView = 2131820688;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 2131820689;
    public static final int Base_Widget_AppCompat_ListView = 2131820690;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 2131820691;
    public static final int Base_Widget_AppCompat_ListView_Menu = 2131820692;
    public static final int Base_Widget_AppCompat_PopupMenu = 2131820693;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131820694;
    public static final int Base_Widget_AppCompat_PopupWindow = 2131820695;
    public static final int Base_Widget_AppCompat_ProgressBar = 2131820696;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131820697;
    public static final int Base_Widget_AppCompat_RatingBar = 2131820698;
    public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2131820699;
    public static final int Base_Widget_AppCompat_RatingBar_Small = 2131820700;
    public static final int Base_Widget_AppCompat_SearchView = 2131820701;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131820702;
    public static final int Base_Widget_AppCompat_SeekBar = 2131820703;
    public static final int Base_Widget_AppCompat_SeekBar_Discrete = 2131820704;
    public static final int Base_Widget_AppCompat_Spinner = 2131820705;
    public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131820706;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131820707;
    public static final int Base_Widget_AppCompat_Toolbar = 2131820708;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131820709;
    public static final int Base_Widget_Design_AppBarLayout = 2131820710;
    public static final int Base_Widget_Design_TabLayout = 2131820711;
    /**
     * From Button at 2131820712 the values step by one through CameraTooltipOverlay at 2131820719,
     * eight fields.
     */
    public static final int Button = 2131820712;
    public static final int Button_Secondary = 2131820713;
    public static final int Button_Small = 2131820714;
    public static final int Button_Small_Secondary = 2131820715;
    public static final int Button_Small_Transparent = 2131820716;
    public static final int Button_Transparent = 2131820717;
    public static final int CameraTooltip = 2131820718;
    public static final int CameraTooltipOverlay = 2131820719;
    /**
     * Three values are skipped before this field: CameraTooltipOverlay is 2131820719 and
     * ChatMessageCurrentUser is 2131820723, and no field holds 2131820720, 2131820721 or
     * 2131820722.
     */
    public static final int ChatMessageCurrentUser = 2131820723;
    public static final int Counter = 2131820724;
    /**
     * DiscreteIndicatorTextAppearance (2131820725) and DiscreteSeekBar (2131820726) are separate
     * from Widget_DiscreteIndicatorTextAppearance (2131820991) and Widget_DiscreteSeekBar
     * (2131820992) near the end; swapping one name for the similar one changes the number code
     * passes along.
     */
    public static final int DiscreteIndicatorTextAppearance = 2131820725;
    public static final int DiscreteSeekBar = 2131820726;
    public static final int EditText = 2131820727;
    public static final int EmojiDivider = 2131820728;
    /**
     * Eight values are skipped here: EmojiDivider is 2131820728 and FadeDialogAnimation is
     * 2131820737, and no field holds 2131820729 through 2131820736.
     */
    public static final int FadeDialogAnimation = 2131820737;
    public static final int FeedSettingsTitleTextView = 2131820738;
    public static final int FullScreenDialog = 2131820739;
    public static final int GalleryTooltip = 2131820740;
    public static final int GalleryTooltipOverlay = 2131820741;
    public static final int ImageViewCircleAcceptStyle = 2131820742;
    public static final int MeTooltip = 2131820743;
    public static final int MeTooltipOverlay = 2131820744;
    public static final int NegativeButtonStyle = 2131820745;
    /**
     * Platform_ names run unbroken from 2131820746 here to 2131820755 at
     * Platform_Widget_AppCompat_Spinner, ten fields.
     */
    public static final int Platform_AppCompat = 2131820746;
    public static final int Platform_AppCompat_Light = 2131820747;
    public static final int Platform_ThemeOverlay_AppCompat = 2131820748;
    public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131820749;
    public static final int Platform_ThemeOverlay_AppCompat_Light = 2131820750;
    public static final int Platform_V21_AppCompat = 2131820751;
    public static final int Platform_V21_AppCompat_Light = 2131820752;
    public static final int Platform_V25_AppCompat = 2131820753;
    public static final int Platform_V25_AppCompat_Light = 2131820754;
    public static final int Platform_Widget_AppCompat_Spinner = 2131820755;
    /**
     * Declared with no initializer, so it is a blank final that the static initializer at the
     * bottom must assign exactly once; Java rejects the class if that assignment is removed or a
     * second one added. Its value is not a constant expression, so other classes read it from this
     * class at run time instead of copying the number in, reading it makes the class initialise
     * first, and unlike every other field here it cannot be a case label in a switch. The value it
     * gets, 2131820756, fills the slot between 2131820755 above and 2131820757 below.
     */
    public static final int PopupAnimation;
    /**
     * PositiveButtonStyle follows the value assigned to PopupAnimation, 2131820757 after
     * 2131820756, so the plus-one sequence holds across the blank final even though that value
     * appears only in the static initializer.
     */
    public static final int PositiveButtonStyle = 2131820757;
    public static final int ProgressBar = 2131820758;
    /**
     * RtlOverlay_ and RtlUnderlay_ names run unbroken from 2131820759 here to 2131820772 at
     * RtlUnderlay_Widget_AppCompat_ActionButton_Overflow, fourteen fields.
     */
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131820759;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131820760;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131820761;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131820762;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131820763;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131820764;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131820765;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131820766;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131820767;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131820768;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131820769;
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131820770;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2131820771;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131820772;
    public static final int SearchViewStyle = 2131820773;
    public static final int ShareOptionsFabStyle = 2131820774;
    public static final int TabLayoutStyle = 2131820775;
    public static final int TabTextAppearance = 2131820776;
    /**
     * TextAppearance_ names run unbroken from 2131820777 here to 2131820841 at
     * TextAppearance_Design_Tab, 65 fields. There is no fixed offset to the Base_TextAppearance_
     * twins: this field is 2131820777 against 2131820561, a difference of 216, but
     * TextAppearance_AppCompat_Light_Widget_PopupMenu_Large is 2131820792 against 2131820574, a
     * difference of 218, because the two Light_SearchResult fields have no Base_ twin.
     */
    public static final int TextAppearance_AppCompat = 2131820777;
    public static final int TextAppearance_AppCompat_Body1 = 2131820778;
    public static final int TextAppearance_AppCompat_Body2 = 2131820779;
    public static final int TextAppearance_AppCompat_Button = 2131820780;
    public static final int TextAppearance_AppCompat_Caption = 2131820781;
    public static final int TextAppearance_AppCompat_Display1 = 2131820782;
    public static final int TextAppearance_AppCompat_Display2 = 2131820783;
    public static final int TextAppearance_AppCompat_Display3 = 2131820784;
    public static final int TextAppearance_AppCompat_Display4 = 2131820785;
    public static final int TextAppearance_AppCompat_Headline = 2131820786;
    public static final int TextAppearance_AppCompat_Inverse = 2131820787;
    public static final int TextAppearance_AppCompat_Large = 2131820788;
    public static final int TextAppearance_AppCompat_Large_Inverse = 2131820789;
    /**
     * These two Light_SearchResult fields, 2131820790 and 2131820791, have no matching
     * Base_TextAppearance_ field, and they push every later TextAppearance_AppCompat_ value two
     * further from its Base_ twin.
     */
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131820790;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131820791;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131820792;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131820793;
    public static final int TextAppearance_AppCompat_Medium = 2131820794;
    public static final int TextAppearance_AppCompat_Medium_Inverse = 2131820795;
    public static final int TextAppearance_AppCompat_Menu = 2131820796;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131820797;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 2131820798;
    public static final int TextAppearance_AppCompat_Small = 2131820799;
    public static final int TextAppearance_AppCompat_Small_Inverse = 2131820800;
    public static final int TextAppearance_AppCompat_Subhead = 2131820801;
    public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131820802;
    public static final int TextAppearance_AppCompat_Title = 2131820803;
    public static final int TextAppearance_AppCompat_Title_Inverse = 2131820804;
    public static final int TextAppearance_AppCompat_Tooltip = 2131820805;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131820806;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131820807;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131820808;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131820809;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131820810;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131820811;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131820812;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131820813;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131820814;
    public static final int TextAppearance_AppCompat_Widget_Button = 2131820815;
    public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131820816;
    public static final int TextAppearance_AppCompat_Widget_Button_Colored = 2131820817;
    public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2131820818;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131820819;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131820820;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131820821;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131820822;
    public static final int TextAppearance_AppCompat_Widget_Switch = 2131820823;
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131820824;
    /**
     * Compat_Notification names sort after every AppCompat_ name and take 2131820825 through
     * 2131820834, ten fields.
     */
    public static final int TextAppearance_Compat_Notification = 2131820825;
    public static final int TextAppearance_Compat_Notification_Info = 2131820826;
    public static final int TextAppearance_Compat_Notification_Info_Media = 2131820827;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131820828;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 2131820829;
    public static final int TextAppearance_Compat_Notification_Media = 2131820830;
    public static final int TextAppearance_Compat_Notification_Time = 2131820831;
    public static final int TextAppearance_Compat_Notification_Time_Media = 2131820832;
    public static final int TextAppearance_Compat_Notification_Title = 2131820833;
    public static final int TextAppearance_Compat_Notification_Title_Media = 2131820834;
    public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 2131820835;
    public static final int TextAppearance_Design_Counter = 2131820836;
    public static final int TextAppearance_Design_Counter_Overflow = 2131820837;
    public static final int TextAppearance_Design_Error = 2131820838;
    public static final int TextAppearance_Design_Hint = 2131820839;
    public static final int TextAppearance_Design_Snackbar_Message = 2131820840;
    public static final int TextAppearance_Design_Tab = 2131820841;
    /**
     * One value is skipped here: TextAppearance_Design_Tab is 2131820841 and this field is
     * 2131820843, and no field holds 2131820842.
     */
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131820843;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131820844;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131820845;
    /**
     * TextView names step from 2131820846 here to 2131820850 at TextViewTitleGroupSettings;
     * TextView is a separate value from TextAppearance_ names and from any Widget_ name.
     */
    public static final int TextView = 2131820846;
    public static final int TextViewMyPermissionsStyle = 2131820847;
    public static final int TextViewSubTitleAccountSettings = 2131820848;
    public static final int TextViewTitleContainerStyle = 2131820849;
    public static final int TextViewTitleGroupSettings = 2131820850;
    /**
     * Theme_ names run unbroken from 2131820851 here to 2131820883 at Theme_Design_NoActionBar, 33
     * fields, with the Theme_App_ names first because they sort ahead of Theme_AppCompat_.
     */
    public static final int Theme_App = 2131820851;
    public static final int Theme_App_Dark = 2131820852;
    public static final int Theme_App_Dark_FullScreen = 2131820853;
    public static final int Theme_App_Dark_Transparent = 2131820854;
    public static final int Theme_App_FullScreen = 2131820855;
    public static final int Theme_App_Transparent = 2131820856;
    public static final int Theme_AppCompat = 2131820857;
    public static final int Theme_AppCompat_CompactMenu = 2131820858;
    /**
     * The DayNight fields take 2131820859 through 2131820865 and have no Base_Theme_ twin, so
     * Theme_AppCompat_Dialog here is 2131820866, not a fixed step above
     * Base_Theme_AppCompat_Dialog at 2131820611.
     */
    public static final int Theme_AppCompat_DayNight = 2131820859;
    public static final int Theme_AppCompat_DayNight_DarkActionBar = 2131820860;
    public static final int Theme_AppCompat_DayNight_Dialog = 2131820861;
    public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2131820862;
    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131820863;
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2131820864;
    public static final int Theme_AppCompat_DayNight_NoActionBar = 2131820865;
    public static final int Theme_AppCompat_Dialog = 2131820866;
    public static final int Theme_AppCompat_Dialog_Alert = 2131820867;
    public static final int Theme_AppCompat_Dialog_MinWidth = 2131820868;
    public static final int Theme_AppCompat_DialogWhenLarge = 2131820869;
    public static final int Theme_AppCompat_Light = 2131820870;
    public static final int Theme_AppCompat_Light_DarkActionBar = 2131820871;
    public static final int Theme_AppCompat_Light_Dialog = 2131820872;
    public static final int Theme_AppCompat_Light_Dialog_Alert = 2131820873;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131820874;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131820875;
    public static final int Theme_AppCompat_Light_NoActionBar = 2131820876;
    public static final int Theme_AppCompat_NoActionBar = 2131820877;
    public static final int Theme_Design = 2131820878;
    public static final int Theme_Design_BottomSheetDialog = 2131820879;
    public static final int Theme_Design_Light = 2131820880;
    public static final int Theme_Design_Light_BottomSheetDialog = 2131820881;
    public static final int Theme_Design_Light_NoActionBar = 2131820882;
    public static final int Theme_Design_NoActionBar = 2131820883;
    /**
     * Seven values are skipped here: Theme_Design_NoActionBar is 2131820883 and
     * ThemeOverlay_AppCompat is 2131820891, and no field holds 2131820884 through 2131820890.
     */
    public static final int ThemeOverlay_AppCompat = 2131820891;
    public static final int ThemeOverlay_AppCompat_ActionBar = 2131820892;
    public static final int ThemeOverlay_AppCompat_Dark = 2131820893;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131820894;
    public static final int ThemeOverlay_AppCompat_Dialog = 2131820895;
    public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2131820896;
    public static final int ThemeOverlay_AppCompat_Light = 2131820897;
    /**
     * Declaration order and value order part here: ToolbarWithShadow is 2131820901 yet is declared
     * before ToolTipLayoutDefaultStyle (2131820898), ToolTipOverlayDefaultStyle (2131820899) and
     * Toolbar (2131820900). Anything that walks these lines expecting rising values sees the value
     * drop by three at the next field.
     */
    public static final int ToolbarWithShadow = 2131820901;
    /**
     * Java names are case-sensitive: ToolTipLayoutDefaultStyle and ToolTipOverlayDefaultStyle,
     * spelled with a capital T in Tip, are distinct from TooltipTextAppearance (2131820902), and
     * by value the capital-T names come first, then Toolbar and ToolbarWithShadow, then Tooltip.
     */
    public static final int ToolTipLayoutDefaultStyle = 2131820898;
    public static final int ToolTipOverlayDefaultStyle = 2131820899;
    /**
     * Toolbar (2131820900) is a separate value from Widget_AppCompat_Toolbar (2131820976) and
     * Base_Widget_AppCompat_Toolbar (2131820708); the three are not interchangeable.
     */
    public static final int Toolbar = 2131820900;
    /**
     * TooltipTextAppearance resumes the rising order at 2131820902, one above ToolbarWithShadow,
     * so the out-of-place field above is the only break in the T names.
     */
    public static final int TooltipTextAppearance = 2131820902;
    public static final int VoiceTooltip = 2131820903;
    public static final int VoiceTooltipOverlay = 2131820904;
    /**
     * One value is skipped here: VoiceTooltipOverlay is 2131820904 and this field is 2131820906,
     * and no field holds 2131820905. Widget_ names then run unbroken to 2131820992 at
     * Widget_DiscreteSeekBar, 87 fields.
     */
    public static final int Widget_AppCompat_ActionBar = 2131820906;
    public static final int Widget_AppCompat_ActionBar_Solid = 2131820907;
    public static final int Widget_AppCompat_ActionBar_TabBar = 2131820908;
    public static final int Widget_AppCompat_ActionBar_TabText = 2131820909;
    public static final int Widget_AppCompat_ActionBar_TabView = 2131820910;
    public static final int Widget_AppCompat_ActionButton = 2131820911;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 2131820912;
    public static final int Widget_AppCompat_ActionButton_Overflow = 2131820913;
    public static final int Widget_AppCompat_ActionMode = 2131820914;
    public static final int Widget_AppCompat_ActivityChooserView = 2131820915;
    public static final int Widget_AppCompat_AutoCompleteTextView = 2131820916;
    public static final int Widget_AppCompat_Button = 2131820917;
    public static final int Widget_AppCompat_Button_Borderless = 2131820918;
    public static final int Widget_AppCompat_Button_Borderless_Colored = 2131820919;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131820920;
    public static final int Widget_AppCompat_Button_Colored = 2131820921;
    public static final int Widget_AppCompat_Button_Small = 2131820922;
    public static final int Widget_AppCompat_ButtonBar = 2131820923;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131820924;
    public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131820925;
    public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131820926;
    public static final int Widget_AppCompat_CompoundButton_Switch = 2131820927;
    public static final int Widget_AppCompat_DrawerArrowToggle = 2131820928;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 2131820929;
    public static final int Widget_AppCompat_EditText = 2131820930;
    public static final int Widget_AppCompat_ImageButton = 2131820931;
    public static final int Widget_AppCompat_Light_ActionBar = 2131820932;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131820933;
    /**
     * Several Light_ fields end in _Inverse and have no Base_Widget_ twin, which is why
     * Widget_AppCompat_ActionBar (2131820906) sits 253 above Base_Widget_AppCompat_ActionBar
     * (2131820653) while later pairs sit further apart.
     */
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131820934;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131820935;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131820936;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131820937;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131820938;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131820939;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131820940;
    public static final int Widget_AppCompat_Light_ActionButton = 2131820941;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131820942;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131820943;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131820944;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 2131820945;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131820946;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131820947;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 2131820948;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 2131820949;
    public static final int Widget_AppCompat_Light_PopupMenu = 2131820950;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131820951;
    public static final int Widget_AppCompat_Light_SearchView = 2131820952;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131820953;
    public static final int Widget_AppCompat_ListMenuView = 2131820954;
    public static final int Widget_AppCompat_ListPopupWindow = 2131820955;
    public static final int Widget_AppCompat_ListView = 2131820956;
    public static final int Widget_AppCompat_ListView_DropDown = 2131820957;
    public static final int Widget_AppCompat_ListView_Menu = 2131820958;
    public static final int Widget_AppCompat_PopupMenu = 2131820959;
    public static final int Widget_AppCompat_PopupMenu_Overflow = 2131820960;
    public static final int Widget_AppCompat_PopupWindow = 2131820961;
    public static final int Widget_AppCompat_ProgressBar = 2131820962;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131820963;
    public static final int Widget_AppCompat_RatingBar = 2131820964;
    public static final int Widget_AppCompat_RatingBar_Indicator = 2131820965;
    public static final int Widget_AppCompat_RatingBar_Small = 2131820966;
    public static final int Widget_AppCompat_SearchView = 2131820967;
    public static final int Widget_AppCompat_SearchView_ActionBar = 2131820968;
    public static final int Widget_AppCompat_SeekBar = 2131820969;
    public static final int Widget_AppCompat_SeekBar_Discrete = 2131820970;
    public static final int Widget_AppCompat_Spinner = 2131820971;
    public static final int Widget_AppCompat_Spinner_DropDown = 2131820972;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131820973;
    public static final int Widget_AppCompat_Spinner_Underlined = 2131820974;
    public static final int Widget_AppCompat_TextView_SpinnerItem = 2131820975;
    public static final int Widget_AppCompat_Toolbar = 2131820976;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131820977;
    /**
     * Widget_Compat_ names sort after every Widget_AppCompat_ name and take 2131820978 and
     * 2131820979.
     */
    public static final int Widget_Compat_NotificationActionContainer = 2131820978;
    public static final int Widget_Compat_NotificationActionText = 2131820979;
    public static final int Widget_Design_AppBarLayout = 2131820980;
    public static final int Widget_Design_BottomNavigationView = 2131820981;
    public static final int Widget_Design_BottomSheet_Modal = 2131820982;
    public static final int Widget_Design_CollapsingToolbar = 2131820983;
    public static final int Widget_Design_CoordinatorLayout = 2131820984;
    public static final int Widget_Design_FloatingActionButton = 2131820985;
    public static final int Widget_Design_NavigationView = 2131820986;
    public static final int Widget_Design_ScrimInsetsFrameLayout = 2131820987;
    public static final int Widget_Design_Snackbar = 2131820988;
    public static final int Widget_Design_TabLayout = 2131820989;
    public static final int Widget_Design_TextInputLayout = 2131820990;
    public static final int Widget_DiscreteIndicatorTextAppearance = 2131820991;
    public static final int Widget_DiscreteSeekBar = 2131820992;
    /**
     * Highest value in the table, 2131820994; one value is skipped before it, since
     * Widget_DiscreteSeekBar is 2131820992 and no field holds 2131820993.
     */
    public static final int Widget_Support_CoordinatorLayout = 2131820994;

    static {
        // Sole assignment of the blank final PopupAnimation; it runs once, when the class is
        // initialised. Other classes cannot read PopupAnimation before this line has run, since
        // reading it makes the class initialise first, and Java's initialisation lock makes every
        // thread see 2131820756 once initialisation ends.
        PopupAnimation = 2131820756;
    }
}
