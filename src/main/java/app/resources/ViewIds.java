/*
 * Holds a flat table of 1010 named int constants, with no methods, state or behaviour of its own.
 * Callers read a value through the class name, such as ViewIds.ALT. Each initializer is an int
 * literal, so each field is a compile-time constant that javac copies into the calling class
 * rather than loading at run time. The values rise by one from 2131230720 in the order the fields
 * appear, and the names are laid out in character-code order, so a name's place in the list fixes
 * its number. Names that differ only in letter case are separate constants with unrelated values.
 */
package app.resources;

/**
 * The unused key only affects tools that recognise it, such as IDE inspections; it changes none of
 * the values, and a constant with no readers still holds its place in the numbering below.
 */
@SuppressWarnings("unused")
public final class ViewIds {

	/**
	 * The numbering starts here at 2131230720, and each later field is one higher. A field's value
	 * is therefore 2131230720 plus its position counted from zero, and ALT is position 0. The
	 * twenty all-uppercase names, ALT through TRIANGLE, come first because the character codes of
	 * A to Z sort below those of a to z.
	 */
	public static final int ALT = 2131230720;
	public static final int BLOCK = 2131230721;
	public static final int BOTH = 2131230722;
	/**
	 * BOTTOM and the lowercase bottom further down are two distinct fields, because Java names are
	 * case-sensitive. BOTTOM is 2131230723 (position 3) and bottom is 2131230854 (position 134).
	 * Getting the case wrong still compiles and quietly yields the other number.
	 */
	public static final int BOTTOM = 2131230723;
	public static final int CTRL = 2131230724;
	public static final int FUNCTION = 2131230725;
	/**
	 * LEFT is 2131230726 here, while the lowercase left is 2131231155, a gap of 429. The two names
	 * are not interchangeable.
	 */
	public static final int LEFT = 2131230726;
	public static final int META = 2131230727;
	/**
	 * NONE (2131230728) and NORMAL (2131230729) each have a lowercase twin, none at 2131231261 and
	 * normal at 2131231262. Both pairs are 533 apart. That gap exists only because of how many
	 * names sort between them, not because of any formula linking the cases.
	 */
	public static final int NONE = 2131230728;
	/**
	 * NORMAL sorts ahead of NO_DEBUG because, after the shared NO, R (code 82) is compared against
	 * underscore (code 95). The same rule puts an uppercase letter ahead of an underscore at the
	 * same spot everywhere in this table.
	 */
	public static final int NORMAL = 2131230729;
	public static final int NO_DEBUG = 2131230730;
	/**
	 * RIGHT is 2131230731, and the lowercase right is 2131231352, at position 632.
	 */
	public static final int RIGHT = 2131230731;
	public static final int SELECT = 2131230732;
	public static final int SHIFT = 2131230733;
	public static final int SHOW_ALL = 2131230734;
	public static final int SHOW_PATH = 2131230735;
	public static final int SHOW_PROGRESS = 2131230736;
	public static final int SYM = 2131230737;
	/**
	 * TOP (2131230738) and the lowercase top (2131231507) are 769 apart. An inserted name anywhere
	 * between them in sort order would change only the lowercase one.
	 */
	public static final int TOP = 2131230738;
	/**
	 * TRIANGLE closes the uppercase run at position 19, giving 2131230739. Its lowercase twin
	 * triangle sits at 2131231532.
	 */
	public static final int TRIANGLE = 2131230739;
	/**
	 * accelerate opens the lowercase run at position 20, so its value is 2131230720 + 20 =
	 * 2131230740. Adding or removing an uppercase name while keeping the run consecutive would
	 * shift this value, and every lowercase value after it, by one.
	 */
	public static final int accelerate = 2131230740;
	public static final int accessibility_action_clickable_span = 2131230741;
	/**
	 * The custom action numbers sort as text, not as numbers, so _1 is followed by _10 through _19
	 * and only then by _2. Worked through: _0 is 2131230742, _1 is 2131230743, _10 is 2131230744
	 * and _2 is 2131230754. An id for action n therefore cannot be computed as the _0 value plus
	 * n; each one has to be read by name.
	 */
	public static final int accessibility_custom_action_0 = 2131230742;
	public static final int accessibility_custom_action_1 = 2131230743;
	public static final int accessibility_custom_action_10 = 2131230744;
	public static final int accessibility_custom_action_11 = 2131230745;
	public static final int accessibility_custom_action_12 = 2131230746;
	public static final int accessibility_custom_action_13 = 2131230747;
	public static final int accessibility_custom_action_14 = 2131230748;
	public static final int accessibility_custom_action_15 = 2131230749;
	public static final int accessibility_custom_action_16 = 2131230750;
	public static final int accessibility_custom_action_17 = 2131230751;
	public static final int accessibility_custom_action_18 = 2131230752;
	public static final int accessibility_custom_action_19 = 2131230753;
	public static final int accessibility_custom_action_2 = 2131230754;
	public static final int accessibility_custom_action_20 = 2131230755;
	public static final int accessibility_custom_action_21 = 2131230756;
	public static final int accessibility_custom_action_22 = 2131230757;
	public static final int accessibility_custom_action_23 = 2131230758;
	public static final int accessibility_custom_action_24 = 2131230759;
	public static final int accessibility_custom_action_25 = 2131230760;
	public static final int accessibility_custom_action_26 = 2131230761;
	public static final int accessibility_custom_action_27 = 2131230762;
	public static final int accessibility_custom_action_28 = 2131230763;
	public static final int accessibility_custom_action_29 = 2131230764;
	/**
	 * _3 lands after _29, at 2131230765, which is eleven above _2 because _20 to _29 sit between
	 * them. _4 to _9 then follow _31 one apart, ending with _9 at 2131230773.
	 */
	public static final int accessibility_custom_action_3 = 2131230765;
	public static final int accessibility_custom_action_30 = 2131230766;
	public static final int accessibility_custom_action_31 = 2131230767;
	public static final int accessibility_custom_action_4 = 2131230768;
	public static final int accessibility_custom_action_5 = 2131230769;
	public static final int accessibility_custom_action_6 = 2131230770;
	public static final int accessibility_custom_action_7 = 2131230771;
	public static final int accessibility_custom_action_8 = 2131230772;
	public static final int accessibility_custom_action_9 = 2131230773;
	/**
	 * action0 sorts before action_bar because the digit 0 (code 48) is below underscore (code 95).
	 * Its position, 54, gives 2131230774.
	 */
	public static final int action0 = 2131230774;
	public static final int action_bar = 2131230775;
	public static final int action_bar_activity_content = 2131230776;
	public static final int action_bar_container = 2131230777;
	public static final int action_bar_root = 2131230778;
	public static final int action_bar_spinner = 2131230779;
	public static final int action_bar_subtitle = 2131230780;
	public static final int action_bar_title = 2131230781;
	public static final int action_container = 2131230782;
	public static final int action_context_bar = 2131230783;
	public static final int action_divider = 2131230784;
	public static final int action_image = 2131230785;
	/**
	 * Each name written as one name, _to_, then another uses two names that are themselves fields
	 * of this class, for example loginEmailFragment and forgotPassword. The values follow only the
	 * sort order, so nothing numeric ties one of these to the two fields its name mentions.
	 */
	public static final int action_loginEmailFragment_to_forgotPassword = 2131230786;
	public static final int action_loginEmailFragment_to_registerFragment = 2131230787;
	public static final int action_loginMainFragment_to_loginEmailFragment = 2131230788;
	public static final int action_loginMainFragment_to_registerFragment = 2131230789;
	public static final int action_mapMainFragment_to_tripBookingFragment = 2131230790;
	public static final int action_mapMainFragment_to_tripFinishFragment = 2131230791;
	public static final int action_mapMainFragment_to_tripMainFragment = 2131230792;
	public static final int action_mapMainFragment_to_tripWaitFragment = 2131230793;
	/**
	 * action_menu_divider through action_mode_close_button fall in the middle of the _to_ names,
	 * because menu and mode sort between map and profile. A range test between two _to_ values
	 * would therefore also match these unrelated fields.
	 */
	public static final int action_menu_divider = 2131230794;
	public static final int action_menu_presenter = 2131230795;
	public static final int action_mode_bar = 2131230796;
	public static final int action_mode_bar_stub = 2131230797;
	public static final int action_mode_close_button = 2131230798;
	public static final int action_profileDetailFragment_to_profileChangePassword = 2131230799;
	public static final int action_profileDetailFragment_to_profileOTPFragment = 2131230800;
	public static final int action_profileMainFragment_to_profileAboutUsFragment = 2131230801;
	public static final int action_profileMainFragment_to_profileDetailFragment = 2131230802;
	public static final int action_profileMainFragment_to_profileHistoryFragment = 2131230803;
	public static final int action_profileMainFragment_to_profilePaymentFragment = 2131230804;
	public static final int action_profileMainFragment_to_profileRewardFragment = 2131230805;
	/**
	 * Worked example of the missing numeric link: this field is 2131230806, while
	 * registerOTPFragment is 2131231350 and registerFragment is 2131231349. The only connection
	 * between them is the name text.
	 */
	public static final int action_registerFragment_to_registerOTPFragment = 2131230806;
	public static final int action_settings = 2131230807;
	public static final int action_splashFragment_to_loginMainFragment = 2131230808;
	public static final int action_text = 2131230809;
	public static final int action_tripBookingFragment_to_mapMainFragment = 2131230810;
	public static final int action_tripBookingFragment_to_tripFinishFragment = 2131230811;
	public static final int action_tripBookingFragment_to_tripMainFragment = 2131230812;
	public static final int action_tripBookingFragment_to_tripWaitFragment = 2131230813;
	public static final int action_tripFinishFragment_to_mapMainFragment = 2131230814;
	public static final int action_tripMainFragment_to_mapMainFragment = 2131230815;
	public static final int action_tripMainFragment_to_tripBookingFragment = 2131230816;
	public static final int action_tripMainFragment_to_tripFinishFragment = 2131230817;
	public static final int action_tripMainFragment_to_tripWaitFragment = 2131230818;
	public static final int action_tripWaitFragment_to_mapMainFragment = 2131230819;
	public static final int action_tripWaitFragment_to_tripBookingFragment = 2131230820;
	public static final int action_tripWaitFragment_to_tripFinishFragment = 2131230821;
	public static final int action_tripWaitFragment_to_tripMainFragment = 2131230822;
	/**
	 * actions follows action_tripWaitFragment_to_tripMainFragment because underscore (95) sorts
	 * below s (115). That places it at 2131230823, after the whole action_ family.
	 */
	public static final int actions = 2131230823;
	public static final int activity_chooser_view_content = 2131230824;
	public static final int activity_verfiy_3ds = 2131230825;
	public static final int add = 2131230826;
	public static final int adjust_height = 2131230827;
	public static final int adjust_width = 2131230828;
	public static final int alertTitle = 2131230829;
	public static final int aligned = 2131230830;
	public static final int all = 2131230831;
	public static final int always = 2131230832;
	/**
	 * amPmPicker comes before amu_text since P (80) is below u (117). Capital letters inside a
	 * name affect placement just as they do at its start.
	 */
	public static final int amPmPicker = 2131230833;
	public static final int amu_text = 2131230834;
	public static final int animateToEnd = 2131230835;
	public static final int animateToStart = 2131230836;
	public static final int asConfigured = 2131230837;
	public static final int ascending = 2131230838;
	public static final int async = 2131230839;
	public static final int authorizing_payment_webview = 2131230840;
	public static final int auto = 2131230841;
	public static final int autoComplete = 2131230842;
	public static final int autoCompleteToEnd = 2131230843;
	public static final int autoCompleteToStart = 2131230844;
	public static final int automatic = 2131230845;
	public static final int barrier = 2131230846;
	public static final int base = 2131230847;
	/**
	 * baseToMenuCollapse (2131230848) precedes base_byhour_menu_collapse (2131230849) since T (84)
	 * is below underscore. baseline waits until 2131230851, after both base_byhour names, because
	 * underscore is below l.
	 */
	public static final int baseToMenuCollapse = 2131230848;
	public static final int base_byhour_menu_collapse = 2131230849;
	public static final int base_byhour_menu_expanded = 2131230850;
	public static final int baseline = 2131230851;
	public static final int beginning = 2131230852;
	public static final int blocking = 2131230853;
	public static final int bottom = 2131230854;
	public static final int bottom_sheet_background = 2131230855;
	public static final int bounce = 2131230856;
	public static final int box_count = 2131230857;
	public static final int browser_actions_header_text = 2131230858;
	public static final int browser_actions_menu_item_icon = 2131230859;
	public static final int browser_actions_menu_item_text = 2131230860;
	public static final int browser_actions_menu_items = 2131230861;
	public static final int browser_actions_menu_view = 2131230862;
	/**
	 * bt_add_booking through bt_time_confirm take 26 consecutive values, 2131230863 to 2131230888,
	 * because no other name sorts between them. A new bt_ name would land inside this block and
	 * push every later value up by one.
	 */
	public static final int bt_add_booking = 2131230863;
	public static final int bt_add_card = 2131230864;
	public static final int bt_back = 2131230865;
	public static final int bt_back_byhour_end = 2131230866;
	public static final int bt_back_byhour_start = 2131230867;
	public static final int bt_back_contact_main = 2131230868;
	public static final int bt_back_time = 2131230869;
	public static final int bt_byhour_end = 2131230870;
	public static final int bt_byhour_start = 2131230871;
	public static final int bt_cancel = 2131230872;
	public static final int bt_cancel_booking = 2131230873;
	public static final int bt_change_password = 2131230874;
	public static final int bt_confirm = 2131230875;
	public static final int bt_confirm_booking = 2131230876;
	public static final int bt_confirm_time = 2131230877;
	public static final int bt_contact_friend_confirm = 2131230878;
	public static final int bt_favorite = 2131230879;
	public static final int bt_fb_login = 2131230880;
	public static final int bt_finish_trip = 2131230881;
	public static final int bt_invite_friend = 2131230882;
	public static final int bt_note_confirm = 2131230883;
	public static final int bt_payment_detail_add = 2131230884;
	public static final int bt_promo_confirm = 2131230885;
	public static final int bt_save_credit_card = 2131230886;
	public static final int bt_save_edit = 2131230887;
	public static final int bt_time_confirm = 2131230888;
	/**
	 * button (2131230889) comes first as a prefix of the others. Next come buttonOk, buttonPanel,
	 * buttonTab0 and buttonTab1, and only then button_security_code_tooltip and button_submit,
	 * since capitals sort below underscore.
	 */
	public static final int button = 2131230889;
	public static final int buttonOk = 2131230890;
	public static final int buttonPanel = 2131230891;
	public static final int buttonTab0 = 2131230892;
	public static final int buttonTab1 = 2131230893;
	public static final int button_security_code_tooltip = 2131230894;
	public static final int button_submit = 2131230895;
	public static final int cancel_action = 2131230896;
	public static final int cancel_button = 2131230897;
	public static final int center = 2131230898;
	public static final int center_horizontal = 2131230899;
	public static final int center_vertical = 2131230900;
	public static final int chain = 2131230901;
	public static final int chains = 2131230902;
	public static final int checkbox = 2131230903;
	public static final int checkbox_dontshow = 2131230904;
	public static final int checked = 2131230905;
	public static final int chronometer = 2131230906;
	/**
	 * The cl_ names form one run of 36 values, 2131230907 to 2131230942. clip_horizontal follows
	 * at 2131230943 because the underscore after cl is below the i of clip.
	 */
	public static final int cl_arrow_up = 2131230907;
	public static final int cl_back = 2131230908;
	public static final int cl_bg = 2131230909;
	public static final int cl_bydistance = 2131230910;
	public static final int cl_byhour = 2131230911;
	public static final int cl_byhour_end = 2131230912;
	public static final int cl_byhour_end_detail = 2131230913;
	public static final int cl_byhour_start = 2131230914;
	public static final int cl_byhour_start_detail = 2131230915;
	public static final int cl_cartype_detail = 2131230916;
	public static final int cl_circle_bg = 2131230917;
	public static final int cl_confirm = 2131230918;
	public static final int cl_contact_info = 2131230919;
	public static final int cl_content = 2131230920;
	public static final int cl_delete = 2131230921;
	public static final int cl_dontshow = 2131230922;
	public static final int cl_driver_arrived_in = 2131230923;
	public static final int cl_drop_collapse = 2131230924;
	public static final int cl_edittext = 2131230925;
	public static final int cl_from = 2131230926;
	public static final int cl_gender_detail = 2131230927;
	public static final int cl_graphic = 2131230928;
	public static final int cl_menu_collapse = 2131230929;
	public static final int cl_note_detail = 2131230930;
	public static final int cl_parent = 2131230931;
	public static final int cl_payment_detail = 2131230932;
	public static final int cl_payment_options = 2131230933;
	public static final int cl_payment_type = 2131230934;
	public static final int cl_pin_center = 2131230935;
	public static final int cl_promo_detail = 2131230936;
	public static final int cl_search_address = 2131230937;
	public static final int cl_star = 2131230938;
	public static final int cl_time_detail = 2131230939;
	public static final int cl_tip = 2131230940;
	public static final int cl_to = 2131230941;
	public static final int cl_triptype = 2131230942;
	public static final int clip_horizontal = 2131230943;
	public static final int clip_vertical = 2131230944;
	public static final int close_button = 2131230945;
	public static final int close_menu = 2131230946;
	public static final int collapseActionView = 2131230947;
	public static final int com_facebook_body_frame = 2131230948;
	public static final int com_facebook_button_xout = 2131230949;
	public static final int com_facebook_device_auth_instructions = 2131230950;
	public static final int com_facebook_fragment_container = 2131230951;
	public static final int com_facebook_login_fragment_progress_bar = 2131230952;
	public static final int com_facebook_smart_instructions_0 = 2131230953;
	public static final int com_facebook_smart_instructions_or = 2131230954;
	public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131230955;
	public static final int com_facebook_tooltip_bubble_view_text_body = 2131230956;
	public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131230957;
	public static final int confirmation_code = 2131230958;
	public static final int container = 2131230959;
	public static final int content = 2131230960;
	public static final int contentPanel = 2131230961;
	public static final int coordinator = 2131230962;
	public static final int cos = 2131230963;
	public static final int custom = 2131230964;
	public static final int customPanel = 2131230965;
	public static final int custom_picker_hour = 2131230966;
	public static final int custom_picker_minute = 2131230967;
	public static final int custom_picker_month = 2131230968;
	public static final int custom_picker_title = 2131230969;
	/**
	 * cv_background through cv_pro_driver precede cvv_description_text (2131230975), because
	 * underscore (95) is below v (118).
	 */
	public static final int cv_background = 2131230970;
	public static final int cv_circle = 2131230971;
	public static final int cv_driver_name = 2131230972;
	public static final int cv_mylocation = 2131230973;
	public static final int cv_pro_driver = 2131230974;
	public static final int cvv_description_text = 2131230975;
	public static final int cvv_image = 2131230976;
	public static final int dark = 2131230977;
	public static final int daysOfMonthPicker = 2131230978;
	public static final int daysPicker = 2131230979;
	public static final int decelerate = 2131230980;
	public static final int decelerateAndComplete = 2131230981;
	public static final int decor_content_parent = 2131230982;
	public static final int default_activity_button = 2131230983;
	public static final int deltaRelative = 2131230984;
	public static final int descending = 2131230985;
	public static final int design_bottom_sheet = 2131230986;
	public static final int design_menu_item_action_area = 2131230987;
	public static final int design_menu_item_action_area_stub = 2131230988;
	public static final int design_menu_item_text = 2131230989;
	public static final int design_navigation_view = 2131230990;
	public static final int dialog_button = 2131230991;
	public static final int dimensions = 2131230992;
	public static final int direct = 2131230993;
	public static final int disableHome = 2131230994;
	public static final int disablePostScroll = 2131230995;
	public static final int disableScroll = 2131230996;
	public static final int display_always = 2131230997;
	public static final int donut_progress = 2131230998;
	public static final int dragDown = 2131230999;
	public static final int dragEnd = 2131231000;
	public static final int dragLeft = 2131231001;
	public static final int dragRight = 2131231002;
	public static final int dragStart = 2131231003;
	public static final int dragUp = 2131231004;
	public static final int dtSelector = 2131231005;
	public static final int easeIn = 2131231006;
	public static final int easeInOut = 2131231007;
	public static final int easeOut = 2131231008;
	public static final int easyFlipView = 2131231009;
	/**
	 * ed_name_card (2131231010) and ed_num_card come before edit_card_name (2131231012), since the
	 * underscore after ed is below i.
	 */
	public static final int ed_name_card = 2131231010;
	public static final int ed_num_card = 2131231011;
	public static final int edit_card_name = 2131231012;
	public static final int edit_card_number = 2131231013;
	public static final int edit_email = 2131231014;
	public static final int edit_expiry_date = 2131231015;
	public static final int edit_full_name = 2131231016;
	public static final int edit_phone_number = 2131231017;
	public static final int edit_query = 2131231018;
	public static final int edit_security_code = 2131231019;
	public static final int end = 2131231020;
	public static final int end_padder = 2131231021;
	public static final int enterAlways = 2131231022;
	public static final int enterAlwaysCollapsed = 2131231023;
	/**
	 * The et_ names take 22 consecutive values, 2131231024 through 2131231045, with et_compliment
	 * first and et_reviews last.
	 */
	public static final int et_compliment = 2131231024;
	public static final int et_confirm_new_password = 2131231025;
	public static final int et_contact_friend_name = 2131231026;
	public static final int et_contact_friend_phone = 2131231027;
	public static final int et_current_password = 2131231028;
	public static final int et_cvv = 2131231029;
	public static final int et_date_year = 2131231030;
	public static final int et_email = 2131231031;
	public static final int et_firstname = 2131231032;
	public static final int et_invite_code = 2131231033;
	public static final int et_lastname = 2131231034;
	public static final int et_new_password = 2131231035;
	public static final int et_note = 2131231036;
	public static final int et_pass = 2131231037;
	public static final int et_phone = 2131231038;
	public static final int et_place_search = 2131231039;
	public static final int et_pro_email = 2131231040;
	public static final int et_pro_first = 2131231041;
	public static final int et_pro_last = 2131231042;
	public static final int et_pro_phone = 2131231043;
	public static final int et_promo = 2131231044;
	public static final int et_reviews = 2131231045;
	public static final int exitUntilCollapsed = 2131231046;
	public static final int expand_activities_button = 2131231047;
	public static final int expanded = 2131231048;
	public static final int expanded_menu = 2131231049;
	/**
	 * fill, fillRipple, fill_horizontal and fill_vertical come before filled, because R and
	 * underscore both sort below e. filled therefore lands at 2131231054, four above fill.
	 */
	public static final int fill = 2131231050;
	public static final int fillRipple = 2131231051;
	public static final int fill_horizontal = 2131231052;
	public static final int fill_vertical = 2131231053;
	public static final int filled = 2131231054;
	public static final int firstPinView = 2131231055;
	public static final int fixed = 2131231056;
	public static final int fl_copy_clip = 2131231057;
	public static final int fl_facebook = 2131231058;
	public static final int flip = 2131231059;
	public static final int forever = 2131231060;
	public static final int forgotPassword = 2131231061;
	public static final int fragment_container_view_tag = 2131231062;
	public static final int ghost_view = 2131231063;
	public static final int ghost_view_holder = 2131231064;
	/**
	 * gl (2131231065) precedes gl_33 (2131231066) because a name that is a prefix of another sorts
	 * first. gl_33 precedes gl_66 because the digits compare as characters.
	 */
	public static final int gl = 2131231065;
	public static final int gl_33 = 2131231066;
	public static final int gl_66 = 2131231067;
	public static final int gl_halfvertical = 2131231068;
	public static final int glide_custom_view_target_tag = 2131231069;
	public static final int go_to_picker_button = 2131231070;
	public static final int gone = 2131231071;
	public static final int graph = 2131231072;
	public static final int graph_wrap = 2131231073;
	public static final int group_divider = 2131231074;
	public static final int groups = 2131231075;
	public static final int gv_reviews = 2131231076;
	public static final int home = 2131231077;
	public static final int homeAsUp = 2131231078;
	public static final int honorRequest = 2131231079;
	public static final int horizontal = 2131231080;
	public static final int hoursPicker = 2131231081;
	public static final int hybrid = 2131231082;
	public static final int icon = 2131231083;
	public static final int icon_group = 2131231084;
	public static final int icon_only = 2131231085;
	public static final int ifRoom = 2131231086;
	public static final int ignore = 2131231087;
	public static final int ignoreRequest = 2131231088;
	public static final int image = 2131231089;
	/**
	 * imageView4 (2131231090) sorts ahead of image_back (2131231091) because V (86) is below
	 * underscore (95).
	 */
	public static final int imageView4 = 2131231090;
	public static final int image_back = 2131231091;
	public static final int image_back_card = 2131231092;
	public static final int image_back_search = 2131231093;
	public static final int image_card_brand = 2131231094;
	public static final int image_font_card = 2131231095;
	public static final int image_gift = 2131231096;
	public static final int image_indicator_icon = 2131231097;
	public static final int image_item_icon = 2131231098;
	public static final int image_loading = 2131231099;
	public static final int image_loading_login = 2131231100;
	public static final int image_menu = 2131231101;
	public static final int image_remove = 2131231102;
	public static final int image_remove_pin = 2131231103;
	public static final int image_show_dialog = 2131231104;
	public static final int image_sms_otp = 2131231105;
	/**
	 * img (2131231106) comes right after image_sms_otp (2131231105), since the a of image is below
	 * the g of img. Within the img_ names, img_pro_wait_drive precedes img_profile because
	 * underscore is below f.
	 */
	public static final int img = 2131231106;
	public static final int img_add_row = 2131231107;
	public static final int img_back = 2131231108;
	public static final int img_bydistance = 2131231109;
	public static final int img_byhour = 2131231110;
	public static final int img_call = 2131231111;
	public static final int img_card_type = 2131231112;
	public static final int img_cartype = 2131231113;
	public static final int img_clear_promo = 2131231114;
	public static final int img_clear_text = 2131231115;
	public static final int img_close = 2131231116;
	public static final int img_collapse = 2131231117;
	public static final int img_contact_detail_header = 2131231118;
	public static final int img_driver = 2131231119;
	public static final int img_favorite = 2131231120;
	public static final int img_gender = 2131231121;
	public static final int img_logo_profile = 2131231122;
	public static final int img_man = 2131231123;
	public static final int img_marker = 2131231124;
	public static final int img_menu_collapse = 2131231125;
	public static final int img_more = 2131231126;
	public static final int img_note = 2131231127;
	public static final int img_pay = 2131231128;
	public static final int img_payment_detail_header = 2131231129;
	public static final int img_payment_type = 2131231130;
	public static final int img_pin_blue_got = 2131231131;
	public static final int img_pin_head = 2131231132;
	public static final int img_pro_contact = 2131231133;
	public static final int img_pro_driver = 2131231134;
	public static final int img_pro_wait_drive = 2131231135;
	public static final int img_profile = 2131231136;
	public static final int img_promo = 2131231137;
	public static final int img_star_favorite = 2131231138;
	public static final int img_time = 2131231139;
	public static final int info = 2131231140;
	public static final int inline = 2131231141;
	public static final int invisible = 2131231142;
	public static final int italic = 2131231143;
	public static final int item_check = 2131231144;
	public static final int item_touch_helper_previous_elevation = 2131231145;
	/**
	 * ivCloseWeb_new (2131231146) precedes iv_tab_icon (2131231147): the C right after iv sorts
	 * below the underscore.
	 */
	public static final int ivCloseWeb_new = 2131231146;
	public static final int iv_tab_icon = 2131231147;
	public static final int jumpToEnd = 2131231148;
	public static final int jumpToStart = 2131231149;
	public static final int labeled = 2131231150;
	public static final int large = 2131231151;
	public static final int largeLabel = 2131231152;
	public static final int layout = 2131231153;
	public static final int layout_credit_card_form = 2131231154;
	public static final int left = 2131231155;
	public static final int light = 2131231156;
	public static final int line = 2131231157;
	public static final int line1 = 2131231158;
	public static final int line3 = 2131231159;
	public static final int linear = 2131231160;
	public static final int listMode = 2131231161;
	public static final int list_item = 2131231162;
	public static final int ll_tap = 2131231163;
	public static final int ln_box = 2131231164;
	public static final int ln_main = 2131231165;
	public static final int ln_pay_by_show = 2131231166;
	public static final int ln_place_google = 2131231167;
	public static final int ln_reward = 2131231168;
	public static final int ln_search_location = 2131231169;
	public static final int ln_sign_main = 2131231170;
	public static final int ln_time = 2131231171;
	public static final int ln_time_show = 2131231172;
	/**
	 * loginEmailFragment (2131231173) and loginMainFragment come before login_facebook_button,
	 * since E and M are both below underscore.
	 */
	public static final int loginEmailFragment = 2131231173;
	public static final int loginMainFragment = 2131231174;
	public static final int login_facebook_button = 2131231175;
	public static final int lv_about_us = 2131231176;
	public static final int lv_box_update = 2131231177;
	public static final int lv_change_from = 2131231178;
	public static final int lv_change_to = 2131231179;
	public static final int lv_contact_friend_info = 2131231180;
	public static final int lv_credit_balance = 2131231181;
	public static final int lv_detail = 2131231182;
	public static final int lv_drop = 2131231183;
	public static final int lv_drop_collapse = 2131231184;
	public static final int lv_et = 2131231185;
	public static final int lv_facebook = 2131231186;
	public static final int lv_history = 2131231187;
	public static final int lv_logout = 2131231188;
	public static final int lv_main = 2131231189;
	public static final int lv_parent = 2131231190;
	public static final int lv_payment = 2131231191;
	public static final int lv_price = 2131231192;
	public static final int lv_rating = 2131231193;
	public static final int lv_reward = 2131231194;
	public static final int lv_search_from = 2131231195;
	public static final int lv_search_split = 2131231196;
	public static final int lv_search_to = 2131231197;
	public static final int lv_signin = 2131231198;
	public static final int lv_stops_location = 2131231199;
	public static final int lv_travel_active = 2131231200;
	public static final int lv_waiting_time_info = 2131231201;
	/**
	 * mViewPager (2131231202) sorts ahead of mapMainFragment (2131231203) because V (86) is below
	 * a (97).
	 */
	public static final int mViewPager = 2131231202;
	public static final int mapMainFragment = 2131231203;
	/**
	 * mapView (2131231204) and mapview (2131231205) differ only in the case of one letter and sit
	 * next to each other. Using the wrong one compiles and gives an id off by one.
	 */
	public static final int mapView = 2131231204;
	public static final int mapview = 2131231205;
	public static final int masked = 2131231206;
	public static final int media_actions = 2131231207;
	/**
	 * menu_by_hour_expanded_time sorts before menu_byhour_base because underscore (95) is below h
	 * (104). So at 2131231208 it sits apart from the menu_byhour_expanded_ names, which run from
	 * 2131231216 to 2131231221.
	 */
	public static final int menu_by_hour_expanded_time = 2131231208;
	public static final int menu_byhour_base = 2131231209;
	public static final int menu_byhour_collapse_payment = 2131231210;
	public static final int menu_byhour_collapse_promo = 2131231211;
	public static final int menu_byhour_collapse_time = 2131231212;
	/**
	 * Midpoint check: menu_byhour_end is at position 493, giving 2131230720 + 493 = 2131231213.
	 * Insert one new name above it in sort order and renumber, and it would become 2131231214, the
	 * number menu_byhour_end_collapse holds now. Classes compiled against the old numbers would
	 * then confuse the two until rebuilt.
	 */
	public static final int menu_byhour_end = 2131231213;
	public static final int menu_byhour_end_collapse = 2131231214;
	public static final int menu_byhour_end_expanded = 2131231215;
	public static final int menu_byhour_expanded_cartype = 2131231216;
	public static final int menu_byhour_expanded_contact = 2131231217;
	public static final int menu_byhour_expanded_gender = 2131231218;
	public static final int menu_byhour_expanded_note = 2131231219;
	public static final int menu_byhour_expanded_payment = 2131231220;
	public static final int menu_byhour_expanded_promo = 2131231221;
	public static final int menu_byhour_start = 2131231222;
	public static final int menu_byhour_start_collapse = 2131231223;
	public static final int menu_byhour_start_expanded = 2131231224;
	/**
	 * menu_collapse (2131231225) follows the last menu_byhour_ name, because c sorts after b. The
	 * menu_expanded_ names then take 2131231229 to 2131231236.
	 */
	public static final int menu_collapse = 2131231225;
	public static final int menu_collapse_payment = 2131231226;
	public static final int menu_collapse_promo = 2131231227;
	public static final int menu_collapse_time = 2131231228;
	public static final int menu_expanded = 2131231229;
	public static final int menu_expanded_cartype = 2131231230;
	public static final int menu_expanded_contact = 2131231231;
	public static final int menu_expanded_gender = 2131231232;
	public static final int menu_expanded_note = 2131231233;
	public static final int menu_expanded_payment = 2131231234;
	public static final int menu_expanded_promo = 2131231235;
	public static final int menu_expanded_time = 2131231236;
	public static final int message = 2131231237;
	public static final int middle = 2131231238;
	public static final int mini = 2131231239;
	public static final int minutesPicker = 2131231240;
	public static final int mobile_navigation = 2131231241;
	public static final int monthPicker = 2131231242;
	public static final int motion_base = 2131231243;
	public static final int motion_finish = 2131231244;
	public static final int motion_map = 2131231245;
	public static final int motion_map_trip = 2131231246;
	public static final int motion_playground = 2131231247;
	public static final int mtrl_child_content_container = 2131231248;
	public static final int mtrl_internal_children_alpha_tag = 2131231249;
	public static final int multiply = 2131231250;
	public static final int nav_controller_view_tag = 2131231251;
	public static final int nav_host_fragment_container = 2131231252;
	public static final int navhost = 2131231253;
	public static final int navigation_header_container = 2131231254;
	public static final int navigation_login = 2131231255;
	public static final int navigation_login_xml = 2131231256;
	public static final int navigation_main = 2131231257;
	public static final int navigation_main_map = 2131231258;
	public static final int never = 2131231259;
	public static final int never_display = 2131231260;
	public static final int none = 2131231261;
	public static final int normal = 2131231262;
	public static final int notification_background = 2131231263;
	public static final int notification_main_column = 2131231264;
	public static final int notification_main_column_container = 2131231265;
	/**
	 * np__numberpicker_input, with its double underscore, precedes np_brand. The second underscore
	 * (95) is below b (98).
	 */
	public static final int np__numberpicker_input = 2131231266;
	public static final int np_brand = 2131231267;
	public static final int np_end_byhour = 2131231268;
	public static final int off = 2131231269;
	public static final int on = 2131231270;
	public static final int open_graph = 2131231271;
	public static final int outline = 2131231272;
	public static final int packed = 2131231273;
	public static final int page = 2131231274;
	public static final int parallax = 2131231275;
	public static final int parent = 2131231276;
	public static final int parentPanel = 2131231277;
	public static final int parentRelative = 2131231278;
	public static final int parent_matrix = 2131231279;
	public static final int path = 2131231280;
	public static final int pathRelative = 2131231281;
	public static final int payment_creator_container = 2131231282;
	public static final int percent = 2131231283;
	public static final int picker = 2131231284;
	public static final int pickerTitleHeader = 2131231285;
	public static final int picker_day = 2131231286;
	public static final int picker_divider_1 = 2131231287;
	public static final int picker_divider_2 = 2131231288;
	public static final int picker_month = 2131231289;
	public static final int picker_tab_0 = 2131231290;
	public static final int picker_tab_1 = 2131231291;
	public static final int picker_time = 2131231292;
	public static final int picker_time_byhour_end = 2131231293;
	public static final int picker_time_byhour_start = 2131231294;
	public static final int picker_year = 2131231295;
	public static final int pin = 2131231296;
	public static final int pin_center = 2131231297;
	public static final int place_address = 2131231298;
	public static final int place_area = 2131231299;
	public static final int place_item_view = 2131231300;
	/**
	 * place_search (2131231301) comes before all the places_autocomplete_ names, since underscore
	 * is below s. Those 25 names then fill 2131231302 through 2131231326 without a break.
	 */
	public static final int place_search = 2131231301;
	public static final int places_autocomplete_action_bar = 2131231302;
	public static final int places_autocomplete_back_button = 2131231303;
	public static final int places_autocomplete_clear_button = 2131231304;
	public static final int places_autocomplete_content = 2131231305;
	public static final int places_autocomplete_edit_text = 2131231306;
	public static final int places_autocomplete_error = 2131231307;
	public static final int places_autocomplete_error_message = 2131231308;
	public static final int places_autocomplete_error_progress = 2131231309;
	public static final int places_autocomplete_list = 2131231310;
	public static final int places_autocomplete_overlay_content = 2131231311;
	public static final int places_autocomplete_overlay_root = 2131231312;
	public static final int places_autocomplete_powered_by_google = 2131231313;
	public static final int places_autocomplete_powered_by_google_separator = 2131231314;
	public static final int places_autocomplete_prediction_primary_text = 2131231315;
	public static final int places_autocomplete_prediction_secondary_text = 2131231316;
	public static final int places_autocomplete_progress = 2131231317;
	public static final int places_autocomplete_sad_cloud = 2131231318;
	public static final int places_autocomplete_search_bar = 2131231319;
	public static final int places_autocomplete_search_bar_container = 2131231320;
	public static final int places_autocomplete_search_bar_separator = 2131231321;
	public static final int places_autocomplete_search_button = 2131231322;
	public static final int places_autocomplete_search_input = 2131231323;
	public static final int places_autocomplete_separator = 2131231324;
	public static final int places_autocomplete_try_again = 2131231325;
	public static final int places_autocomplete_try_again_progress = 2131231326;
	public static final int places_recycler_view = 2131231327;
	public static final int position = 2131231328;
	public static final int postLayout = 2131231329;
	/**
	 * postot (2131231330) follows postLayout (2131231329) because L (76) is below o (111).
	 */
	public static final int postot = 2131231330;
	public static final int profileAboutUsFragment = 2131231331;
	public static final int profileChangePassword = 2131231332;
	public static final int profileDetailFragment = 2131231333;
	public static final int profileHistoryFragment = 2131231334;
	public static final int profileMainFragment = 2131231335;
	public static final int profileOTPFragment = 2131231336;
	public static final int profilePaymentFragment = 2131231337;
	public static final int profileRewardFragment = 2131231338;
	/**
	 * progressClose (2131231339) comes ahead of progress_bar, progress_circular and
	 * progress_horizontal, again because C sorts below underscore.
	 */
	public static final int progressClose = 2131231339;
	public static final int progress_bar = 2131231340;
	public static final int progress_circular = 2131231341;
	public static final int progress_horizontal = 2131231342;
	public static final int radio = 2131231343;
	public static final int rating_finish = 2131231344;
	/**
	 * rating_finish (2131231344) precedes ratio (2131231345): the two agree up to rati, and n is
	 * below o.
	 */
	public static final int ratio = 2131231345;
	public static final int rectangle = 2131231346;
	public static final int rectangles = 2131231347;
	public static final int recycler_view = 2131231348;
	public static final int registerFragment = 2131231349;
	public static final int registerOTPFragment = 2131231350;
	public static final int reverseSawtooth = 2131231351;
	public static final int right = 2131231352;
	public static final int right_icon = 2131231353;
	public static final int right_side = 2131231354;
	public static final int ripple_bg = 2131231355;
	public static final int rl_drop = 2131231356;
	public static final int rl_profile = 2131231357;
	public static final int rl_reviews = 2131231358;
	public static final int rnd_baht = 2131231359;
	public static final int rnd_bg = 2131231360;
	public static final int rnd_now = 2131231361;
	/**
	 * rnd_now (2131231361) precedes rnd_now_byhour_end and rnd_now_byhour_start, because a prefix
	 * sorts before any longer name that starts with it.
	 */
	public static final int rnd_now_byhour_end = 2131231362;
	public static final int rnd_now_byhour_start = 2131231363;
	public static final int rnd_parent = 2131231364;
	public static final int rtv_msg_tip = 2131231365;
	/**
	 * rvPosts (2131231366) sorts ahead of rv_card_list because P is below underscore. The rv_
	 * names then run to rv_tips at 2131231378.
	 */
	public static final int rvPosts = 2131231366;
	public static final int rv_card_list = 2131231367;
	public static final int rv_contact_detail = 2131231368;
	public static final int rv_driver_cartype = 2131231369;
	public static final int rv_driver_gender = 2131231370;
	public static final int rv_drop = 2131231371;
	public static final int rv_favorite = 2131231372;
	public static final int rv_list_history = 2131231373;
	public static final int rv_list_reward = 2131231374;
	public static final int rv_list_reward_reedeem = 2131231375;
	public static final int rv_payment_detail = 2131231376;
	public static final int rv_stops = 2131231377;
	public static final int rv_tips = 2131231378;
	public static final int same_level = 2131231379;
	public static final int satellite = 2131231380;
	public static final int save_non_transition_alpha = 2131231381;
	public static final int save_overlay_view = 2131231382;
	public static final int sawtooth = 2131231383;
	public static final int screen = 2131231384;
	public static final int scroll = 2131231385;
	public static final int scrollIndicatorDown = 2131231386;
	public static final int scrollIndicatorUp = 2131231387;
	/**
	 * scrollView (2131231388) and scrollview (2131231390) differ only in case but are not
	 * neighbours. scrollable (2131231389) sits between them, because V is below a, and a is below
	 * v.
	 */
	public static final int scrollView = 2131231388;
	public static final int scrollable = 2131231389;
	public static final int scrollview = 2131231390;
	public static final int search_badge = 2131231391;
	public static final int search_bar = 2131231392;
	public static final int search_button = 2131231393;
	public static final int search_close_btn = 2131231394;
	public static final int search_edit_frame = 2131231395;
	public static final int search_go_btn = 2131231396;
	public static final int search_mag_icon = 2131231397;
	public static final int search_plate = 2131231398;
	public static final int search_src_text = 2131231399;
	public static final int search_voice_btn = 2131231400;
	public static final int select_dialog_listview = 2131231401;
	/**
	 * selected (2131231402) follows select_dialog_listview (2131231401), since underscore is below
	 * e. The selectedTextAlign names precede selected_location_info_textview, since capitals are
	 * below underscore.
	 */
	public static final int selected = 2131231402;
	public static final int selectedTextAlignCenter = 2131231403;
	public static final int selectedTextAlignLeft = 2131231404;
	public static final int selectedTextAlignRight = 2131231405;
	public static final int selected_location_info_textview = 2131231406;
	public static final int sheetContentLayout = 2131231407;
	public static final int sheetTitle = 2131231408;
	public static final int sheetTitleLayout = 2131231409;
	public static final int shortcut = 2131231410;
	public static final int showCustom = 2131231411;
	public static final int showHome = 2131231412;
	public static final int showTitle = 2131231413;
	public static final int side_lines = 2131231414;
	public static final int sin = 2131231415;
	public static final int small = 2131231416;
	public static final int smallLabel = 2131231417;
	public static final int snackbar_action = 2131231418;
	public static final int snackbar_text = 2131231419;
	public static final int snap = 2131231420;
	public static final int snapMargins = 2131231421;
	public static final int spacer = 2131231422;
	public static final int spinner_expiry_month = 2131231423;
	public static final int spinner_expiry_year = 2131231424;
	public static final int spinner_type_sex = 2131231425;
	public static final int splashFragment = 2131231426;
	public static final int spline = 2131231427;
	public static final int split_action_bar = 2131231428;
	public static final int spread = 2131231429;
	public static final int spread_inside = 2131231430;
	public static final int square = 2131231431;
	public static final int src_atop = 2131231432;
	public static final int src_in = 2131231433;
	public static final int src_over = 2131231434;
	public static final int standard = 2131231435;
	/**
	 * The star_ names use single digits, so text and number order agree: star_n is 2131231435 + n,
	 * for example star_3 = 2131231438. start comes right after star_5, at 2131231441, because
	 * underscore is below t.
	 */
	public static final int star_1 = 2131231436;
	public static final int star_2 = 2131231437;
	public static final int star_3 = 2131231438;
	public static final int star_4 = 2131231439;
	public static final int star_5 = 2131231440;
	public static final int start = 2131231441;
	public static final int startHorizontal = 2131231442;
	public static final int startToEnd = 2131231443;
	public static final int startVertical = 2131231444;
	public static final int staticLayout = 2131231445;
	public static final int staticPostLayout = 2131231446;
	public static final int status_bar_latest_event_content = 2131231447;
	public static final int stop = 2131231448;
	public static final int stretch = 2131231449;
	public static final int strokeRipple = 2131231450;
	public static final int submenuarrow = 2131231451;
	public static final int submit_area = 2131231452;
	public static final int swipe_layout = 2131231453;
	/**
	 * tab0 and tab1 precede tabMode, which precedes tableCurrent. The digits (48, 49) are below M
	 * (77), and M is below l (108).
	 */
	public static final int tab0 = 2131231454;
	public static final int tab1 = 2131231455;
	public static final int tabMode = 2131231456;
	/**
	 * tableLayoutPoint (2131231458) comes before tableLayout_booking (2131231459), since P is
	 * below underscore. table_row_booking (2131231460) precedes tablelayout (2131231461), since
	 * underscore is below l.
	 */
	public static final int tableCurrent = 2131231457;
	public static final int tableLayoutPoint = 2131231458;
	public static final int tableLayout_booking = 2131231459;
	public static final int table_row_booking = 2131231460;
	public static final int tablelayout = 2131231461;
	public static final int tag_accessibility_actions = 2131231462;
	public static final int tag_accessibility_clickable_spans = 2131231463;
	public static final int tag_accessibility_heading = 2131231464;
	public static final int tag_accessibility_pane_title = 2131231465;
	public static final int tag_screen_reader_focusable = 2131231466;
	public static final int tag_transition_group = 2131231467;
	public static final int tag_unhandled_key_event_manager = 2131231468;
	public static final int tag_unhandled_key_listeners = 2131231469;
	public static final int tb_show_sub_location = 2131231470;
	public static final int terrain = 2131231471;
	/**
	 * text (2131231472) is followed by text2, then the textAlign and textSpacer names and
	 * textStart. The text_ names and the textinput_ names come after those, because 2 (50) is
	 * below A, capitals are below underscore, and underscore is below i.
	 */
	public static final int text = 2131231472;
	public static final int text2 = 2131231473;
	public static final int textAlignCenter = 2131231474;
	public static final int textAlignLeft = 2131231475;
	public static final int textAlignRight = 2131231476;
	public static final int textSpacerNoButtons = 2131231477;
	public static final int textSpacerNoTitle = 2131231478;
	public static final int textStart = 2131231479;
	public static final int text_card_name = 2131231480;
	public static final int text_card_name_error = 2131231481;
	public static final int text_card_number = 2131231482;
	public static final int text_card_number_error = 2131231483;
	public static final int text_email_error = 2131231484;
	public static final int text_expiry_date = 2131231485;
	public static final int text_expiry_date_error = 2131231486;
	public static final int text_full_name_error = 2131231487;
	public static final int text_input_password_toggle = 2131231488;
	public static final int text_item_title = 2131231489;
	public static final int text_phone_number_error = 2131231490;
	public static final int text_security_code = 2131231491;
	public static final int text_security_code_error = 2131231492;
	public static final int textinput_counter = 2131231493;
	public static final int textinput_error = 2131231494;
	public static final int textinput_helper_text = 2131231495;
	public static final int time = 2131231496;
	/**
	 * title (2131231497) comes first. Then titleDividerNoCustom, with D below underscore, and then
	 * title_news and title_template.
	 */
	public static final int title = 2131231497;
	public static final int titleDividerNoCustom = 2131231498;
	public static final int title_news = 2131231499;
	public static final int title_template = 2131231500;
	public static final int tl_2 = 2131231501;
	public static final int toast_icon = 2131231502;
	public static final int toast_text = 2131231503;
	public static final int toast_type = 2131231504;
	public static final int toggle = 2131231505;
	/**
	 * toolbar_Top (2131231506) precedes top (2131231507): after to, the second o sorts below p.
	 */
	public static final int toolbar_Top = 2131231506;
	public static final int top = 2131231507;
	public static final int topPanel = 2131231508;
	public static final int touch_outside = 2131231509;
	/**
	 * tr_bottom and tr_top (2131231510, 2131231511) come before every transition name, because
	 * underscore is below a.
	 */
	public static final int tr_bottom = 2131231510;
	public static final int tr_top = 2131231511;
	/**
	 * transitionToEnd and transitionToStart come ahead of the 18 transition_ names, which fill
	 * 2131231514 through 2131231531, since T is below underscore.
	 */
	public static final int transitionToEnd = 2131231512;
	public static final int transitionToStart = 2131231513;
	public static final int transition_base_to_menu_byhourbase = 2131231514;
	public static final int transition_base_to_menu_collapse = 2131231515;
	public static final int transition_byhour_base_to_end = 2131231516;
	public static final int transition_byhour_base_to_start = 2131231517;
	public static final int transition_byhour_end_basemenu = 2131231518;
	public static final int transition_byhour_start_basemenu = 2131231519;
	public static final int transition_collapse_payment = 2131231520;
	public static final int transition_collapse_payment_back = 2131231521;
	public static final int transition_current_scene = 2131231522;
	public static final int transition_expanded_payment = 2131231523;
	public static final int transition_expanded_payment_back = 2131231524;
	public static final int transition_layout_save = 2131231525;
	public static final int transition_menu_byhourbase_to_base = 2131231526;
	public static final int transition_menu_collapse_to_base = 2131231527;
	public static final int transition_menu_expanded_to_base = 2131231528;
	public static final int transition_position = 2131231529;
	public static final int transition_scene_layoutid_cache = 2131231530;
	public static final int transition_transform = 2131231531;
	public static final int triangle = 2131231532;
	/**
	 * The four trip...Fragment names (2131231533 to 2131231536) precede triptype_distance_to_hour.
	 * After trip, B, F, M and W are all below t.
	 */
	public static final int tripBookingFragment = 2131231533;
	public static final int tripFinishFragment = 2131231534;
	public static final int tripMainFragment = 2131231535;
	public static final int tripWaitFragment = 2131231536;
	public static final int triptype_distance_to_hour = 2131231537;
	public static final int triptype_hour_to_distance = 2131231538;
	/**
	 * tv (2131231539) comes first, then tvPostTitle, then the tv_ names, because P sorts below
	 * underscore.
	 */
	public static final int tv = 2131231539;
	public static final int tvPostTitle = 2131231540;
	/**
	 * tv_0 to tv_9 use single digits, so text and number order agree: tv_n is 2131231541 + n, for
	 * example tv_7 = 2131231548. This differs from the two-digit custom action names above, where
	 * no such formula holds.
	 */
	public static final int tv_0 = 2131231541;
	public static final int tv_1 = 2131231542;
	public static final int tv_2 = 2131231543;
	public static final int tv_3 = 2131231544;
	public static final int tv_4 = 2131231545;
	public static final int tv_5 = 2131231546;
	public static final int tv_6 = 2131231547;
	public static final int tv_7 = 2131231548;
	public static final int tv_8 = 2131231549;
	public static final int tv_9 = 2131231550;
	/**
	 * tv_about_as (2131231551) follows tv_9, since 9 (57) is below a (97). It precedes
	 * tv_about_us_1, since a is below u.
	 */
	public static final int tv_about_as = 2131231551;
	public static final int tv_about_us_1 = 2131231552;
	public static final int tv_about_us_2 = 2131231553;
	public static final int tv_about_us_3 = 2131231554;
	public static final int tv_active = 2131231555;
	public static final int tv_address = 2131231556;
	public static final int tv_booking_status_row = 2131231557;
	public static final int tv_bydistance = 2131231558;
	public static final int tv_byhour = 2131231559;
	public static final int tv_byhour_end = 2131231560;
	public static final int tv_byhour_end_detail = 2131231561;
	public static final int tv_byhour_end_head = 2131231562;
	public static final int tv_byhour_start = 2131231563;
	public static final int tv_byhour_start_head = 2131231564;
	public static final int tv_card_name = 2131231565;
	public static final int tv_card_number = 2131231566;
	public static final int tv_cartype = 2131231567;
	public static final int tv_cartype_detail_header = 2131231568;
	public static final int tv_contact_detail_header = 2131231569;
	public static final int tv_contact_friend_name = 2131231570;
	public static final int tv_contact_friend_phone = 2131231571;
	public static final int tv_copy_clip = 2131231572;
	public static final int tv_credit_discount = 2131231573;
	public static final int tv_cvv = 2131231574;
	public static final int tv_date = 2131231575;
	public static final int tv_date_of_birth = 2131231576;
	public static final int tv_date_year = 2131231577;
	public static final int tv_desc_drop_collapse = 2131231578;
	public static final int tv_destination = 2131231579;
	public static final int tv_detail_local = 2131231580;
	public static final int tv_distance = 2131231581;
	public static final int tv_dontshow = 2131231582;
	public static final int tv_driver = 2131231583;
	public static final int tv_driver_arrived_in = 2131231584;
	public static final int tv_driver_name = 2131231585;
	public static final int tv_driver_status = 2131231586;
	public static final int tv_drop_collapse_prefix = 2131231587;
	public static final int tv_end_point_to = 2131231588;
	public static final int tv_exp = 2131231589;
	public static final int tv_facebook = 2131231590;
	public static final int tv_forgot_pass = 2131231591;
	public static final int tv_from = 2131231592;
	public static final int tv_from_prefix = 2131231593;
	public static final int tv_gender = 2131231594;
	public static final int tv_gender_detail_header = 2131231595;
	public static final int tv_head_rating = 2131231596;
	public static final int tv_head_rating_text = 2131231597;
	public static final int tv_header = 2131231598;
	/**
	 * tv_his_detail_from (2131231599) follows tv_header, because e is below i. tv_history comes
	 * only after tv_his_title_to, at 2131231605, because underscore is below t.
	 */
	public static final int tv_his_detail_from = 2131231599;
	public static final int tv_his_detail_to = 2131231600;
	public static final int tv_his_distance = 2131231601;
	public static final int tv_his_time = 2131231602;
	public static final int tv_his_title_from = 2131231603;
	public static final int tv_his_title_to = 2131231604;
	public static final int tv_history = 2131231605;
	public static final int tv_info_car_type = 2131231606;
	public static final int tv_info_distance = 2131231607;
	public static final int tv_info_from_detail = 2131231608;
	public static final int tv_info_name = 2131231609;
	public static final int tv_info_note = 2131231610;
	public static final int tv_info_pick_up = 2131231611;
	public static final int tv_info_promo = 2131231612;
	public static final int tv_info_remark = 2131231613;
	public static final int tv_info_title_from = 2131231614;
	public static final int tv_info_title_to = 2131231615;
	public static final int tv_info_to_detail = 2131231616;
	public static final int tv_invitation_code = 2131231617;
	public static final int tv_invite_credit = 2131231618;
	public static final int tv_km = 2131231619;
	public static final int tv_level_name = 2131231620;
	public static final int tv_logout = 2131231621;
	public static final int tv_menu_collapse = 2131231622;
	public static final int tv_more = 2131231623;
	/**
	 * tv_more, tv_mr and tv_ms come in that order before tv_name, since o, r and s after m all
	 * sort below the a of na.
	 */
	public static final int tv_mr = 2131231624;
	public static final int tv_ms = 2131231625;
	public static final int tv_name = 2131231626;
	public static final int tv_name_contact_driver = 2131231627;
	public static final int tv_name_contact_driver_wait = 2131231628;
	public static final int tv_name_type = 2131231629;
	public static final int tv_note = 2131231630;
	public static final int tv_note_detail_header = 2131231631;
	public static final int tv_number = 2131231632;
	public static final int tv_payment = 2131231633;
	public static final int tv_payment_detail_header = 2131231634;
	public static final int tv_payment_type = 2131231635;
	public static final int tv_phone = 2131231636;
	public static final int tv_pickup_time = 2131231637;
	public static final int tv_point_km = 2131231638;
	public static final int tv_prefix_from = 2131231639;
	public static final int tv_prefix_to = 2131231640;
	public static final int tv_price = 2131231641;
	public static final int tv_price_total = 2131231642;
	public static final int tv_pro_name = 2131231643;
	public static final int tv_pro_phone = 2131231644;
	public static final int tv_promo = 2131231645;
	public static final int tv_promo_detail_header = 2131231646;
	public static final int tv_refer_code = 2131231647;
	public static final int tv_register = 2131231648;
	public static final int tv_resend = 2131231649;
	public static final int tv_reward = 2131231650;
	public static final int tv_reward_exp = 2131231651;
	public static final int tv_reward_point_km = 2131231652;
	public static final int tv_save_clip = 2131231653;
	public static final int tv_search_current = 2131231654;
	public static final int tv_search_where = 2131231655;
	public static final int tv_show_sub_location = 2131231656;
	public static final int tv_signin = 2131231657;
	public static final int tv_source = 2131231658;
	public static final int tv_start_point_from = 2131231659;
	public static final int tv_status_contact = 2131231660;
	public static final int tv_status_local = 2131231661;
	public static final int tv_status_row = 2131231662;
	public static final int tv_status_wait = 2131231663;
	public static final int tv_tab_title = 2131231664;
	public static final int tv_text_confirm = 2131231665;
	public static final int tv_text_sub_confirm = 2131231666;
	public static final int tv_thb = 2131231667;
	public static final int tv_time = 2131231668;
	public static final int tv_tip = 2131231669;
	public static final int tv_title = 2131231670;
	public static final int tv_title_search = 2131231671;
	/**
	 * tv_to (2131231672) comes before tv_to_prefix, which comes before the tv_topic_ names,
	 * because underscore is below p.
	 */
	public static final int tv_to = 2131231672;
	public static final int tv_to_prefix = 2131231673;
	public static final int tv_topic_drop_collapse = 2131231674;
	public static final int tv_topic_end_point_to = 2131231675;
	/**
	 * tv_topic_start_point_from closes the tv_ run at 2131231676. The run covers 136 consecutive
	 * values, starting from tv_0 at 2131231541.
	 */
	public static final int tv_topic_start_point_from = 2131231676;
	/**
	 * unchecked (2131231677) comes straight after the tv_ names, since t sorts below u.
	 */
	public static final int unchecked = 2131231677;
	public static final int underline = 2131231678;
	public static final int uniform = 2131231679;
	public static final int unknown = 2131231680;
	public static final int unlabeled = 2131231681;
	public static final int up = 2131231682;
	public static final int useLogo = 2131231683;
	public static final int vertical = 2131231684;
	/**
	 * The view_ names fill 31 consecutive values, 2131231685 through 2131231715.
	 * viewpager_contact_info comes next, because underscore is below p.
	 */
	public static final int view_bg = 2131231685;
	public static final int view_bg_contact = 2131231686;
	public static final int view_bg_menu_bottom = 2131231687;
	public static final int view_bg_menu_cartype = 2131231688;
	public static final int view_bg_menu_gender = 2131231689;
	public static final int view_bg_menu_more = 2131231690;
	public static final int view_bg_menu_note = 2131231691;
	public static final int view_bg_menu_promo = 2131231692;
	public static final int view_bg_menu_time = 2131231693;
	public static final int view_bg_menu_top = 2131231694;
	public static final int view_bg_payment = 2131231695;
	public static final int view_bydistance = 2131231696;
	public static final int view_byhour = 2131231697;
	public static final int view_byhour_end_detail = 2131231698;
	public static final int view_byhour_start_detail = 2131231699;
	public static final int view_center = 2131231700;
	public static final int view_circle_tick_deadline = 2131231701;
	public static final int view_circle_tick_time = 2131231702;
	public static final int view_dontshow = 2131231703;
	public static final int view_dummy = 2131231704;
	public static final int view_dummy_bottom = 2131231705;
	public static final int view_dummy_spinner = 2131231706;
	public static final int view_dummy_top = 2131231707;
	public static final int view_dummy_transition_base = 2131231708;
	public static final int view_offset_helper = 2131231709;
	public static final int view_split = 2131231710;
	public static final int view_split_cartype_note = 2131231711;
	public static final int view_split_gender_cartype = 2131231712;
	public static final int view_split_price_payment = 2131231713;
	public static final int view_split_promo_more = 2131231714;
	public static final int view_split_time_promo = 2131231715;
	public static final int viewpager_contact_info = 2131231716;
	/**
	 * visible (2131231717) precedes visible_removing_fragment_view_tag as its prefix.
	 */
	public static final int visible = 2131231717;
	public static final int visible_removing_fragment_view_tag = 2131231718;
	/**
	 * webView (2131231719) and webview (2131231720) differ only in the case of V and are adjacent.
	 * A case slip compiles and gives an id off by one.
	 */
	public static final int webView = 2131231719;
	public static final int webview = 2131231720;
	public static final int webview_new = 2131231721;
	public static final int webview_payment = 2131231722;
	public static final int webview_reward = 2131231723;
	public static final int wide = 2131231724;
	public static final int window = 2131231725;
	public static final int withText = 2131231726;
	public static final int wrap = 2131231727;
	public static final int wrap_content = 2131231728;
	/**
	 * yearPicker is the last constant, at position 1009, so 2131230720 + 1009 = 2131231729. A new
	 * name that sorts after it would take 2131231730 and leave every earlier value unchanged.
	 */
	public static final int yearPicker = 2131231729;
}
