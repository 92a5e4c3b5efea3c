/*
 * Maps each drawable name to a fixed int that other code reads as DrawableIds.name; the class
 * holds only public static final int fields, so it has no state, methods or call order to respect.
 * Values start at 2130837504 on add_def and rise by one per line, following the character-code
 * order of the names, up to 2130838095 on zx_p_2x, while login_background stands apart at
 * 2130838096. Each field is a compile-time constant, so Java copies its number into every class
 * that reads it, and a changed value reaches those classes only when they are recompiled too.
 */
package com.valrivex;

// Drawable resource ids.
public final class DrawableIds
{
	/**
	 * add_def is the base of the run: from here down to loadingimage, subtracting 2130837504 from
	 * an id gives the number of entries above it. For example, close at 2130837615 is 111 entries
	 * past add_def. Below login_background the result is one less than the count of entries above,
	 * because that entry takes no place in the sequence.
	 */
	public static final int add_def = 2130837504;
	/**
	 * add_p sorts before addimage because the underscore (character code 95) comes before the
	 * letter i (105). The whole table follows this plain character-code order, not a dictionary
	 * order that skips underscores.
	 */
	public static final int add_p = 2130837505;
	public static final int addimage = 2130837506;
	/**
	 * Every value here is a constant expression, so these fields can label switch cases. If two
	 * fields in one switch held the same number, the compiler would reject it, so a new id must
	 * not repeat an existing value.
	 */
	public static final int appwidget_bg = 2130837507;
	public static final int bg_btn_coupon = 2130837508;
	public static final int bg_btn_deletedialog = 2130837509;
	public static final int bg_btn_nonet = 2130837510;
	/**
	 * The five bg_checkbox_icon_menu fields run from 2130837511 to 2130837515, so
	 * bg_checkbox_icon_menu_0 + k equals the field ending in k for k from 0 to 4. k = 5 gives
	 * 2130837516, which is bg_checkbox_menus, not another entry of that set.
	 */
	public static final int bg_checkbox_icon_menu_0 = 2130837511;
	public static final int bg_checkbox_icon_menu_1 = 2130837512;
	public static final int bg_checkbox_icon_menu_2 = 2130837513;
	public static final int bg_checkbox_icon_menu_3 = 2130837514;
	public static final int bg_checkbox_icon_menu_4 = 2130837515;
	public static final int bg_checkbox_menus = 2130837516;
	public static final int bg_checkbox_renmaiselect = 2130837517;
	public static final int bg_conversation_group = 2130837518;
	public static final int bg_dianamic_changecard = 2130837519;
	public static final int bg_group_invite = 2130837520;
	public static final int bg_h = 2130837521;
	public static final int bg_item_comment = 2130837522;
	public static final int bg_job = 2130837523;
	public static final int bg_l = 2130837524;
	public static final int bg_renmai_hall_itemonclick = 2130837525;
	public static final int bg_word = 2130837526;
	public static final int bg_z = 2130837527;
	public static final int bluebtn = 2130837528;
	public static final int blunbtn2 = 2130837529;
	public static final int bottom_bar = 2130837530;
	/**
	 * Each bottom_*_normal field is followed by its bottom_*_pressed partner at the next value,
	 * because normal sorts before pressed. For example, bottom_business_normal is 2130837531 and
	 * bottom_business_pressed is 2130837532.
	 */
	public static final int bottom_business_normal = 2130837531;
	public static final int bottom_business_pressed = 2130837532;
	public static final int bottom_dynamic_normal = 2130837533;
	public static final int bottom_dynamic_pressed = 2130837534;
	public static final int bottom_group_normal = 2130837535;
	public static final int bottom_group_pressed = 2130837536;
	public static final int bottom_more_normal = 2130837537;
	public static final int bottom_more_pressed = 2130837538;
	public static final int bottom_renmai_normal = 2130837539;
	public static final int bottom_renmai_pressed = 2130837540;
	public static final int bt = 2130837541;
	public static final int bt_07 = 2130837542;
	public static final int btn_07 = 2130837543;
	public static final int btn_check = 2130837544;
	public static final int btn_login_bg = 2130837545;
	public static final int btn_selector = 2130837546;
	public static final int btn_style_alert_button = 2130837547;
	/**
	 * The btn_style_alert_dialog fields are ordered by spelling, not grouped by state.
	 * button_normal and button_pressed take 2130837548 and 2130837549, then cancel, cancel_normal,
	 * special, special_normal and special_pressed follow up to 2130837554.
	 */
	public static final int btn_style_alert_dialog_button_normal = 2130837548;
	public static final int btn_style_alert_dialog_button_pressed = 2130837549;
	public static final int btn_style_alert_dialog_cancel = 2130837550;
	public static final int btn_style_alert_dialog_cancel_normal = 2130837551;
	public static final int btn_style_alert_dialog_special = 2130837552;
	public static final int btn_style_alert_dialog_special_normal = 2130837553;
	public static final int btn_style_alert_dialog_special_pressed = 2130837554;
	public static final int business_dot_focused = 2130837555;
	public static final int business_dot_normal = 2130837556;
	public static final int business_title_bg = 2130837557;
	public static final int businessloadingimage = 2130837558;
	public static final int button_bg = 2130837559;
	public static final int button_check_bg = 2130837560;
	public static final int camera_close = 2130837561;
	public static final int card_camera_btn = 2130837562;
	public static final int card_camera_normal = 2130837563;
	public static final int card_camera_pressed = 2130837564;
	public static final int card_upload = 2130837565;
	public static final int card_upload_normal = 2130837566;
	public static final int card_upload_pressed = 2130837567;
	public static final int chat_add_selector = 2130837568;
	public static final int chat_bottom_bg = 2130837569;
	public static final int chat_camera_logo = 2130837570;
	public static final int chat_card_logo = 2130837571;
	public static final int chat_date_bg = 2130837572;
	public static final int chat_del_selector = 2130837573;
	public static final int chat_error = 2130837574;
	public static final int chat_face_logo = 2130837575;
	public static final int chat_footer_bg = 2130837576;
	public static final int chat_group_image = 2130837577;
	/**
	 * chat_left_playing1 to chat_left_playing3 are three consecutive values, 2130837578 to
	 * 2130837580. Adding 3 to the first lands on chat_msg_left_bg at 2130837581, not on a fourth
	 * entry of the set.
	 */
	public static final int chat_left_playing1 = 2130837578;
	public static final int chat_left_playing2 = 2130837579;
	public static final int chat_left_playing3 = 2130837580;
	public static final int chat_msg_left_bg = 2130837581;
	public static final int chat_msg_right_bg = 2130837582;
	public static final int chat_photo_logo = 2130837583;
	public static final int chat_qun = 2130837584;
	public static final int chat_rec_hint_bg = 2130837585;
	/**
	 * chat_right_playing1 to chat_right_playing3 span 2130837586 to 2130837588. Their distance of
	 * 8 from chat_left_playing1 is only the count of names that sort between the two sets, so no
	 * fixed step links the two runs.
	 */
	public static final int chat_right_playing1 = 2130837586;
	public static final int chat_right_playing2 = 2130837587;
	public static final int chat_right_playing3 = 2130837588;
	public static final int chat_send_btn = 2130837589;
	public static final int chat_setting_item_bg = 2130837590;
	public static final int chat_setting_item_bg_p = 2130837591;
	public static final int chat_setting_of = 2130837592;
	public static final int chat_setting_on = 2130837593;
	public static final int chat_setting_selector = 2130837594;
	public static final int chat_setting_switch = 2130837595;
	public static final int chat_show_select_bg = 2130837596;
	public static final int chat_text_btn = 2130837597;
	/**
	 * chat_voice1 to chat_voice5 hold 2130837598 to 2130837602, so chat_voice1 + 4 is chat_voice5.
	 * chat_voice1 + 5 already reaches chat_voice_btn at 2130837603.
	 */
	public static final int chat_voice1 = 2130837598;
	public static final int chat_voice2 = 2130837599;
	public static final int chat_voice3 = 2130837600;
	public static final int chat_voice4 = 2130837601;
	public static final int chat_voice5 = 2130837602;
	/**
	 * chat_voice_btn comes after chat_voice5 because the digit 5 (code 53) sorts before the
	 * underscore (95).
	 */
	public static final int chat_voice_btn = 2130837603;
	public static final int chat_voice_plus = 2130837604;
	public static final int chat_voice_short = 2130837605;
	/**
	 * The chatfrom_bg group takes four consecutive values, 2130837606 to 2130837609, with the bare
	 * name first because a name sorts ahead of any longer name it begins. chatto_bg repeats the
	 * same pattern at 2130837610 to 2130837613.
	 */
	public static final int chatfrom_bg = 2130837606;
	public static final int chatfrom_bg_focused = 2130837607;
	public static final int chatfrom_bg_normal = 2130837608;
	public static final int chatfrom_bg_pressed = 2130837609;
	public static final int chatto_bg = 2130837610;
	public static final int chatto_bg_focused = 2130837611;
	public static final int chatto_bg_normal = 2130837612;
	public static final int chatto_bg_pressed = 2130837613;
	public static final int check_box = 2130837614;
	public static final int close = 2130837615;
	public static final int close_2x = 2130837616;
	/**
	 * common_btn_back and common_btn_back_pressed sit at 2130837617 and 2130837618.
	 * comon_btn_back_default lands at 2130837620, after common_edit_bg, because at the fourth
	 * letter m (109) sorts before o (111).
	 */
	public static final int common_btn_back = 2130837617;
	public static final int common_btn_back_pressed = 2130837618;
	public static final int common_edit_bg = 2130837619;
	public static final int comon_btn_back_default = 2130837620;
	public static final int contact_item_line = 2130837621;
	public static final int contacts_button_normal = 2130837622;
	public static final int custom_dialog_bg = 2130837623;
	public static final int custom_dialog_btn = 2130837624;
	public static final int cxjz2x = 2130837625;
	public static final int d_bq = 2130837626;
	public static final int d_bq_p = 2130837627;
	public static final int d_wz2x = 2130837628;
	public static final int d_wz_p2x = 2130837629;
	public static final int d_yy = 2130837630;
	public static final int d_yy_p = 2130837631;
	public static final int ddyly_2x = 2130837632;
	public static final int ddyly_p_2x = 2130837633;
	public static final int default_avatar = 2130837634;
	public static final int default_img = 2130837635;
	public static final int del2x = 2130837636;
	public static final int del_def = 2130837637;
	public static final int del_exit = 2130837638;
	public static final int del_p = 2130837639;
	public static final int demand = 2130837640;
	public static final int dianamic_changecard_bt_bg = 2130837641;
	public static final int dianamic_item_bg = 2130837642;
	public static final int dianamic_item_iv_bg = 2130837643;
	public static final int dianamic_item_tv_bg = 2130837644;
	public static final int dinamic_main_bg = 2130837645;
	/**
	 * ding2x (2130837646) sorts ahead of ding_2x (2130837647) because the digit 2 (code 50) comes
	 * before the underscore (95). They are separate fields with distinct values.
	 */
	public static final int ding2x = 2130837646;
	public static final int ding_2x = 2130837647;
	public static final int dot_focused = 2130837648;
	public static final int dot_normal = 2130837649;
	public static final int dt_2x = 2130837650;
	public static final int dt_p2x = 2130837651;
	public static final int dy_gjc = 2130837652;
	public static final int e1 = 2130837653;
	public static final int e2 = 2130837654;
	public static final int e3 = 2130837655;
	public static final int e4 = 2130837656;
	public static final int e5 = 2130837657;
	public static final int e6 = 2130837658;
	public static final int e7 = 2130837659;
	public static final int e8 = 2130837660;
	public static final int erwei = 2130837661;
	/**
	 * exit_dialog_bg at 2130837662 sits just below f000, so f000 - 1 falls on this field rather
	 * than outside the table.
	 */
	public static final int exit_dialog_bg = 2130837662;
	/**
	 * f000 through f071 form a run of 72 consecutive values, 2130837663 to 2130837734, so f000 + n
	 * equals the field numbered n for n from 0 to 71. For n = 45 that gives 2130837708, the value
	 * of f045. n = 72 gives 2130837735, which is fabu.
	 */
	public static final int f000 = 2130837663;
	public static final int f001 = 2130837664;
	public static final int f002 = 2130837665;
	public static final int f003 = 2130837666;
	public static final int f004 = 2130837667;
	public static final int f005 = 2130837668;
	public static final int f006 = 2130837669;
	public static final int f007 = 2130837670;
	public static final int f008 = 2130837671;
	public static final int f009 = 2130837672;
	public static final int f010 = 2130837673;
	public static final int f011 = 2130837674;
	public static final int f012 = 2130837675;
	public static final int f013 = 2130837676;
	public static final int f014 = 2130837677;
	public static final int f015 = 2130837678;
	public static final int f016 = 2130837679;
	public static final int f017 = 2130837680;
	public static final int f018 = 2130837681;
	public static final int f019 = 2130837682;
	public static final int f020 = 2130837683;
	public static final int f021 = 2130837684;
	public static final int f022 = 2130837685;
	public static final int f023 = 2130837686;
	public static final int f024 = 2130837687;
	public static final int f025 = 2130837688;
	public static final int f026 = 2130837689;
	public static final int f027 = 2130837690;
	public static final int f028 = 2130837691;
	public static final int f029 = 2130837692;
	public static final int f030 = 2130837693;
	public static final int f031 = 2130837694;
	public static final int f032 = 2130837695;
	public static final int f033 = 2130837696;
	public static final int f034 = 2130837697;
	public static final int f035 = 2130837698;
	public static final int f036 = 2130837699;
	public static final int f037 = 2130837700;
	public static final int f038 = 2130837701;
	public static final int f039 = 2130837702;
	public static final int f040 = 2130837703;
	public static final int f041 = 2130837704;
	public static final int f042 = 2130837705;
	public static final int f043 = 2130837706;
	public static final int f044 = 2130837707;
	public static final int f045 = 2130837708;
	public static final int f046 = 2130837709;
	public static final int f047 = 2130837710;
	public static final int f048 = 2130837711;
	public static final int f049 = 2130837712;
	public static final int f050 = 2130837713;
	public static final int f051 = 2130837714;
	public static final int f052 = 2130837715;
	public static final int f053 = 2130837716;
	public static final int f054 = 2130837717;
	public static final int f055 = 2130837718;
	public static final int f056 = 2130837719;
	public static final int f057 = 2130837720;
	public static final int f058 = 2130837721;
	public static final int f059 = 2130837722;
	public static final int f060 = 2130837723;
	public static final int f061 = 2130837724;
	public static final int f062 = 2130837725;
	public static final int f063 = 2130837726;
	public static final int f064 = 2130837727;
	public static final int f065 = 2130837728;
	public static final int f066 = 2130837729;
	public static final int f067 = 2130837730;
	public static final int f068 = 2130837731;
	public static final int f069 = 2130837732;
	public static final int f070 = 2130837733;
	/**
	 * f071 closes the numbered run at 2130837734. The three-digit, zero-padded suffixes make name
	 * order match numeric order; without padding, f10 would sort before f2 and the values would no
	 * longer follow the numbers.
	 */
	public static final int f071 = 2130837734;
	/**
	 * fabu follows f071 because the digit 0 (code 48) precedes the letter a (97), so it takes
	 * 2130837735 straight after the numbered run.
	 */
	public static final int fabu = 2130837735;
	/**
	 * The face_ entries run from face_badsmile at 2130837736 to face_yun at 2130837777, which is
	 * 42 consecutive values in name order. face_bg at 2130837738 sits inside that run only because
	 * of its spelling, so a loop over the range also visits it.
	 */
	public static final int face_badsmile = 2130837736;
	public static final int face_beer = 2130837737;
	public static final int face_bg = 2130837738;
	public static final int face_biggrin = 2130837739;
	public static final int face_cake = 2130837740;
	public static final int face_call = 2130837741;
	public static final int face_ch = 2130837742;
	public static final int face_cry = 2130837743;
	public static final int face_fd = 2130837744;
	public static final int face_fendou = 2130837745;
	public static final int face_funk = 2130837746;
	public static final int face_ha = 2130837747;
	public static final int face_handshake = 2130837748;
	public static final int face_huffy = 2130837749;
	public static final int face_hug = 2130837750;
	public static final int face_jiujie = 2130837751;
	public static final int face_kiss = 2130837752;
	public static final int face_ku = 2130837753;
	public static final int face_kx = 2130837754;
	public static final int face_lol = 2130837755;
	public static final int face_loveliness = 2130837756;
	public static final int face_mad = 2130837757;
	public static final int face_moon = 2130837758;
	public static final int face_ng = 2130837759;
	public static final int face_nu = 2130837760;
	public static final int face_ok = 2130837761;
	public static final int face_pig = 2130837762;
	public static final int face_sad = 2130837763;
	public static final int face_shuai = 2130837764;
	public static final int face_shy = 2130837765;
	public static final int face_smile = 2130837766;
	public static final int face_sweat = 2130837767;
	public static final int face_tiaoxi = 2130837768;
	public static final int face_time = 2130837769;
	public static final int face_titter = 2130837770;
	public static final int face_tongue = 2130837771;
	public static final int face_victory = 2130837772;
	public static final int face_wl = 2130837773;
	public static final int face_yiwen = 2130837774;
	public static final int face_yl = 2130837775;
	public static final int face_ym = 2130837776;
	public static final int face_yun = 2130837777;
	public static final int fb = 2130837778;
	public static final int fb2x = 2130837779;
	public static final int fbt = 2130837780;
	public static final int fbt_bg = 2130837781;
	public static final int feature_point = 2130837782;
	public static final int feature_point_cur = 2130837783;
	public static final int fgx2x = 2130837784;
	public static final int fk_1_2x = 2130837785;
	public static final int fk_2_2x = 2130837786;
	public static final int fk_2x = 2130837787;
	public static final int fk_3_2x = 2130837788;
	public static final int fk_4_2x = 2130837789;
	public static final int fk_p_2x = 2130837790;
	/**
	 * The three friendactivity_comment_frame fields take 2130837791 to 2130837793 in the order bg,
	 * normal, pressed, which is alphabetical and not grouped by any other rule.
	 */
	public static final int friendactivity_comment_frame_bg = 2130837791;
	public static final int friendactivity_comment_frame_normal = 2130837792;
	public static final int friendactivity_comment_frame_pressed = 2130837793;
	public static final int friendactivity_comment_icon_normal = 2130837794;
	public static final int friendactivity_comment_likeicon_normal = 2130837795;
	public static final int friendactivity_comment_writeicon_normal = 2130837796;
	public static final int friends_comment_btn = 2130837797;
	public static final int friends_favor_btn = 2130837798;
	public static final int friends_gallery_bottom = 2130837799;
	public static final int geren = 2130837800;
	public static final int gfwx_2x = 2130837801;
	public static final int gfwx_p_2x = 2130837802;
	public static final int gjc_bt = 2130837803;
	public static final int gjc_bt_2x = 2130837804;
	public static final int gong = 2130837805;
	public static final int gong2x = 2130837806;
	public static final int group_btn_create = 2130837807;
	public static final int group_divider = 2130837808;
	public static final int group_divider2 = 2130837809;
	public static final int group_invite_btn_textcolor = 2130837810;
	public static final int group_vip_identity = 2130837811;
	public static final int groupdown = 2130837812;
	public static final int groupleft = 2130837813;
	public static final int hd_2x = 2130837814;
	public static final int hd_bcj_2x = 2130837815;
	public static final int hd_bm_2x = 2130837816;
	public static final int hd_isover = 2130837817;
	public static final int hd_js_2x = 2130837818;
	public static final int hd_jx_2x = 2130837819;
	public static final int hd_p_2x = 2130837820;
	public static final int hd_qd_2x = 2130837821;
	public static final int hd_sj_2x = 2130837822;
	public static final int hd_wz_2x = 2130837823;
	public static final int head = 2130837824;
	public static final int head_bg = 2130837825;
	public static final int header_letter_city = 2130837826;
	public static final int hh_msg_left = 2130837827;
	public static final int hh_msg_left_p = 2130837828;
	public static final int hh_msg_right = 2130837829;
	public static final int hh_msg_right_p = 2130837830;
	public static final int hh_td = 2130837831;
	public static final int hh_td_playing = 2130837832;
	public static final int hh_td_r = 2130837833;
	public static final int hhbg_dq = 2130837834;
	public static final int hhbg_xz = 2130837835;
	public static final int hhdian_2x = 2130837836;
	public static final int hhno = 2130837837;
	public static final int hhxi_2x = 2130837838;
	public static final int hhxi_p_2x = 2130837839;
	public static final int hhyi = 2130837840;
	public static final int hline = 2130837841;
	public static final int home_2x = 2130837842;
	public static final int home_p_2x = 2130837843;
	public static final int hsbg = 2130837844;
	public static final int hsbg_2x = 2130837845;
	/**
	 * ic_check_checked (2130837846) comes before ic_check_normal (2130837847) because c sorts
	 * before n. Their order reflects spelling only.
	 */
	public static final int ic_check_checked = 2130837846;
	public static final int ic_check_normal = 2130837847;
	public static final int ic_launcher = 2130837848;
	public static final int ic_logo = 2130837849;
	public static final int ic_menu_search = 2130837850;
	/**
	 * The ic_preference fields occupy 2130837851 to 2130837859 in the order first, last, plain,
	 * then single. ic_preference_single_normal_back (2130837858) falls between single_normal and
	 * single_pressed because its name extends single_normal.
	 */
	public static final int ic_preference_first_normal = 2130837851;
	public static final int ic_preference_first_pressed = 2130837852;
	public static final int ic_preference_last_normal = 2130837853;
	public static final int ic_preference_last_pressed = 2130837854;
	public static final int ic_preference_normal = 2130837855;
	public static final int ic_preference_pressed = 2130837856;
	public static final int ic_preference_single_normal = 2130837857;
	public static final int ic_preference_single_normal_back = 2130837858;
	public static final int ic_preference_single_pressed = 2130837859;
	public static final int input = 2130837860;
	public static final int input2x = 2130837861;
	public static final int inputa = 2130837862;
	public static final int iswaitting = 2130837863;
	public static final int ji2x = 2130837864;
	public static final int jia2x = 2130837865;
	public static final int jia_2x = 2130837866;
	public static final int jiant = 2130837867;
	public static final int jiding2x = 2130837868;
	public static final int jing2x = 2130837869;
	public static final int jt_down2x = 2130837870;
	public static final int jt_righth2x = 2130837871;
	public static final int jt_xl_2x = 2130837872;
	public static final int kf_2x = 2130837873;
	public static final int kf_p_2x = 2130837874;
	public static final int kl2x = 2130837875;
	public static final int kl_bg2x = 2130837876;
	public static final int leavemessage = 2130837877;
	public static final int list_line_user_item = 2130837878;
	public static final int loading_cancel = 2130837879;
	/**
	 * loadingimage at 2130837880 is the last id before login_background breaks the sequence.
	 * login_botton_line_h, two lines down, continues at 2130837881.
	 */
	public static final int loadingimage = 2130837880;
	/**
	 * login_background holds the largest value, 2130838096, one past zx_p_2x. It is in place by
	 * name, since login_ba sorts before login_bo, but not by value, so stepping by one from
	 * loadingimage reaches login_botton_line_h and never this field. Its distance from add_def,
	 * 592, is the field count 593 minus one, so the 593 values together fill the range from
	 * 2130837504 to 2130838096.
	 */
	public static final int login_background = 2130838096;
	public static final int login_botton_line_h = 2130837881;
	public static final int login_botton_line_s = 2130837882;
	public static final int login_logo = 2130837883;
	public static final int logo_back = 2130837884;
	public static final int lsbg = 2130837885;
	public static final int lsbg_2x = 2130837886;
	public static final int ltmr_2x = 2130837887;
	public static final int lydd2x = 2130837888;
	public static final int mm_login_btn = 2130837889;
	public static final int mm_login_normal = 2130837890;
	public static final int mm_login_pressed = 2130837891;
	public static final int mm_renmai_add_from_contacts_add = 2130837892;
	public static final int mm_renmai_add_from_contacts_bg = 2130837893;
	public static final int mm_renmai_add_from_contacts_invite = 2130837894;
	public static final int mm_renmai_card_top_add = 2130837895;
	public static final int mm_settings_submenu = 2130837896;
	public static final int mm_settings_submenu_normal = 2130837897;
	public static final int mm_settings_submenu_pressed = 2130837898;
	public static final int mm_single_item_bg_color = 2130837899;
	public static final int mm_submenu_normal = 2130837900;
	public static final int mm_submenu_pressed = 2130837901;
	public static final int mm_text_bg_trans = 2130837902;
	public static final int mm_title_back_focused = 2130837903;
	public static final int mm_title_back_normal = 2130837904;
	public static final int mm_title_back_pressed = 2130837905;
	/**
	 * mm_title_btn_ ends in an underscore and takes 2130837906, ahead of mm_title_btn_focused,
	 * because a name that begins another name sorts first.
	 */
	public static final int mm_title_btn_ = 2130837906;
	public static final int mm_title_btn_focused = 2130837907;
	public static final int mm_title_btn_menu = 2130837908;
	public static final int mm_title_btn_menu_disable = 2130837909;
	public static final int mm_title_btn_menu_normal = 2130837910;
	public static final int mm_title_btn_normal = 2130837911;
	public static final int mm_title_btn_pressed = 2130837912;
	public static final int more = 2130837913;
	public static final int more_ic_preference_normal = 2130837914;
	public static final int more_ic_preference_pressed = 2130837915;
	public static final int more_preference_item = 2130837916;
	public static final int mp_2x = 2130837917;
	public static final int mp_p_2x = 2130837918;
	public static final int mpbg = 2130837919;
	public static final int mpbg_r = 2130837920;
	public static final int mpjh = 2130837921;
	public static final int no_data_image = 2130837922;
	public static final int nonet_ = 2130837923;
	/**
	 * page, page_focused, page_now and page_unfocused take 2130837924 to 2130837927 in that
	 * spelling order. As a result, page_now lies between the focused and unfocused entries by
	 * value as well.
	 */
	public static final int page = 2130837924;
	public static final int page_focused = 2130837925;
	public static final int page_now = 2130837926;
	public static final int page_unfocused = 2130837927;
	public static final int popup = 2130837928;
	public static final int preference_first_item = 2130837929;
	public static final int preference_item = 2130837930;
	public static final int preference_item1 = 2130837931;
	public static final int preference_last_item = 2130837932;
	public static final int preference_single_item = 2130837933;
	public static final int preference_single_item_back = 2130837934;
	public static final int profile_item_bg = 2130837935;
	public static final int provide = 2130837936;
	public static final int pulltorefresh = 2130837937;
	public static final int pydt_2x = 2130837938;
	public static final int pydt_p_2x = 2130837939;
	public static final int pydtpl2x = 2130837940;
	public static final int pydtxc2x = 2130837941;
	public static final int pydtz2x = 2130837942;
	public static final int qianbi = 2130837943;
	public static final int qj = 2130837944;
	public static final int qlnomsg = 2130837945;
	public static final int qzgg = 2130837946;
	public static final int qzrz = 2130837947;
	public static final int qzrz_p = 2130837948;
	public static final int redbtn2 = 2130837949;
	/**
	 * register_agreement_check (2130837950) and register_agreement_checked (2130837951) differ
	 * only by the trailing ed, and the shorter name comes first because it begins the longer one.
	 */
	public static final int register_agreement_check = 2130837950;
	public static final int register_agreement_checked = 2130837951;
	public static final int register_check_box = 2130837952;
	public static final int register_test_btn = 2130837953;
	public static final int register_test_btn_normal = 2130837954;
	public static final int register_test_btn_pressed = 2130837955;
	/**
	 * The renmai_ entries run from renmai_activity at 2130837956 to renmai_vip at 2130837989,
	 * which is 34 consecutive values ordered by the text after the prefix.
	 */
	public static final int renmai_activity = 2130837956;
	public static final int renmai_add_from_card_scan = 2130837957;
	public static final int renmai_add_from_code = 2130837958;
	public static final int renmai_add_from_contact = 2130837959;
	public static final int renmai_add_from_email = 2130837960;
	public static final int renmai_add_from_msg = 2130837961;
	public static final int renmai_add_from_scan_remind = 2130837962;
	public static final int renmai_add_from_shake = 2130837963;
	public static final int renmai_card_content_edit_check = 2130837964;
	public static final int renmai_card_content_edit_checked = 2130837965;
	public static final int renmai_card_groups_del = 2130837966;
	public static final int renmai_card_groups_img = 2130837967;
	public static final int renmai_card_handling_camera = 2130837968;
	public static final int renmai_card_handling_fail_continue = 2130837969;
	public static final int renmai_card_handling_fail_delete = 2130837970;
	public static final int renmai_card_handling_num = 2130837971;
	public static final int renmai_card_handling_problem = 2130837972;
	public static final int renmai_card_left_btn = 2130837973;
	public static final int renmai_card_left_line = 2130837974;
	public static final int renmai_card_member = 2130837975;
	public static final int renmai_card_set = 2130837976;
	public static final int renmai_dialog_btn = 2130837977;
	public static final int renmai_industry = 2130837978;
	public static final int renmai_list_top_right = 2130837979;
	public static final int renmai_list_top_right_drop = 2130837980;
	public static final int renmai_maybeknow = 2130837981;
	public static final int renmai_my = 2130837982;
	public static final int renmai_nearby = 2130837983;
	public static final int renmai_nonet = 2130837984;
	public static final int renmai_recommend = 2130837985;
	public static final int renmai_user_bottom_line = 2130837986;
	public static final int renmai_user_line = 2130837987;
	public static final int renmai_user_view_tag = 2130837988;
	public static final int renmai_vip = 2130837989;
	public static final int rm_xz_bg2x = 2130837990;
	public static final int rmdy_2x = 2130837991;
	public static final int rmdy_p_2x = 2130837992;
	public static final int rmwh_2x = 2130837993;
	public static final int rmwh_p_2x = 2130837994;
	public static final int rz2x = 2130837995;
	public static final int search = 2130837996;
	public static final int search_bar_bg = 2130837997;
	public static final int search_bar_edit_bg = 2130837998;
	public static final int search_bar_edit_normal = 2130837999;
	public static final int search_bar_edit_pressed = 2130838000;
	public static final int search_bar_icon_normal = 2130838001;
	public static final int search_clear = 2130838002;
	public static final int select_group_backgroud = 2130838003;
	public static final int shake_line_up = 2130838004;
	public static final int shake_logo_down = 2130838005;
	public static final int shake_logo_up = 2130838006;
	public static final int shake_report_dragger_down = 2130838007;
	public static final int shake_report_dragger_down_normal = 2130838008;
	public static final int shake_report_dragger_down_pressed = 2130838009;
	/**
	 * Each shake_report_dragger direction has a bare name followed by its _normal and _pressed
	 * names at the next two values. For example, shake_report_dragger_up is 2130838010, with
	 * 2130838011 and 2130838012 after it; the down set does the same at 2130838007 to 2130838009.
	 */
	public static final int shake_report_dragger_up = 2130838010;
	public static final int shake_report_dragger_up_normal = 2130838011;
	public static final int shake_report_dragger_up_pressed = 2130838012;
	public static final int shakehideimg_man = 2130838013;
	public static final int show_head_toast_bg = 2130838014;
	public static final int sj_2x = 2130838015;
	public static final int sj_p_2x = 2130838016;
	public static final int sjxq_tel2x = 2130838017;
	public static final int spinner_press = 2130838018;
	public static final int sqkt = 2130838019;
	public static final int sw_hd2x = 2130838020;
	public static final int sw_mpj2x = 2130838021;
	public static final int sw_rc2x = 2130838022;
	public static final int sw_sj2x = 2130838023;
	public static final int sw_sxy2x = 2130838024;
	public static final int sw_zx2x = 2130838025;
	public static final int sxy_p_2x = 2130838026;
	public static final int t1 = 2130838027;
	public static final int t2 = 2130838028;
	public static final int tab_bg = 2130838029;
	public static final int tab_dongtai_normal_d = 2130838030;
	public static final int tab_unread_bg = 2130838031;
	public static final int take_photo = 2130838032;
	public static final int test = 2130838033;
	public static final int tingtong = 2130838034;
	public static final int tips = 2130838035;
	public static final int title_bar = 2130838036;
	public static final int title_bar_down = 2130838037;
	public static final int title_bar_up = 2130838038;
	public static final int title_btn_back = 2130838039;
	public static final int title_btn_right = 2130838040;
	public static final int tj2x = 2130838041;
	public static final int tjtp = 2130838042;
	public static final int tjtp2x = 2130838043;
	public static final int top = 2130838044;
	public static final int top1 = 2130838045;
	public static final int top2 = 2130838046;
	public static final int top3 = 2130838047;
	public static final int topic_arrow = 2130838048;
	public static final int touxiang = 2130838049;
	public static final int ttms = 2130838050;
	public static final int v1 = 2130838051;
	public static final int v2 = 2130838052;
	public static final int v3 = 2130838053;
	public static final int v4 = 2130838054;
	public static final int v5 = 2130838055;
	public static final int v6 = 2130838056;
	public static final int v7 = 2130838057;
	public static final int v8 = 2130838058;
	public static final int v_08 = 2130838059;
	/**
	 * voice_rcd_btn_nor and voice_rcd_btn_pressed are adjacent at 2130838060 and 2130838061,
	 * because the suffix nor still sorts before pressed.
	 */
	public static final int voice_rcd_btn_nor = 2130838060;
	public static final int voice_rcd_btn_pressed = 2130838061;
	/**
	 * w01 to w04 span 2130838062 to 2130838065. Their two-digit suffixes keep them in numeric
	 * order, and w01 + 4 already reaches wait_for_apply at 2130838066.
	 */
	public static final int w01 = 2130838062;
	public static final int w02 = 2130838063;
	public static final int w03 = 2130838064;
	public static final int w04 = 2130838065;
	public static final int wait_for_apply = 2130838066;
	public static final int wd = 2130838067;
	public static final int wdsj_sx2x = 2130838068;
	public static final int weibo_comment_grey_btn = 2130838069;
	public static final int weibo_qq_logo = 2130838070;
	public static final int weibo_sina_logo = 2130838071;
	public static final int weibo_zan_grey_btn = 2130838072;
	public static final int weibo_zan_grey_btn2 = 2130838073;
	public static final int weibosdk_dialog_bg = 2130838074;
	public static final int welcome = 2130838075;
	/**
	 * whatsnew_btn_normal and whatsnew_btn_pressed take 2130838076 and 2130838077, the same
	 * normal-then-pressed order seen elsewhere, which comes from spelling alone.
	 */
	public static final int whatsnew_btn_normal = 2130838076;
	public static final int whatsnew_btn_pressed = 2130838077;
	/**
	 * wheel_bg and wheel_val are consecutive at 2130838078 and 2130838079, with bg first because b
	 * sorts before v.
	 */
	public static final int wheel_bg = 2130838078;
	public static final int wheel_val = 2130838079;
	public static final int wxz_2x = 2130838080;
	public static final int xj = 2130838081;
	public static final int xtxi_2x = 2130838082;
	public static final int xtxi_p_2x = 2130838083;
	public static final int xu = 2130838084;
	public static final int xu2x = 2130838085;
	public static final int xz_2x = 2130838086;
	public static final int xzrm_2x = 2130838087;
	public static final int xzrm_p_2x = 2130838088;
	public static final int ysq = 2130838089;
	public static final int yy_qx = 2130838090;
	public static final int yybt_def = 2130838091;
	public static final int yybt_p = 2130838092;
	public static final int zan2x = 2130838093;
	public static final int zx_2x = 2130838094;
	/**
	 * zx_p_2x closes the name-ordered run at 2130838095. That leaves 2147483647 - 2130838095 =
	 * 16645552 below Integer.MAX_VALUE, so adding up to that amount to it stays within int without
	 * wrapping to a negative number.
	 */
	public static final int zx_p_2x = 2130838095;
}
