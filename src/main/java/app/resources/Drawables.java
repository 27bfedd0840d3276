/*
 * Holds named int constants in a final class with only static fields, which other code reads by
 * name. Values rise in declaration order: 2131165201 to 2131165286 without a gap, then 2131165335
 * to 2131165342, 2131165509 to 2131165520, and 2131165563 to 2131165564. Forty-six fields are
 * blank finals assigned in the static block at the end, so they are not compile-time constants and
 * are read from this class at run time. The rest are copied into reading classes when those
 * classes are compiled, so a changed inline value reaches a reader only once that reader is
 * recompiled.
 */
package app.resources;

/**
 * Final and without instance state, so every member is reached through the class itself and no
 * subclass can change it.
 */
public final class Drawables {
  /**
   * Blank final set to 2131165201 in the static block, the lowest value in this class. The next
   * field's inline 2131165202 continues the run.
   */
  public static final int abc_ab_share_pack_mtrl_alpha;
  public static final int abc_action_bar_item_background_material = 2131165202;
  /**
   * These three blank finals take 2131165203, 2131165204 and 2131165205 from the static block, so
   * the inline 2131165206 below follows on without a gap.
   */
  public static final int abc_btn_borderless_material;
  public static final int abc_btn_check_material;
  public static final int abc_btn_check_material_anim;
  public static final int abc_btn_check_to_on_mtrl_000 = 2131165206;
  public static final int abc_btn_check_to_on_mtrl_015 = 2131165207;

  /**
   * Four blank finals, 2131165208 to 2131165211, are followed by four inline values, 2131165212 to
   * 2131165215. A field keeps its numeric slot whether its value is written here or in the static
   * block.
   */
  public static final int abc_btn_colored_material;
  public static final int abc_btn_default_mtrl_shape;
  public static final int abc_btn_radio_material;
  public static final int abc_btn_radio_material_anim;
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131165212;
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131165213;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165214;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165215;

  /**
   * Three blank finals, 2131165216 to 2131165218, sit just before the inline 2131165219.
   */
  public static final int abc_cab_background_internal_bg;
  public static final int abc_cab_background_top_material;
  public static final int abc_cab_background_top_mtrl_alpha;
  public static final int abc_control_background_material = 2131165219;

  /**
   * The three blank finals here take 2131165220 to 2131165222, so the inline 2131165223 below
   * comes right after them.
   */
  public static final int abc_dialog_material_background;
  public static final int abc_edit_text_material;
  public static final int abc_ic_ab_back_material;
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131165223;

  public static final int abc_ic_clear_material = 2131165224;
  /**
   * Its value from the static block, 2131165225, sits between the inline 2131165224 above and
   * 2131165226 below.
   */
  public static final int abc_ic_commit_search_api_mtrl_alpha;
  public static final int abc_ic_go_search_api_material = 2131165226;

  /**
   * Two blank finals, 2131165227 and 2131165228, come before the inline 2131165229.
   */
  public static final int abc_ic_menu_copy_mtrl_am_alpha;
  public static final int abc_ic_menu_cut_mtrl_alpha;
  public static final int abc_ic_menu_overflow_material = 2131165229;

  /**
   * Three blank finals, 2131165230 to 2131165232, come before the inline 2131165233.
   */
  public static final int abc_ic_menu_paste_mtrl_am_alpha;
  public static final int abc_ic_menu_selectall_mtrl_alpha;
  public static final int abc_ic_menu_share_mtrl_alpha;
  public static final int abc_ic_search_api_material = 2131165233;

  /**
   * Six inline constants, 2131165234 to 2131165239. As compile-time constants they can serve as
   * switch case labels, which the blank finals in this class cannot.
   */
  public static final int abc_ic_star_black_16dp = 2131165234;
  public static final int abc_ic_star_black_36dp = 2131165235;
  public static final int abc_ic_star_black_48dp = 2131165236;
  public static final int abc_ic_star_half_black_16dp = 2131165237;
  public static final int abc_ic_star_half_black_36dp = 2131165238;
  public static final int abc_ic_star_half_black_48dp = 2131165239;

  public static final int abc_ic_voice_search_api_material = 2131165240;

  public static final int abc_item_background_holo_dark = 2131165241;
  public static final int abc_item_background_holo_light = 2131165242;

  public static final int abc_list_divider_material = 2131165243;
  /**
   * The only blank final in the list group: 2131165244, between the inline 2131165243 above and
   * 2131165245 below.
   */
  public static final int abc_list_divider_mtrl_alpha;
  public static final int abc_list_focused_holo = 2131165245;
  public static final int abc_list_longpressed_holo = 2131165246;
  public static final int abc_list_pressed_holo_dark = 2131165247;
  public static final int abc_list_pressed_holo_light = 2131165248;
  public static final int abc_list_selector_background_transition_holo_dark = 2131165249;
  public static final int abc_list_selector_background_transition_holo_light = 2131165250;
  public static final int abc_list_selector_disabled_holo_dark = 2131165251;
  public static final int abc_list_selector_disabled_holo_light = 2131165252;
  public static final int abc_list_selector_holo_dark = 2131165253;
  public static final int abc_list_selector_holo_light = 2131165254;
  /**
   * Five blank finals, 2131165255 to 2131165259, sit between the inline list selectors ending at
   * 2131165254 and the scrubber values starting at 2131165260.
   */
  public static final int abc_menu_hardkey_panel_mtrl_mult;
  public static final int abc_popup_background_mtrl_mult;
  public static final int abc_ratingbar_indicator_material;
  public static final int abc_ratingbar_material;
  public static final int abc_ratingbar_small_material;
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131165260;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165261;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165262;
  public static final int abc_scrubber_primary_mtrl_alpha = 2131165263;
  public static final int abc_scrubber_track_mtrl_alpha = 2131165264;

  /**
   * Eight blank finals, 2131165265 to 2131165272, come before the inline 2131165273. The twelve
   * fields after it are blank again, 2131165274 to 2131165285.
   */
  public static final int abc_seekbar_thumb_material;
  public static final int abc_seekbar_tick_mark_material;
  public static final int abc_seekbar_track_material;
  public static final int abc_spinner_mtrl_am_alpha;
  public static final int abc_spinner_textfield_background_material;
  public static final int abc_switch_thumb_material;
  public static final int abc_switch_track_mtrl_alpha;
  public static final int abc_tab_indicator_material;
  public static final int abc_tab_indicator_mtrl_alpha = 2131165273;

  public static final int abc_text_cursor_material;
  public static final int abc_text_select_handle_left_mtrl_dark;
  public static final int abc_text_select_handle_left_mtrl_light;
  public static final int abc_text_select_handle_middle_mtrl_dark;
  public static final int abc_text_select_handle_middle_mtrl_light;
  public static final int abc_text_select_handle_right_mtrl_dark;
  public static final int abc_text_select_handle_right_mtrl_light;
  public static final int abc_textfield_activated_mtrl_alpha;
  public static final int abc_textfield_default_mtrl_alpha;
  public static final int abc_textfield_search_activated_mtrl_alpha;
  public static final int abc_textfield_search_default_mtrl_alpha;
  public static final int abc_textfield_search_material;
  /**
   * 2131165286 ends the unbroken run that began at 2131165201.
   */
  public static final int abc_vector_test = 2131165286;

  /**
   * The checkbox and radio group restarts at 2131165335, so no field here uses the values
   * 2131165287 to 2131165334.
   */
  public static final int btn_checkbox_checked_mtrl = 2131165335;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165336;
  public static final int btn_checkbox_unchecked_mtrl = 2131165337;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165338;
  public static final int btn_radio_off_mtrl = 2131165339;
  public static final int btn_radio_off_to_on_mtrl_animation = 2131165340;
  public static final int btn_radio_on_mtrl = 2131165341;
  public static final int btn_radio_on_to_off_mtrl_animation = 2131165342;

  /**
   * Twelve inline values, 2131165509 to 2131165520, all compile-time constants.
   */
  public static final int notification_action_background = 2131165509;
  public static final int notification_bg = 2131165510;
  public static final int notification_bg_low = 2131165511;
  public static final int notification_bg_low_normal = 2131165512;
  public static final int notification_bg_low_pressed = 2131165513;
  public static final int notification_bg_normal = 2131165514;
  public static final int notification_bg_normal_pressed = 2131165515;
  public static final int notification_icon_background = 2131165516;
  public static final int notification_template_icon_bg = 2131165517;
  public static final int notification_template_icon_low_bg = 2131165518;
  public static final int notification_tile_bg = 2131165519;
  public static final int notify_panel_notification_icon_bg = 2131165520;
  /**
   * The last two values, 2131165563 and 2131165564, are the highest in this class.
   */
  public static final int tooltip_frame_dark = 2131165563;
  public static final int tooltip_frame_light = 2131165564;

  static {
    // Runs once, when the class is first initialized, and gives each blank final above its value
    // in ascending order. A read from another class triggers this block first.
    abc_ab_share_pack_mtrl_alpha = 2131165201;
    abc_btn_borderless_material = 2131165203;
    abc_btn_check_material = 2131165204;
    abc_btn_check_material_anim = 2131165205;
    abc_btn_colored_material = 2131165208;
    abc_btn_default_mtrl_shape = 2131165209;
    abc_btn_radio_material = 2131165210;
    abc_btn_radio_material_anim = 2131165211;
    abc_cab_background_internal_bg = 2131165216;
    abc_cab_background_top_material = 2131165217;
    abc_cab_background_top_mtrl_alpha = 2131165218;
    abc_dialog_material_background = 2131165220;
    abc_edit_text_material = 2131165221;
    abc_ic_ab_back_material = 2131165222;
    abc_ic_commit_search_api_mtrl_alpha = 2131165225;
    abc_ic_menu_copy_mtrl_am_alpha = 2131165227;
    abc_ic_menu_cut_mtrl_alpha = 2131165228;
    abc_ic_menu_paste_mtrl_am_alpha = 2131165230;
    abc_ic_menu_selectall_mtrl_alpha = 2131165231;
    abc_ic_menu_share_mtrl_alpha = 2131165232;
    abc_list_divider_mtrl_alpha = 2131165244;
    abc_menu_hardkey_panel_mtrl_mult = 2131165255;
    abc_popup_background_mtrl_mult = 2131165256;
    abc_ratingbar_indicator_material = 2131165257;
    abc_ratingbar_material = 2131165258;
    abc_ratingbar_small_material = 2131165259;
    abc_seekbar_thumb_material = 2131165265;
    abc_seekbar_tick_mark_material = 2131165266;
    abc_seekbar_track_material = 2131165267;
    abc_spinner_mtrl_am_alpha = 2131165268;
    abc_spinner_textfield_background_material = 2131165269;
    abc_switch_thumb_material = 2131165270;
    abc_switch_track_mtrl_alpha = 2131165271;
    abc_tab_indicator_material = 2131165272;
    abc_text_cursor_material = 2131165274;
    abc_text_select_handle_left_mtrl_dark = 2131165275;
    abc_text_select_handle_left_mtrl_light = 2131165276;
    abc_text_select_handle_middle_mtrl_dark = 2131165277;
    abc_text_select_handle_middle_mtrl_light = 2131165278;
    abc_text_select_handle_right_mtrl_dark = 2131165279;
    abc_text_select_handle_right_mtrl_light = 2131165280;
    abc_textfield_activated_mtrl_alpha = 2131165281;
    abc_textfield_default_mtrl_alpha = 2131165282;
    abc_textfield_search_activated_mtrl_alpha = 2131165283;
    abc_textfield_search_default_mtrl_alpha = 2131165284;
    // After this last assignment, all forty-six blank finals hold their values. A missing or
    // second assignment to any of them would stop compilation.
    abc_textfield_search_material = 2131165285;
  }
}
