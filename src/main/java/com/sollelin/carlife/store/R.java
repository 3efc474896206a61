package com.sollelin.carlife.store;

/** 自动生成的帮助类，用于引用资源文件。 请不要修改此文件。
*/
public final class R {
	public static final class anim {
		public static final int alpha=2130968576;
		public static final int city_locating_anim=2130968577;
		public static final int error_frame_in=2130968578;
		public static final int error_x_in=2130968579;
		public static final int fab_anim=2130968580;
		public static final int in_from_left=2130968581;
		public static final int in_from_right=2130968582;
		public static final int message_anim=2130968583;
		public static final int modal_in=2130968584;
		public static final int modal_out=2130968585;
		public static final int my_anim=2130968586;
		public static final int opportunity_anim=2130968587;
		public static final int progress_anim=2130968588;
		public static final int push_up_in=2130968589;
		public static final int push_up_out=2130968590;
		public static final int slide_bottom_to_top=2130968591;
		public static final int slide_in_from_left=2130968592;
		public static final int slide_in_from_right=2130968593;
		public static final int slide_no=2130968594;
		public static final int slide_out_to_left=2130968595;
		public static final int slide_out_to_right=2130968596;
		public static final int slide_top_to_bottom=2130968597;
		public static final int success_bow_roate=2130968598;
		public static final int success_mask_layout=2130968599;
		public static final int zoomin=2130968600;
		public static final int zoomin_new=2130968601;
		public static final int zoomout=2130968602;
		public static final int zoomout_new=2130968603;
	}
	public static final class attr {
		public static final int PagerIndicatorStyle=2130772014;
		public static final int SliderStyle=2130772013;
		public static final int animate=2130772045;
		public static final int auto_cycle=2130771988;
		public static final int backgroundColour=2130772036;
		public static final int bg_color=2130772038;
		public static final int bg_color_pressed=2130772039;
		public static final int borderWidth=2130772040;
		public static final int border_color=2130771969;
		public static final int border_width=2130771968;
		public static final int duration=2130772037;
		public static final int fromDeg=2130771983;
		public static final int indicator_visibility=2130771987;
		public static final int layout_heightPercent=2130772016;
		public static final int layout_marginBottomPercent=2130772021;
		public static final int layout_marginEndPercent=2130772023;
		public static final int layout_marginLeftPercent=2130772018;
		public static final int layout_marginPercent=2130772017;
		public static final int layout_marginRightPercent=2130772020;
		public static final int layout_marginStartPercent=2130772022;
		public static final int layout_marginTopPercent=2130772019;
		public static final int layout_maxHeightPercent=2130772026;
		public static final int layout_maxWidthPercent=2130772025;
		public static final int layout_minHeightPercent=2130772028;
		public static final int layout_minWidthPercent=2130772027;
		public static final int layout_paddingBottomPercent=2130772031;
		public static final int layout_paddingLeftPercent=2130772032;
		public static final int layout_paddingPercent=2130772029;
		public static final int layout_paddingRightPercent=2130772033;
		public static final int layout_paddingTopPercent=2130772030;
		public static final int layout_textSizePercent=2130772024;
		public static final int layout_widthPercent=2130772015;
		public static final int offBorderColor=2130772041;
		public static final int offColor=2130772042;
		public static final int onColor=2130772043;
		public static final int padding_bottom=2130772004;
		public static final int padding_left=2130772001;
		public static final int padding_right=2130772002;
		public static final int padding_top=2130772003;
		public static final int pager_animation=2130771989;
		public static final int pager_animation_span=2130771990;
		public static final int pivotX=2130771985;
		public static final int pivotY=2130771986;
		public static final int progressColour=2130772034;
		public static final int pstsDividerColor=2130771972;
		public static final int pstsDividerPadding=2130771975;
		public static final int pstsIndicatorColor=2130771970;
		public static final int pstsIndicatorHeight=2130771973;
		public static final int pstsScrollOffset=2130771977;
		public static final int pstsShouldExpand=2130771979;
		public static final int pstsTabBackground=2130771978;
		public static final int pstsTabPaddingLeftRight=2130771976;
		public static final int pstsTextAllCaps=2130771980;
		public static final int pstsUnderlineColor=2130771971;
		public static final int pstsUnderlineHeight=2130771974;
		public static final int rollType=2130771982;
		public static final int secondaryProgressColour=2130772035;
		public static final int selectedTabTextColor=2130771981;
		public static final int selected_color=2130771993;
		public static final int selected_drawable=2130771995;
		public static final int selected_height=2130771998;
		public static final int selected_padding_bottom=2130772008;
		public static final int selected_padding_left=2130772005;
		public static final int selected_padding_right=2130772006;
		public static final int selected_padding_top=2130772007;
		public static final int selected_width=2130771997;
		public static final int shape=2130771992;
		public static final int spotColor=2130772044;
		public static final int toDeg=2130771984;
		public static final int unselected_color=2130771994;
		public static final int unselected_drawable=2130771996;
		public static final int unselected_height=2130772000;
		public static final int unselected_padding_bottom=2130772012;
		public static final int unselected_padding_left=2130772009;
		public static final int unselected_padding_right=2130772010;
		public static final int unselected_padding_top=2130772011;
		public static final int unselected_width=2130771999;
		public static final int visibility=2130771991;
	}
	public static final class color {
		public static final int blue_btn_bg_color=2131099668;
		public static final int blue_btn_bg_pressed_color=2131099669;
		public static final int button_text_color=2131099665;
		public static final int error_stroke_color=2131099672;
		public static final int float_transparent=2131099663;
		public static final int gray_bg_color=2131099654;
		public static final int gray_black2_color=2131099652;
		public static final int gray_black3_color=2131099653;
		public static final int gray_black_color=2131099651;
		public static final int gray_btn_bg_color=2131099666;
		public static final int gray_btn_bg_pressed_color=2131099667;
		public static final int gray_color=2131099650;
		public static final int green_btn_bg_pressed_color=2131099656;
		public static final int green_color=2131099657;
		public static final int green_transparent=2131099655;
		public static final int light_blue=2131099676;
		public static final int red_btn_bg_color=2131099670;
		public static final int red_btn_bg_pressed_color=2131099671;
		public static final int red_color=2131099659;
		public static final int remind_green_color=2131099661;
		public static final int remind_red_color=2131099662;
		public static final int remind_yellow_color=2131099660;
		public static final int success_stroke_color=2131099673;
		public static final int sweet_dialog_bg_color=2131099664;
		public static final int tb_munion_item_force=2131099677;
		public static final int trans_success_stroke_color=2131099674;
		public static final int warning_stroke_color=2131099675;
		public static final int white_color=2131099648;
		public static final int white_gray_color=2131099649;
		public static final int yellow_color=2131099658;
	}
	public static final class dimen {
		public static final int activity_horizontal_margin=2131165203;
		public static final int activity_vertical_margin=2131165204;
		public static final int default_margin_space=2131165202;
		public static final int end_z=2131165207;
		public static final int fab_size=2131165205;
		public static final int finder_button_margin_top=2131165196;
		public static final int life_slice_text_top=2131165201;
		public static final int map_loca_layer_margin_left=2131165200;
		public static final int map_zoom_controller_margin_bottom=2131165199;
		public static final int map_zoom_controller_margin_left=2131165198;
		public static final int map_zoom_controller_margin_right=2131165197;
		public static final int px_dip_110=2131165184;
		public static final int px_dip_120=2131165185;
		public static final int px_dip_260=2131165186;
		public static final int px_sp_10=2131165187;
		public static final int px_sp_11=2131165188;
		public static final int px_sp_12=2131165189;
		public static final int px_sp_13=2131165190;
		public static final int px_sp_14=2131165191;
		public static final int px_sp_15=2131165192;
		public static final int px_sp_16=2131165193;
		public static final int px_sp_18=2131165194;
		public static final int px_sp_24=2131165195;
		public static final int start_z=2131165206;
	}
	public static final class drawable {
		public static final int abc_ic_menu_share_mtrl_alpha=2130837504;
		public static final int abc_spinner_mtrl_am_alpha=2130837505;
		public static final int back=2130837506;
		public static final int back_n=2130837507;
		public static final int bg_about=2130837508;
		public static final int bg_active_btn=2130837509;
		public static final int bg_add_btn=2130837510;
		public static final int bg_confirm_btn=2130837511;
		public static final int bg_decision_btn=2130837512;
		public static final int bg_edittext=2130837513;
		public static final int bg_head=2130837514;
		public static final int bg_hot_line_btn=2130837515;
		public static final int bg_indicator_corner=2130837516;
		public static final int bg_list_selector=2130837517;
		public static final int bg_list_selector_round=2130837518;
		public static final int bg_login=2130837519;
		public static final int bg_login_btn=2130837520;
		public static final int bg_main=2130837521;
		public static final int bg_marketing_btn=2130837522;
		public static final int bg_opportunity1_btn=2130837523;
		public static final int bg_opportunity_btn=2130837524;
		public static final int bg_selector_green=2130837525;
		public static final int bg_selector_round_green=2130837526;
		public static final int bg_service_btn=2130837527;
		public static final int bg_shape_grab=2130837528;
		public static final int bg_shape_xxk=2130837529;
		public static final int bg_shape_xxk_green=2130837530;
		public static final int bg_shape_xxk_red=2130837531;
		public static final int bg_tab=2130837532;
		public static final int bg_write=2130837533;
		public static final int blue_button_background=2130837534;
		public static final int car_first=2130837535;
		public static final int checkbox_checked=2130837536;
		public static final int checkbox_checked_style=2130837537;
		public static final int checkbox_default=2130837538;
		public static final int city_hot_grid_item=2130837539;
		public static final int confirm=2130837540;
		public static final int delete_selector=2130837541;
		public static final int delete_selector_n=2130837542;
		public static final int delete_selector_p=2130837543;
		public static final int dialog_background=2130837544;
		public static final int error_center_x=2130837545;
		public static final int error_circle=2130837546;
		public static final int fault_close_icon=2130837547;
		public static final int fault_open_icon=2130837548;
		public static final int gray_button_background=2130837549;
		public static final int group_indicator_close=2130837550;
		public static final int group_indicator_open=2130837551;
		public static final int ic_active_default=2130837552;
		public static final int ic_add_d=2130837553;
		public static final int ic_add_p=2130837554;
		public static final int ic_bg_setting=2130837555;
		public static final int ic_browse=2130837556;
		public static final int ic_call_d=2130837557;
		public static final int ic_confirm_d=2130837558;
		public static final int ic_confirm_p=2130837559;
		public static final int ic_default_head=2130837560;
		public static final int ic_experience=2130837561;
		public static final int ic_fab_star=2130837562;
		public static final int ic_grab=2130837563;
		public static final int ic_handwriting_f=2130837564;
		public static final int ic_handwriting_n=2130837565;
		public static final int ic_launcher=2130837566;
		public static final int ic_options_places=2130837567;
		public static final int ic_remind=2130837568;
		public static final int ic_remind_g=2130837569;
		public static final int ic_remind_y=2130837570;
		public static final int ic_remind_z=2130837571;
		public static final int ic_store_better=2130837572;
		public static final int ic_store_default=2130837573;
		public static final int ic_t_active=2130837574;
		public static final int ic_t_active_type=2130837575;
		public static final int ic_t_address=2130837576;
		public static final int ic_t_city=2130837577;
		public static final int ic_t_contact=2130837578;
		public static final int ic_t_decision=2130837579;
		public static final int ic_t_find_bo=2130837580;
		public static final int ic_t_grab=2130837581;
		public static final int ic_t_marking=2130837582;
		public static final int ic_t_phone=2130837583;
		public static final int ic_t_role=2130837584;
		public static final int ic_t_service=2130837585;
		public static final int ic_t_service_materials=2130837586;
		public static final int ic_t_service_price=2130837587;
		public static final int ic_t_service_project=2130837588;
		public static final int ic_t_service_sale=2130837589;
		public static final int ic_t_service_type=2130837590;
		public static final int ic_t_shortname=2130837591;
		public static final int ic_t_speciality=2130837592;
		public static final int ic_t_storename=2130837593;
		public static final int ic_weather_unknown=2130837594;
		public static final int icon_menu_bg=2130837595;
		public static final int icon_menu_more=2130837596;
		public static final int icon_phone=2130837597;
		public static final int indicators_default=2130837598;
		public static final int indicators_now=2130837599;
		public static final int lead1=2130837600;
		public static final int lead2=2130837601;
		public static final int lead3=2130837602;
		public static final int lead4=2130837603;
		public static final int list_check_p=2130837604;
		public static final int login_phont=2130837605;
		public static final int login_pwd=2130837606;
		public static final int logo=2130837607;
		public static final int marker2=2130837608;
		public static final int network_errer=2130837609;
		public static final int no_data_icon=2130837610;
		public static final int popu_selector1=2130837611;
		public static final int popu_selector2=2130837612;
		public static final int post_photo_icon=2130837613;
		public static final int product_name=2130837614;
		public static final int progress_circular=2130837615;
		public static final int progress_dialog=2130837616;
		public static final int progress_loading=2130837617;
		public static final int rect_bg_login=2130837618;
		public static final int rect_text=2130837619;
		public static final int rect_text_buttom=2130837620;
		public static final int rect_text_grad=2130837621;
		public static final int rect_text_green=2130837622;
		public static final int rect_text_green_no=2130837623;
		public static final int rect_text_greenpressed=2130837624;
		public static final int rect_text_no=2130837625;
		public static final int rect_text_top=2130837626;
		public static final int red_button_background=2130837627;
		public static final int render_type_default=2130837628;
		public static final int render_type_text=2130837629;
		public static final int s_active_default=2130837630;
		public static final int s_active_pressed=2130837631;
		public static final int s_decision_default=2130837632;
		public static final int s_decision_pressed=2130837633;
		public static final int s_marketing_default=2130837634;
		public static final int s_marketing_pressed=2130837635;
		public static final int s_opportunity_default=2130837636;
		public static final int s_opportunity_default1=2130837637;
		public static final int s_opportunity_g=2130837638;
		public static final int s_opportunity_pressed=2130837639;
		public static final int s_opportunity_pressed1=2130837640;
		public static final int s_opportunity_r=2130837641;
		public static final int s_opportunity_y=2130837642;
		public static final int s_service_default=2130837643;
		public static final int s_service_pressed=2130837644;
		public static final int set_icon=2130837645;
		public static final int sf_progress_1=2130837646;
		public static final int sf_progress_2=2130837647;
		public static final int sf_progress_3=2130837648;
		public static final int sf_progress_4=2130837649;
		public static final int sf_progress_5=2130837650;
		public static final int sf_progress_6=2130837651;
		public static final int sf_progress_7=2130837652;
		public static final int sf_progress_8=2130837653;
		public static final int slider_layout=2130837654;
		public static final int socialize_qq_off=2130837655;
		public static final int socialize_qq_on=2130837656;
		public static final int socialize_qzone_off=2130837657;
		public static final int socialize_qzone_on=2130837658;
		public static final int socialize_wechat=2130837659;
		public static final int socialize_wechat_gray=2130837660;
		public static final int socialize_weibo=2130837661;
		public static final int socialize_wxcircle=2130837662;
		public static final int socialize_wxcircle_gray=2130837663;
		public static final int success_bow=2130837664;
		public static final int success_circle=2130837665;
		public static final int t_about_we=2130837666;
		public static final int t_accountpsw=2130837667;
		public static final int t_active=2130837668;
		public static final int t_car_life=2130837669;
		public static final int t_common_set=2130837670;
		public static final int t_feedback=2130837671;
		public static final int t_forget_pssword=2130837672;
		public static final int t_giving_req=2130837673;
		public static final int t_help=2130837674;
		public static final int t_input_password=2130837675;
		public static final int t_input_validate=2130837676;
		public static final int t_message=2130837677;
		public static final int t_my_info=2130837678;
		public static final int t_my_spread=2130837679;
		public static final int t_regedit=2130837680;
		public static final int t_scope_busineses=2130837681;
		public static final int t_service=2130837682;
		public static final int t_setting=2130837683;
		public static final int t_tos=2130837684;
		public static final int tb_munion_icon=2130837685;
		public static final int tb_munion_item_selector=2130837686;
		public static final int topbar_confirm=2130837687;
		public static final int umeng_common_gradient_green=2130837688;
		public static final int umeng_common_gradient_orange=2130837689;
		public static final int umeng_common_gradient_red=2130837690;
		public static final int umeng_update_btn_check_off_focused_holo_light=2130837691;
		public static final int umeng_update_btn_check_off_holo_light=2130837692;
		public static final int umeng_update_btn_check_off_pressed_holo_light=2130837693;
		public static final int umeng_update_btn_check_on_focused_holo_light=2130837694;
		public static final int umeng_update_btn_check_on_holo_light=2130837695;
		public static final int umeng_update_btn_check_on_pressed_holo_light=2130837696;
		public static final int umeng_update_button_cancel_bg_focused=2130837697;
		public static final int umeng_update_button_cancel_bg_normal=2130837698;
		public static final int umeng_update_button_cancel_bg_selector=2130837699;
		public static final int umeng_update_button_cancel_bg_tap=2130837700;
		public static final int umeng_update_button_check_selector=2130837701;
		public static final int umeng_update_button_close_bg_selector=2130837702;
		public static final int umeng_update_button_ok_bg_focused=2130837703;
		public static final int umeng_update_button_ok_bg_normal=2130837704;
		public static final int umeng_update_button_ok_bg_selector=2130837705;
		public static final int umeng_update_button_ok_bg_tap=2130837706;
		public static final int umeng_update_close_bg_normal=2130837707;
		public static final int umeng_update_close_bg_tap=2130837708;
		public static final int umeng_update_dialog_bg=2130837709;
		public static final int umeng_update_title_bg=2130837710;
		public static final int umeng_update_wifi_disable=2130837711;
		public static final int validate_code=2130837712;
		public static final int warning_circle=2130837713;
		public static final int warning_sigh=2130837714;
	}
	public static final class id {
		public static final int Accordion=2131034118;
		public static final int Background2Foreground=2131034119;
		public static final int CubeIn=2131034120;
		public static final int Default=2131034117;
		public static final int DepthPage=2131034121;
		public static final int Fade=2131034122;
		public static final int FlipHorizontal=2131034123;
		public static final int FlipPage=2131034124;
		public static final int Foreground2Background=2131034125;
		public static final int LinearLayout1=2131034297;
		public static final int RotateDown=2131034126;
		public static final int RotateUp=2131034127;
		public static final int Stack=2131034128;
		public static final int Tablet=2131034129;
		public static final int ZoomIn=2131034130;
		public static final int ZoomOut=2131034132;
		public static final int ZoomOutSlide=2131034131;
		public static final int act_de_view=2131034142;
		public static final int act_view=2131034201;
		public static final int active_image=2131034187;
		public static final int active_list=2131034538;
		public static final int active_name=2131034183;
		public static final int active_view=2131034197;
		public static final int activity_add=2131034203;
		public static final int ad_image=2131034562;
		public static final int alarm_info_txtv=2131034212;
		public static final int btnSelectAll=2131034220;
		public static final int btnSubmit=2131034219;
		public static final int btn_active_appointment=2131034162;
		public static final int btn_call=2131034397;
		public static final int btn_get_code=2131034270;
		public static final int btn_in=2131034149;
		public static final int btn_into_carsay=2131034335;
		public static final int btn_left=2131034289;
		public static final int btn_remind=2131034283;
		public static final int btn_reset_submit=2131034279;
		public static final int btn_setting=2131034282;
		public static final int btn_submit=2131034141;
		public static final int busines_view=2131034321;
		public static final int calendar_view=2131034536;
		public static final int cancel_button=2131034526;
		public static final int cbCheckBox=2131034222;
		public static final int center_view=2131034241;
		public static final int check_item=2131034403;
		public static final int check_item_business=2131034400;
		public static final int city_locate_failed=2131034532;
		public static final int city_locate_state=2131034531;
		public static final int city_locate_success_img=2131034530;
		public static final int city_locating_progress=2131034529;
		public static final int city_locating_state=2131034528;
		public static final int combinedChart=2131034259;
		public static final int common_set_notice=2131034229;
		public static final int common_set_other=2131034234;
		public static final int common_set_sound=2131034224;
		public static final int confirm_button=2131034527;
		public static final int contact_view=2131034307;
		public static final int content_text=2131034525;
		public static final int custom_image=2131034516;
		public static final int custom_indicator=2131034349;
		public static final int custom_indicator2=2131034350;
		public static final int daimajia_slider_image=2131034581;
		public static final int daimajia_slider_viewpager=2131034585;
		public static final int datePickerEnd=2131034535;
		public static final int datePickerStart=2131034534;
		public static final int default_bottom_left_indicator=2131034588;
		public static final int default_bottom_right_indicator=2131034587;
		public static final int default_center_bottom_indicator=2131034586;
		public static final int default_center_top_indicator=2131034589;
		public static final int default_center_top_left_indicator=2131034591;
		public static final int default_center_top_right_indicator=2131034590;
		public static final int description=2131034584;
		public static final int description_layout=2131034583;
		public static final int detaile_view=2131034181;
		public static final int detailedinfo_view=2131034135;
		public static final int dp_date=2131034237;
		public static final int edittext_view=2131034260;
		public static final int edt_passwd=2131034332;
		public static final int edt_phone=2131034330;
		public static final int empty_list=2131034423;
		public static final int error_frame=2131034517;
		public static final int error_x=2131034518;
		public static final int et_account=2131034139;
		public static final int et_content=2131034261;
		public static final int et_password=2131034140;
		public static final int et_v_contact=2131034268;
		public static final int et_v_feedback=2131034265;
		public static final int exchange_act_view=2131034198;
		public static final int expendlist_indicator_imgv=2131034426;
		public static final int forget_passwd=2131034333;
		public static final int generalseset_view=2131034223;
		public static final int help=2131034334;
		public static final int help_view=2131034295;
		public static final int ic_grab=2131034513;
		public static final int id_swipe=2131034338;
		public static final int imageTitle=2131034287;
		public static final int imageView1=2131034285;
		public static final int imageView11=2131034236;
		public static final int img_active=2131034157;
		public static final int img_active_publish=2131034196;
		public static final int img_contacts=2131034471;
		public static final int img_dayPictureUrl=2131034392;
		public static final int img_do_active=2131034377;
		public static final int img_do_decision=2131034374;
		public static final int img_do_marking=2131034389;
		public static final int img_driver_head=2131034495;
		public static final int img_experience=2131034242;
		public static final int img_eye_right=2131034278;
		public static final int img_find_grab=2131034371;
		public static final int img_grab_bo=2131034511;
		public static final int img_mgr_service=2131034368;
		public static final int img_more_operate=2131034293;
		public static final int img_net_view=2131034147;
		public static final int img_progress_right=2131034275;
		public static final int img_qq_left=2131034475;
		public static final int img_qq_right=2131034478;
		public static final int img_qqzone_left=2131034480;
		public static final int img_qqzone_right=2131034482;
		public static final int img_read_status=2131034500;
		public static final int img_ready_all=2131034199;
		public static final int img_ready_status=2131034214;
		public static final int img_right=2131034294;
		public static final int img_store_call=2131034179;
		public static final int img_store_head=2131034171;
		public static final int img_store_lbs=2131034174;
		public static final int img_store_level=2131034178;
		public static final int img_weather=2131034340;
		public static final int img_weixin_left=2131034485;
		public static final int img_weixin_right=2131034487;
		public static final int img_wxcircle_left=2131034490;
		public static final int img_wxcircle_right=2131034492;
		public static final int imgright=2131034292;
		public static final int indicator=2131034329;
		public static final int invisible=2131034116;
		public static final int itemText=2131034402;
		public static final int layout_1=2131034245;
		public static final int layout_header=2131034281;
		public static final int left_view=2131034240;
		public static final int left_view1=2131034352;
		public static final int left_view2=2131034353;
		public static final int left_view3=2131034357;
		public static final int left_view3ss=2131034356;
		public static final int left_view3sss=2131034360;
		public static final int left_view4=2131034361;
		public static final int left_view5=2131034364;
		public static final int left_view5s=2131034384;
		public static final int left_view5s1=2131034388;
		public static final int left_view5s2=2131034387;
		public static final int left_view5s3=2131034386;
		public static final int left_view5s4=2131034385;
		public static final int left_view5s5=2131034391;
		public static final int left_view_service_0=2131034366;
		public static final int left_view_service_1=2131034367;
		public static final int left_view_service_2=2131034370;
		public static final int left_view_service_3=2131034373;
		public static final int left_view_service_4=2131034376;
		public static final int left_view_service_5=2131034379;
		public static final int lineChart=2131034257;
		public static final int list_check_view=2131034218;
		public static final int list_view=2131034401;
		public static final int listview_help=2131034296;
		public static final int ll_content2=2131034551;
		public static final int ll_content3=2131034553;
		public static final int ll_content4=2131034555;
		public static final int ll_content5=2131034557;
		public static final int ll_title=2131034548;
		public static final int load_progress=2131034546;
		public static final int load_progress_bar=2131034559;
		public static final int loading=2131034515;
		public static final int loading_bar=2131034582;
		public static final int loc_city=2131034393;
		public static final int mask_left=2131034521;
		public static final int mask_right=2131034520;
		public static final int materialprogressbar=2131034547;
		public static final int more_layout_tuiguang_contacts=2131034470;
		public static final int more_layout_tuiguang_qq=2131034474;
		public static final int more_layout_tuiguang_qqzone=2131034479;
		public static final int more_layout_tuiguang_weixin=2131034484;
		public static final int more_layout_tuiguang_wxcircle=2131034489;
		public static final int notice_view=2131034228;
		public static final int other_view=2131034233;
		public static final int oval=2131034133;
		public static final int password=2131034398;
		public static final int percentRelativeLayout1=2131034504;
		public static final int phonenum=2131034269;
		public static final int popooo=2131034503;
		public static final int popu_view=2131034217;
		public static final int pull_to_loading_text=2131034560;
		public static final int rect=2131034134;
		public static final int register=2131034336;
		public static final int relativeLayout1=2131034170;
		public static final int remind_list=2131034544;
		public static final int remind_view=2131034208;
		public static final int reset_password=2131034277;
		public static final int scrollView1=2131034143;
		public static final int service_add=2131034421;
		public static final int service_materials=2131034414;
		public static final int service_price=2131034412;
		public static final int service_project=2131034408;
		public static final int service_publish=2131034415;
		public static final int service_sale=2131034410;
		public static final int service_type=2131034406;
		public static final int setting_view=2131034428;
		public static final int sf_iv_progress_dialog_loading=2131034579;
		public static final int sf_tv_progress_dialog_loading=2131034580;
		public static final int slide_view=2131034207;
		public static final int slider=2131034348;
		public static final int slider_views=2131034347;
		public static final int store_business_tip=2131034324;
		public static final int store_image=2131034302;
		public static final int store_progress=2131034315;
		public static final int store_success_img=2131034316;
		public static final int storegrabview=2131034494;
		public static final int storegrad_list=2131034545;
		public static final int success_frame=2131034519;
		public static final int success_tick=2131034522;
		public static final int swipe_empty=2131034539;
		public static final int swipe_list=2131034537;
		public static final int tabs=2131034209;
		public static final int text1=2131034431;
		public static final int text3=2131034184;
		public static final int text4=2131034433;
		public static final int textHeadTitle=2131034271;
		public static final int textView1=2131034150;
		public static final int textView2=2131034151;
		public static final int textView3=2131034152;
		public static final int textView4=2131034153;
		public static final int title_text=2131034524;
		public static final int toggleb_notice_book=2131034230;
		public static final int toggleb_notice_grab=2131034231;
		public static final int toggleb_notice_other=2131034232;
		public static final int toggleb_sound_book=2131034225;
		public static final int toggleb_sound_grab=2131034226;
		public static final int toggleb_sound_other=2131034227;
		public static final int tp_time=2131034238;
		public static final int tvContent=2131034533;
		public static final int tvTitle=2131034221;
		public static final int tv_1=2131034144;
		public static final int tv_2=2131034145;
		public static final int tv_3=2131034146;
		public static final int tv_4=2131034148;
		public static final int tv_Version=2131034451;
		public static final int tv_aboutUs=2131034467;
		public static final int tv_active_add=2131034180;
		public static final int tv_active_date=2131034156;
		public static final int tv_active_name=2131034155;
		public static final int tv_active_price=2131034190;
		public static final int tv_active_publish=2131034195;
		public static final int tv_active_remark=2131034165;
		public static final int tv_active_role=2131034193;
		public static final int tv_active_type=2131034154;
		public static final int tv_alarm_time=2131034215;
		public static final int tv_bo_distnce=2131034499;
		public static final int tv_bo_status=2131034502;
		public static final int tv_bo_time=2131034501;
		public static final int tv_business_info=2131034322;
		public static final int tv_business_type=2131034325;
		public static final int tv_call_driver=2131034543;
		public static final int tv_city=2131034341;
		public static final int tv_close=2131034272;
		public static final int tv_contact_info=2131034308;
		public static final int tv_contacts=2131034472;
		public static final int tv_contacts_left=2131034473;
		public static final int tv_content1=2131034550;
		public static final int tv_content2=2131034552;
		public static final int tv_content3=2131034554;
		public static final int tv_content4=2131034556;
		public static final int tv_content5=2131034558;
		public static final int tv_cw=2131034346;
		public static final int tv_demand_time=2131034509;
		public static final int tv_des=2131034395;
		public static final int tv_do_active=2131034378;
		public static final int tv_do_decision=2131034375;
		public static final int tv_do_marking=2131034390;
		public static final int tv_driver_car=2131034498;
		public static final int tv_driver_car_seriesname=2131034506;
		public static final int tv_driver_demand=2131034507;
		public static final int tv_driver_distnce=2131034508;
		public static final int tv_driver_message=2131034497;
		public static final int tv_driver_name=2131034496;
		public static final int tv_driver_nickname=2131034505;
		public static final int tv_exit=2131034561;
		public static final int tv_feedback=2131034440;
		public static final int tv_feedback_tip=2131034441;
		public static final int tv_find_grab=2131034372;
		public static final int tv_general=2131034290;
		public static final int tv_grab_bo_tip=2131034512;
		public static final int tv_hot_line_btn=2131034383;
		public static final int tv_hot_line_tip=2131034382;
		public static final int tv_info_base=2131034301;
		public static final int tv_list_1=2131034164;
		public static final int tv_list_2=2131034167;
		public static final int tv_manage_active_moze=2131034204;
		public static final int tv_manage_service_moze=2131034422;
		public static final int tv_mgr_service=2131034369;
		public static final int tv_myprofile=2131034432;
		public static final int tv_network=2131034286;
		public static final int tv_nickname=2131034306;
		public static final int tv_num=2131034262;
		public static final int tv_online_help=2131034462;
		public static final int tv_qq=2131034476;
		public static final int tv_qq_next=2131034477;
		public static final int tv_qqzone=2131034481;
		public static final int tv_qqzone_next=2131034483;
		public static final int tv_ready_all=2131034200;
		public static final int tv_remind=2131034273;
		public static final int tv_service_accept=2131034540;
		public static final int tv_service_add_tip=2131034404;
		public static final int tv_service_complete=2131034542;
		public static final int tv_service_confirm_tip=2131034416;
		public static final int tv_service_process=2131034541;
		public static final int tv_service_status=2131034216;
		public static final int tv_setting=2131034435;
		public static final int tv_speciality=2131034327;
		public static final int tv_spread=2131034456;
		public static final int tv_spreed_tip=2131034457;
		public static final int tv_storeAddress=2131034320;
		public static final int tv_storeCity=2131034318;
		public static final int tv_storeContact=2131034310;
		public static final int tv_storeLoc=2131034314;
		public static final int tv_storeName=2131034304;
		public static final int tv_storeServiceType=2131034425;
		public static final int tv_storeService_count=2131034427;
		public static final int tv_storeService_item=2131034418;
		public static final int tv_storeService_price=2131034420;
		public static final int tv_storeService_sale=2131034419;
		public static final int tv_storeTelePhone=2131034312;
		public static final int tv_store_name=2131034243;
		public static final int tv_t_address=2131034173;
		public static final int tv_t_book=2131034246;
		public static final int tv_t_contact=2131034266;
		public static final int tv_t_contact_leg=2131034267;
		public static final int tv_t_date1=2131034161;
		public static final int tv_t_feedback=2131034263;
		public static final int tv_t_feedback_leg=2131034264;
		public static final int tv_t_good_at=2131034176;
		public static final int tv_t_grab=2131034251;
		public static final int tv_t_month_report=2131034256;
		public static final int tv_t_price1=2131034160;
		public static final int tv_t_report_book=2131034354;
		public static final int tv_t_report_grab=2131034358;
		public static final int tv_t_report_income=2131034362;
		public static final int tv_t_service_report=2131034258;
		public static final int tv_t_store_name=2131034177;
		public static final int tv_t_tip1=2131034248;
		public static final int tv_t_tip2=2131034253;
		public static final int tv_t_tostore=2131034172;
		public static final int tv_t_year_report=2131034244;
		public static final int tv_t_yuan1=2131034249;
		public static final int tv_t_yuan2=2131034254;
		public static final int tv_temperature=2131034342;
		public static final int tv_tip=2131034138;
		public static final int tv_title=2131034549;
		public static final int tv_userhelp=2131034300;
		public static final int tv_using_protocol=2131034446;
		public static final int tv_v_book_count=2131034247;
		public static final int tv_v_book_income=2131034250;
		public static final int tv_v_date1=2131034158;
		public static final int tv_v_good_at=2131034175;
		public static final int tv_v_grab_count=2131034252;
		public static final int tv_v_grab_income=2131034255;
		public static final int tv_v_price1=2131034159;
		public static final int tv_v_report_book=2131034355;
		public static final int tv_v_report_grab=2131034359;
		public static final int tv_v_report_income=2131034363;
		public static final int tv_v_role=2131034168;
		public static final int tv_version=2131034136;
		public static final int tv_vis=2131034344;
		public static final int tv_weixin=2131034486;
		public static final int tv_weixin_next=2131034488;
		public static final int tv_wxcircle=2131034491;
		public static final int tv_wxcircle_next=2131034493;
		public static final int txt_help_content=2131034299;
		public static final int txt_help_title=2131034298;
		public static final int type_title=2131034405;
		public static final int umeng_common_icon_view=2131034563;
		public static final int umeng_common_notification=2131034567;
		public static final int umeng_common_notification_controller=2131034564;
		public static final int umeng_common_progress_bar=2131034570;
		public static final int umeng_common_progress_text=2131034569;
		public static final int umeng_common_rich_notification_cancel=2131034566;
		public static final int umeng_common_rich_notification_continue=2131034565;
		public static final int umeng_common_title=2131034568;
		public static final int umeng_update_content=2131034572;
		public static final int umeng_update_frame=2131034571;
		public static final int umeng_update_id_cancel=2131034574;
		public static final int umeng_update_id_check=2131034573;
		public static final int umeng_update_id_close=2131034578;
		public static final int umeng_update_id_ignore=2131034576;
		public static final int umeng_update_id_ok=2131034575;
		public static final int umeng_update_wifi_indicator=2131034577;
		public static final int upload_image_new=2131034429;
		public static final int v_line=2131034510;
		public static final int validatenum=2131034274;
		public static final int verification_getsms=2131034280;
		public static final int viewPager=2131034210;
		public static final int view_1=2131034399;
		public static final int view_Version=2131034449;
		public static final int view_Version_img=2131034452;
		public static final int view_Version_left=2131034450;
		public static final int view_Version_right=2131034453;
		public static final int view_aboutUs=2131034465;
		public static final int view_aboutUs_img=2131034468;
		public static final int view_aboutUs_left=2131034466;
		public static final int view_aboutUs_right=2131034469;
		public static final int view_account=2131034235;
		public static final int view_active_date=2131034194;
		public static final int view_active_layout=2131034186;
		public static final int view_active_name=2131034185;
		public static final int view_active_price=2131034189;
		public static final int view_active_remark=2131034191;
		public static final int view_active_role=2131034192;
		public static final int view_active_store=2131034169;
		public static final int view_active_type=2131034182;
		public static final int view_back=2131034288;
		public static final int view_call=2131034396;
		public static final int view_child=2131034417;
		public static final int view_circle=2131034239;
		public static final int view_feedback=2131034438;
		public static final int view_feedback_img=2131034442;
		public static final int view_feedback_left=2131034439;
		public static final int view_feedback_right=2131034443;
		public static final int view_fragmentactive=2131034205;
		public static final int view_grab=2131034351;
		public static final int view_group=2131034424;
		public static final int view_header=2131034337;
		public static final int view_hotline=2131034381;
		public static final int view_img_active=2131034188;
		public static final int view_line=2131034394;
		public static final int view_line1=2131034343;
		public static final int view_line2=2131034345;
		public static final int view_list_1=2131034163;
		public static final int view_list_2=2131034166;
		public static final int view_materialprogressbar=2131034202;
		public static final int view_myprofile=2131034430;
		public static final int view_network=2131034284;
		public static final int view_nickname=2131034305;
		public static final int view_online_help=2131034460;
		public static final int view_online_help_img=2131034463;
		public static final int view_online_help_left=2131034461;
		public static final int view_online_help_right=2131034464;
		public static final int view_passwd=2131034331;
		public static final int view_popu=2131034211;
		public static final int view_reset_passwd=2131034276;
		public static final int view_right=2131034291;
		public static final int view_service=2131034365;
		public static final int view_service_materials=2131034413;
		public static final int view_service_next=2131034380;
		public static final int view_service_price=2131034411;
		public static final int view_service_project=2131034407;
		public static final int view_service_sale=2131034409;
		public static final int view_service_type=2131034323;
		public static final int view_setting=2131034213;
		public static final int view_setting_img=2131034436;
		public static final int view_setting_left=2131034434;
		public static final int view_setting_right=2131034437;
		public static final int view_speciality=2131034326;
		public static final int view_spread=2131034454;
		public static final int view_spread_left=2131034455;
		public static final int view_spread_right=2131034459;
		public static final int view_spreed_img=2131034458;
		public static final int view_storeAddress=2131034319;
		public static final int view_storeCity=2131034317;
		public static final int view_storeContact=2131034311;
		public static final int view_storeLoc=2131034313;
		public static final int view_storeName=2131034303;
		public static final int view_storeOwner=2131034309;
		public static final int view_title=2131034137;
		public static final int view_using_protocol=2131034444;
		public static final int view_using_protocol_img=2131034447;
		public static final int view_using_protocol_left=2131034445;
		public static final int view_using_protocol_right=2131034448;
		public static final int view_weather=2131034339;
		public static final int viewpager=2131034328;
		public static final int visible=2131034115;
		public static final int warning_frame=2131034523;
		public static final int webView=2131034514;
		public static final int webView_carnews=2131034206;
		public static final int x=2131034112;
		public static final int y=2131034113;
		public static final int z=2131034114;
	}
	public static final class layout {
		public static final int activity_about=2130903040;
		public static final int activity_account=2130903041;
		public static final int activity_active=2130903042;
		public static final int activity_active_browse=2130903043;
		public static final int activity_active_info=2130903044;
		public static final int activity_active_item=2130903045;
		public static final int activity_active_list=2130903046;
		public static final int activity_ads=2130903047;
		public static final int activity_carefreeremind_list=2130903048;
		public static final int activity_carefreeremind_list_item=2130903049;
		public static final int activity_check_list=2130903050;
		public static final int activity_check_list_item=2130903051;
		public static final int activity_common_set=2130903052;
		public static final int activity_datetime=2130903053;
		public static final int activity_decision=2130903054;
		public static final int activity_edit_text=2130903055;
		public static final int activity_feedback=2130903056;
		public static final int activity_forgetpasswd=2130903057;
		public static final int activity_forgetpasswd_validate=2130903058;
		public static final int activity_header=2130903059;
		public static final int activity_header_active=2130903060;
		public static final int activity_header_close=2130903061;
		public static final int activity_header_custom_yes=2130903062;
		public static final int activity_help=2130903063;
		public static final int activity_help_list_item=2130903064;
		public static final int activity_helpinfo=2130903065;
		public static final int activity_info=2130903066;
		public static final int activity_lead=2130903067;
		public static final int activity_login=2130903068;
		public static final int activity_logo=2130903069;
		public static final int activity_main=2130903070;
		public static final int activity_main_ad=2130903071;
		public static final int activity_main_hotline=2130903072;
		public static final int activity_main_income=2130903073;
		public static final int activity_main_management=2130903074;
		public static final int activity_main_storeinfo=2130903075;
		public static final int activity_main_weather=2130903076;
		public static final int activity_onlinehelp=2130903077;
		public static final int activity_register=2130903078;
		public static final int activity_register_validate=2130903079;
		public static final int activity_scopebusiness_item=2130903080;
		public static final int activity_select_list=2130903081;
		public static final int activity_select_list_item=2130903082;
		public static final int activity_service_info=2130903083;
		public static final int activity_service_item=2130903084;
		public static final int activity_service_list=2130903085;
		public static final int activity_service_type=2130903086;
		public static final int activity_setting=2130903087;
		public static final int activity_spread=2130903088;
		public static final int activity_storegrabitem_list=2130903089;
		public static final int activity_storegrabitem_list_item=2130903090;
		public static final int activity_storegrabitem_list_item_pupo=2130903091;
		public static final int activity_tos=2130903092;
		public static final int alert_dialog=2130903093;
		public static final int city_locate_layout=2130903094;
		public static final int custom_marker_view=2130903095;
		public static final int date_picker_dialog=2130903096;
		public static final int dialog=2130903097;
		public static final int fragment_active_list=2130903098;
		public static final int fragment_carefreeremind_item_pupo=2130903099;
		public static final int fragment_carefreeremind_list=2130903100;
		public static final int fragment_storegrabitem_list=2130903101;
		public static final int list_empty_slice=2130903102;
		public static final int listview_footer=2130903103;
		public static final int materialprogressbar=2130903104;
		public static final int popu_alertdialog=2130903105;
		public static final int pull_load_footer=2130903106;
		public static final int setting_header=2130903107;
		public static final int tb_munion_aditem=2130903108;
		public static final int umeng_common_download_notification=2130903109;
		public static final int umeng_update_dialog=2130903110;
	}
	public static final class menu {
		public static final int main=2131361792;
	}
	public static final class string {
		public static final int UMAppUpdate=2131230879;
		public static final int UMBreak_Network=2131230871;
		public static final int UMDialog_InstallAPK=2131230883;
		public static final int UMGprsCondition=2131230877;
		public static final int UMIgnore=2131230881;
		public static final int UMNewVersion=2131230873;
		public static final int UMNotNow=2131230880;
		public static final int UMTargetSize=2131230876;
		public static final int UMToast_IsUpdating=2131230882;
		public static final int UMUpdateCheck=2131230884;
		public static final int UMUpdateContent=2131230874;
		public static final int UMUpdateNow=2131230878;
		public static final int UMUpdateSize=2131230875;
		public static final int UMUpdateTitle=2131230872;
		public static final int app_name=2131230720;
		public static final int app_no_new_update=2131230852;
		public static final int app_share_descrition=2131230830;
		public static final int app_share_title=2131230828;
		public static final int app_share_url=2131230829;
		public static final int assistant_upload_dialog_title=2131230824;
		public static final int bg_img_desc=2131230804;
		public static final int cancel=2131230801;
		public static final int close=2131230802;
		public static final int common_set_notice=2131230757;
		public static final int common_set_other=2131230762;
		public static final int common_set_sound=2131230752;
		public static final int confir=2131230800;
		public static final int dialogNegativeButton=2131230851;
		public static final int dialogPositiveButton=2131230850;
		public static final int dialog_cancel=2131230822;
		public static final int dialog_default_title=2131230820;
		public static final int dialog_ok=2131230821;
		public static final int download_progress=2131230853;
		public static final int download_success=2131230854;
		public static final int errcode_cancel=2131230832;
		public static final int errcode_deny=2131230833;
		public static final int errcode_success=2131230831;
		public static final int errcode_unknown=2131230834;
		public static final int experience=2131230724;
		public static final int find_grab_bo=2131230798;
		public static final int find_nearby_bo=2131230797;
		public static final int help_info=2131230837;
		public static final int help_make_call=2131230838;
		public static final int help_send_mail=2131230839;
		public static final int help_text_center=2131230836;
		public static final int help_text_question=2131230835;
		public static final int info_base=2131230731;
		public static final int info_business=2131230741;
		public static final int info_contact=2131230735;
		public static final int info_head=2131230732;
		public static final int info_nickname=2131230734;
		public static final int info_prefix_location=2131230747;
		public static final int info_prefix_write=2131230746;
		public static final int info_save_fail=2131230751;
		public static final int info_save_sucess=2131230750;
		public static final int info_speciality=2131230744;
		public static final int info_storeAddress=2131230738;
		public static final int info_storeCity=2131230737;
		public static final int info_storeContact=2131230745;
		public static final int info_storeLoc=2131230739;
		public static final int info_storeName=2131230736;
		public static final int info_storeOwner=2131230740;
		public static final int info_store_business=2131230742;
		public static final int info_store_business_tip=2131230743;
		public static final int info_store_name=2131230733;
		public static final int info_title=2131230730;
		public static final int info_upload_fail=2131230749;
		public static final int info_upload_sucess=2131230748;
		public static final int login_failured=2131230726;
		public static final int login_forgot_pwd=2131230723;
		public static final int login_help=2131230725;
		public static final int login_word=2131230721;
		public static final int manage_active_add=2131230786;
		public static final int manage_active_date=2131230795;
		public static final int manage_active_image=2131230790;
		public static final int manage_active_moze=2131230787;
		public static final int manage_active_name=2131230789;
		public static final int manage_active_price=2131230791;
		public static final int manage_active_publish=2131230796;
		public static final int manage_active_remak=2131230793;
		public static final int manage_active_role=2131230794;
		public static final int manage_active_tip=2131230792;
		public static final int manage_active_title=2131230785;
		public static final int manage_active_type=2131230788;
		public static final int manage_service_add=2131230783;
		public static final int manage_service_materials=2131230781;
		public static final int manage_service_moze=2131230782;
		public static final int manage_service_price=2131230780;
		public static final int manage_service_project=2131230778;
		public static final int manage_service_publish=2131230784;
		public static final int manage_service_publish_title=2131230775;
		public static final int manage_service_sale=2131230779;
		public static final int manage_service_title=2131230776;
		public static final int manage_service_type=2131230777;
		public static final int more_settings_exit=2131230729;
		public static final int more_tucao_contact_left=2131230846;
		public static final int more_tucao_contact_right=2131230847;
		public static final int more_tucao_jianyi_left=2131230844;
		public static final int more_tucao_jianyi_right=2131230845;
		public static final int more_txt_about=2131230809;
		public static final int more_txt_contacts=2131230810;
		public static final int more_txt_contacts_fr=2131230811;
		public static final int more_txt_feedback=2131230807;
		public static final int more_txt_generalsetting=2131230841;
		public static final int more_txt_help=2131230808;
		public static final int more_txt_pengyou=2131230818;
		public static final int more_txt_pengyou_fr=2131230819;
		public static final int more_txt_qq=2131230812;
		public static final int more_txt_qq_fr=2131230813;
		public static final int more_txt_qqzone=2131230814;
		public static final int more_txt_qqzone_fr=2131230815;
		public static final int more_txt_settings=2131230840;
		public static final int more_txt_spreed=2131230806;
		public static final int more_txt_weixin=2131230816;
		public static final int more_txt_weixin_fr=2131230817;
		public static final int newUpdateAvailable=2131230849;
		public static final int no_data=2131230805;
		public static final int pull_load_label=2131230848;
		public static final int quit_dialog_cancel=2131230823;
		public static final int reg_code_error=2131230771;
		public static final int reg_detail_camera=2131230773;
		public static final int reg_detail_cancle=2131230772;
		public static final int reg_detail_photo=2131230774;
		public static final int reg_get_code=2131230728;
		public static final int reg_phone_null=2131230767;
		public static final int reg_phone_num_error=2131230768;
		public static final int reg_pwd_error=2131230770;
		public static final int reg_pwd_null=2131230769;
		public static final int reg_reset=2131230765;
		public static final int reg_search=2131230766;
		public static final int reg_submit=2131230764;
		public static final int reg_title=2131230727;
		public static final int register_word=2131230722;
		public static final int set_notice_book=2131230759;
		public static final int set_notice_grab=2131230760;
		public static final int set_notice_other=2131230761;
		public static final int set_notice_security=2131230758;
		public static final int set_other_account=2131230763;
		public static final int set_sound_book=2131230754;
		public static final int set_sound_grab=2131230755;
		public static final int set_sound_other=2131230756;
		public static final int set_sound_security=2131230753;
		public static final int set_txt_feedback_tip=2131230842;
		public static final int set_txt_spreed_tip=2131230843;
		public static final int tb_munion_tip_download_prefix=2131230855;
		public static final int tip_loadling=2131230803;
		public static final int tip_network_disable=2131230799;
		public static final int umeng_common_action_cancel=2131230860;
		public static final int umeng_common_action_continue=2131230859;
		public static final int umeng_common_action_info_exist=2131230856;
		public static final int umeng_common_action_pause=2131230858;
		public static final int umeng_common_download_failed=2131230866;
		public static final int umeng_common_download_finish=2131230867;
		public static final int umeng_common_download_notification_prefix=2131230861;
		public static final int umeng_common_icon=2131230870;
		public static final int umeng_common_info_interrupt=2131230857;
		public static final int umeng_common_network_break_alert=2131230865;
		public static final int umeng_common_patch_finish=2131230868;
		public static final int umeng_common_pause_notification_prefix=2131230862;
		public static final int umeng_common_silent_download_finish=2131230869;
		public static final int umeng_common_start_download_notification=2131230863;
		public static final int umeng_common_start_patch_notification=2131230864;
		public static final int weibosdk_demo_toast_share_canceled=2131230827;
		public static final int weibosdk_demo_toast_share_failed=2131230826;
		public static final int weibosdk_demo_toast_share_success=2131230825;
	}
	public static final class style {
		public static final int AndroidImageSlider_Attractive_Rect_Blue=2131296263;
		public static final int AndroidImageSlider_Corner_Oval_Orange=2131296262;
		public static final int AndroidImageSlider_Magnifier_Oval_Black=2131296264;
		public static final int AnimFade2=2131296268;
		public static final int AppBaseTheme=2131296270;
		public static final int AppTheme=2131296256;
		public static final int LogoTheme=2131296257;
		public static final int Widget=2131296258;
		public static final int alert_dialog=2131296266;
		public static final int cityLocatingProgressStyle=2131296265;
		public static final int dialogCustom=2131296260;
		public static final int dialog_blue_button=2131296267;
		public static final int green_bg_button_text=2131296259;
		public static final int pickCustomTheme=2131296269;
		public static final int pressDialogCustom=2131296261;
	}
	public static final class styleable {
		/**  CircleImageView属性: 边框宽度，颜色
		 */
		public static final int[] CircleImageView={
			2130771968, 2130771969
		};
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#border_width}
		  attribute's value can be found in the {@link #CircleImageView} array.


		  @attr name com.sollelin.carlife.store:border_width
		*/
		public static final int CircleImageView_border_width=0;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#border_color}
		  attribute's value can be found in the {@link #CircleImageView} array.


		  @attr name com.sollelin.carlife.store:border_color
		*/
		public static final int CircleImageView_border_color=1;
		/**  bg_color->fab背景色
		 */
		public static final int[] FAB={
			2130772038, 2130772039
		};
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#bg_color}
		  attribute's value can be found in the {@link #FAB} array.


		  @attr name com.sollelin.carlife.store:bg_color
		*/
		public static final int FAB_bg_color=0;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#bg_color_pressed}
		  attribute's value can be found in the {@link #FAB} array.


		  @attr name com.sollelin.carlife.store:bg_color_pressed
		*/
		public static final int FAB_bg_color_pressed=1;
		/**  MaterialProgressBar: 自定义ProgressBar
		 */
		public static final int[] MaterialProgressBar={
			2130772034, 2130772035, 2130772036, 2130772037
		};
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#progressColour}
		  attribute's value can be found in the {@link #MaterialProgressBar} array.


		  @attr name com.sollelin.carlife.store:progressColour
		*/
		public static final int MaterialProgressBar_progressColour=0;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#secondaryProgressColour}
		  attribute's value can be found in the {@link #MaterialProgressBar} array.


		  @attr name com.sollelin.carlife.store:secondaryProgressColour
		*/
		public static final int MaterialProgressBar_secondaryProgressColour=1;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#backgroundColour}
		  attribute's value can be found in the {@link #MaterialProgressBar} array.


		  @attr name com.sollelin.carlife.store:backgroundColour
		*/
		public static final int MaterialProgressBar_backgroundColour=2;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#duration}
		  attribute's value can be found in the {@link #MaterialProgressBar} array.


		  @attr name com.sollelin.carlife.store:duration
		*/
		public static final int MaterialProgressBar_duration=3;
		public static final int[] PagerIndicator={
			2130771991, 2130771992, 2130771993, 2130771994,
			2130771995, 2130771996, 2130771997, 2130771998,
			2130771999, 2130772000, 2130772001, 2130772002,
			2130772003, 2130772004, 2130772005, 2130772006,
			2130772007, 2130772008, 2130772009, 2130772010,
			2130772011, 2130772012
		};
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#shape}
		  attribute's value can be found in the {@link #PagerIndicator} array.


		  @attr name com.sollelin.carlife.store:shape
		*/
		public static final int PagerIndicator_shape=1;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#padding_left}
		  attribute's value can be found in the {@link #PagerIndicator} array.


		  @attr name com.sollelin.carlife.store:padding_left
		*/
		public static final int PagerIndicator_padding_left=10;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#padding_right}
		  attribute's value can be found in the {@link #PagerIndicator} array.


		  @attr name com.sollelin.carlife.store:padding_right
		*/
		public static final int PagerIndicator_padding_right=11;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#selected_color}
		  attribute's value can be found in the {@link #PagerIndicator} array.


		  @attr name com.sollelin.carlife.store:selected_color
		*/
		public static final int PagerIndicator_selected_color=2;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#unselected_color}
		  attribute's value can be found in the {@link #PagerIndicator} array.


		  @attr name com.sollelin.carlife.store:unselected_color
		*/
		public static final int PagerIndicator_unselected_color=3;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#selected_drawable}
		  attribute's value can be found in the {@link #PagerIndicator} array.


		  @attr name com.sollelin.carlife.store:selected_drawable
		*/
		public static final int PagerIndicator_selected_drawable=4;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#unselected_drawable}
		  attribute's value can be found in the {@link #PagerIndicator} array.


		  @attr name com.sollelin.carlife.store:unselected_drawable
		*/
		public static final int PagerIndicator_unselected_drawable=5;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#selected_width}
		  attribute's value can be found in the {@link #PagerIndicator} array.


		  @attr name com.sollelin.carlife.store:selected_width
		*/
		public static final int PagerIndicator_selected_width=6;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#selected_height}
		  attribute's value can be found in the {@link #PagerIndicator} array.


		  @attr name com.sollelin.carlife.store:selected_height
		*/
		public static final int PagerIndicator_selected_height=7;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#unselected_width}
		  attribute's value can be found in the {@link #PagerIndicator} array.


		  @attr name com.sollelin.carlife.store:unselected_width
		*/
		public static final int PagerIndicator_unselected_width=8;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#unselected_height}
		  attribute's value can be found in the {@link #PagerIndicator} array.


		  @attr name com.sollelin.carlife.store:unselected_height
		*/
		public static final int PagerIndicator_unselected_height=9;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#padding_top}
		  attribute's value can be found in the {@link #PagerIndicator} array.


		  @attr name com.sollelin.carlife.store:padding_top
		*/
		public static final int PagerIndicator_padding_top=12;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#padding_bottom}
		  attribute's value can be found in the {@link #PagerIndicator} array.


		  @attr name com.sollelin.carlife.store:padding_bottom
		*/
		public static final int PagerIndicator_padding_bottom=13;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#selected_padding_left}
		  attribute's value can be found in the {@link #PagerIndicator} array.


		  @attr name com.sollelin.carlife.store:selected_padding_left
		*/
		public static final int PagerIndicator_selected_padding_left=14;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#selected_padding_right}
		  attribute's value can be found in the {@link #PagerIndicator} array.


		  @attr name com.sollelin.carlife.store:selected_padding_right
		*/
		public static final int PagerIndicator_selected_padding_right=15;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#selected_padding_top}
		  attribute's value can be found in the {@link #PagerIndicator} array.


		  @attr name com.sollelin.carlife.store:selected_padding_top
		*/
		public static final int PagerIndicator_selected_padding_top=16;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#selected_padding_bottom}
		  attribute's value can be found in the {@link #PagerIndicator} array.


		  @attr name com.sollelin.carlife.store:selected_padding_bottom
		*/
		public static final int PagerIndicator_selected_padding_bottom=17;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#unselected_padding_left}
		  attribute's value can be found in the {@link #PagerIndicator} array.


		  @attr name com.sollelin.carlife.store:unselected_padding_left
		*/
		public static final int PagerIndicator_unselected_padding_left=18;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#unselected_padding_right}
		  attribute's value can be found in the {@link #PagerIndicator} array.


		  @attr name com.sollelin.carlife.store:unselected_padding_right
		*/
		public static final int PagerIndicator_unselected_padding_right=19;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#unselected_padding_top}
		  attribute's value can be found in the {@link #PagerIndicator} array.


		  @attr name com.sollelin.carlife.store:unselected_padding_top
		*/
		public static final int PagerIndicator_unselected_padding_top=20;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#unselected_padding_bottom}
		  attribute's value can be found in the {@link #PagerIndicator} array.


		  @attr name com.sollelin.carlife.store:unselected_padding_bottom
		*/
		public static final int PagerIndicator_unselected_padding_bottom=21;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#visibility}
		  attribute's value can be found in the {@link #PagerIndicator} array.


		  @attr name com.sollelin.carlife.store:visibility
		*/
		public static final int PagerIndicator_visibility=0;
		/**  pstsIndicatorColor->页签(tab)下方的小颜色色块, 
 pstsUnderlineColor->ViewPage横着的线条颜色, 
 pstsDividerColor->页签左右两边竖线分隔条颜色, 
 pstsIndicatorHeight->页签(tab)下方的小颜色色块厚度, 
 pstsUnderlineHeight->ViewPage横着的线条背景厚度, 
 pstsDividerPadding->页签两边竖线分隔条padding, 
 pstsTabPaddingLeftRight->页签(tab)左右padding, 
 pstsScrollOffset->页签(tab)滚动区域改变值(未完全显示的), 
 pstsTabBackground->页签选择效果背景色, 
 pstsShouldExpand->页签是否填充满控件? pstsTextAllCaps->文字大小写(true->大写), 
 selectedTabTextColor->页签(tab)选择后文字颜色, 
		 */
		public static final int[] PagerSlidingTabStrip={
			2130771970, 2130771971, 2130771972, 2130771973,
			2130771974, 2130771975, 2130771976, 2130771977,
			2130771978, 2130771979, 2130771980, 2130771981
		};
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#selectedTabTextColor}
		  attribute's value can be found in the {@link #PagerSlidingTabStrip} array.


		  @attr name com.sollelin.carlife.store:selectedTabTextColor
		*/
		public static final int PagerSlidingTabStrip_selectedTabTextColor=11;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#pstsDividerColor}
		  attribute's value can be found in the {@link #PagerSlidingTabStrip} array.


		  @attr name com.sollelin.carlife.store:pstsDividerColor
		*/
		public static final int PagerSlidingTabStrip_pstsDividerColor=2;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#pstsDividerPadding}
		  attribute's value can be found in the {@link #PagerSlidingTabStrip} array.


		  @attr name com.sollelin.carlife.store:pstsDividerPadding
		*/
		public static final int PagerSlidingTabStrip_pstsDividerPadding=5;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#pstsIndicatorColor}
		  attribute's value can be found in the {@link #PagerSlidingTabStrip} array.


		  @attr name com.sollelin.carlife.store:pstsIndicatorColor
		*/
		public static final int PagerSlidingTabStrip_pstsIndicatorColor=0;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#pstsIndicatorHeight}
		  attribute's value can be found in the {@link #PagerSlidingTabStrip} array.


		  @attr name com.sollelin.carlife.store:pstsIndicatorHeight
		*/
		public static final int PagerSlidingTabStrip_pstsIndicatorHeight=3;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#pstsScrollOffset}
		  attribute's value can be found in the {@link #PagerSlidingTabStrip} array.


		  @attr name com.sollelin.carlife.store:pstsScrollOffset
		*/
		public static final int PagerSlidingTabStrip_pstsScrollOffset=7;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#pstsShouldExpand}
		  attribute's value can be found in the {@link #PagerSlidingTabStrip} array.


		  @attr name com.sollelin.carlife.store:pstsShouldExpand
		*/
		public static final int PagerSlidingTabStrip_pstsShouldExpand=9;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#pstsTabBackground}
		  attribute's value can be found in the {@link #PagerSlidingTabStrip} array.


		  @attr name com.sollelin.carlife.store:pstsTabBackground
		*/
		public static final int PagerSlidingTabStrip_pstsTabBackground=8;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#pstsTabPaddingLeftRight}
		  attribute's value can be found in the {@link #PagerSlidingTabStrip} array.


		  @attr name com.sollelin.carlife.store:pstsTabPaddingLeftRight
		*/
		public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight=6;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#pstsTextAllCaps}
		  attribute's value can be found in the {@link #PagerSlidingTabStrip} array.


		  @attr name com.sollelin.carlife.store:pstsTextAllCaps
		*/
		public static final int PagerSlidingTabStrip_pstsTextAllCaps=10;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#pstsUnderlineColor}
		  attribute's value can be found in the {@link #PagerSlidingTabStrip} array.


		  @attr name com.sollelin.carlife.store:pstsUnderlineColor
		*/
		public static final int PagerSlidingTabStrip_pstsUnderlineColor=1;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#pstsUnderlineHeight}
		  attribute's value can be found in the {@link #PagerSlidingTabStrip} array.


		  @attr name com.sollelin.carlife.store:pstsUnderlineHeight
		*/
		public static final int PagerSlidingTabStrip_pstsUnderlineHeight=4;
		/**  一般百分比布局
		 */
		public static final int[] PercentLayout_Layout={
			2130772015, 2130772016, 2130772017, 2130772018,
			2130772019, 2130772020, 2130772021, 2130772022,
			2130772023, 2130772024, 2130772025, 2130772026,
			2130772027, 2130772028, 2130772029, 2130772030,
			2130772031, 2130772032, 2130772033
		};
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#layout_heightPercent}
		  attribute's value can be found in the {@link #PercentLayout_Layout} array.


		  @attr name com.sollelin.carlife.store:layout_heightPercent
		*/
		public static final int PercentLayout_Layout_layout_heightPercent=1;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#layout_marginBottomPercent}
		  attribute's value can be found in the {@link #PercentLayout_Layout} array.


		  @attr name com.sollelin.carlife.store:layout_marginBottomPercent
		*/
		public static final int PercentLayout_Layout_layout_marginBottomPercent=6;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#layout_marginEndPercent}
		  attribute's value can be found in the {@link #PercentLayout_Layout} array.


		  @attr name com.sollelin.carlife.store:layout_marginEndPercent
		*/
		public static final int PercentLayout_Layout_layout_marginEndPercent=8;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#layout_marginLeftPercent}
		  attribute's value can be found in the {@link #PercentLayout_Layout} array.


		  @attr name com.sollelin.carlife.store:layout_marginLeftPercent
		*/
		public static final int PercentLayout_Layout_layout_marginLeftPercent=3;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#layout_marginPercent}
		  attribute's value can be found in the {@link #PercentLayout_Layout} array.


		  @attr name com.sollelin.carlife.store:layout_marginPercent
		*/
		public static final int PercentLayout_Layout_layout_marginPercent=2;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#layout_marginRightPercent}
		  attribute's value can be found in the {@link #PercentLayout_Layout} array.


		  @attr name com.sollelin.carlife.store:layout_marginRightPercent
		*/
		public static final int PercentLayout_Layout_layout_marginRightPercent=5;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#layout_marginStartPercent}
		  attribute's value can be found in the {@link #PercentLayout_Layout} array.


		  @attr name com.sollelin.carlife.store:layout_marginStartPercent
		*/
		public static final int PercentLayout_Layout_layout_marginStartPercent=7;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#layout_marginTopPercent}
		  attribute's value can be found in the {@link #PercentLayout_Layout} array.


		  @attr name com.sollelin.carlife.store:layout_marginTopPercent
		*/
		public static final int PercentLayout_Layout_layout_marginTopPercent=4;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#layout_maxHeightPercent}
		  attribute's value can be found in the {@link #PercentLayout_Layout} array.


		  @attr name com.sollelin.carlife.store:layout_maxHeightPercent
		*/
		public static final int PercentLayout_Layout_layout_maxHeightPercent=11;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#layout_maxWidthPercent}
		  attribute's value can be found in the {@link #PercentLayout_Layout} array.


		  @attr name com.sollelin.carlife.store:layout_maxWidthPercent
		*/
		public static final int PercentLayout_Layout_layout_maxWidthPercent=10;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#layout_minHeightPercent}
		  attribute's value can be found in the {@link #PercentLayout_Layout} array.


		  @attr name com.sollelin.carlife.store:layout_minHeightPercent
		*/
		public static final int PercentLayout_Layout_layout_minHeightPercent=13;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#layout_minWidthPercent}
		  attribute's value can be found in the {@link #PercentLayout_Layout} array.


		  @attr name com.sollelin.carlife.store:layout_minWidthPercent
		*/
		public static final int PercentLayout_Layout_layout_minWidthPercent=12;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#layout_paddingBottomPercent}
		  attribute's value can be found in the {@link #PercentLayout_Layout} array.


		  @attr name com.sollelin.carlife.store:layout_paddingBottomPercent
		*/
		public static final int PercentLayout_Layout_layout_paddingBottomPercent=16;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#layout_paddingLeftPercent}
		  attribute's value can be found in the {@link #PercentLayout_Layout} array.


		  @attr name com.sollelin.carlife.store:layout_paddingLeftPercent
		*/
		public static final int PercentLayout_Layout_layout_paddingLeftPercent=17;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#layout_paddingPercent}
		  attribute's value can be found in the {@link #PercentLayout_Layout} array.


		  @attr name com.sollelin.carlife.store:layout_paddingPercent
		*/
		public static final int PercentLayout_Layout_layout_paddingPercent=14;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#layout_paddingRightPercent}
		  attribute's value can be found in the {@link #PercentLayout_Layout} array.


		  @attr name com.sollelin.carlife.store:layout_paddingRightPercent
		*/
		public static final int PercentLayout_Layout_layout_paddingRightPercent=18;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#layout_paddingTopPercent}
		  attribute's value can be found in the {@link #PercentLayout_Layout} array.


		  @attr name com.sollelin.carlife.store:layout_paddingTopPercent
		*/
		public static final int PercentLayout_Layout_layout_paddingTopPercent=15;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#layout_textSizePercent}
		  attribute's value can be found in the {@link #PercentLayout_Layout} array.


		  @attr name com.sollelin.carlife.store:layout_textSizePercent
		*/
		public static final int PercentLayout_Layout_layout_textSizePercent=9;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#layout_widthPercent}
		  attribute's value can be found in the {@link #PercentLayout_Layout} array.


		  @attr name com.sollelin.carlife.store:layout_widthPercent
		*/
		public static final int PercentLayout_Layout_layout_widthPercent=0;
		/**  旋转动画的控制属性
		 */
		public static final int[] Rotate3dAnimation={
			2130771982, 2130771983, 2130771984, 2130771985,
			2130771986
		};
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#fromDeg}
		  attribute's value can be found in the {@link #Rotate3dAnimation} array.


		  @attr name com.sollelin.carlife.store:fromDeg
		*/
		public static final int Rotate3dAnimation_fromDeg=1;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#pivotX}
		  attribute's value can be found in the {@link #Rotate3dAnimation} array.


		  @attr name com.sollelin.carlife.store:pivotX
		*/
		public static final int Rotate3dAnimation_pivotX=3;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#pivotY}
		  attribute's value can be found in the {@link #Rotate3dAnimation} array.


		  @attr name com.sollelin.carlife.store:pivotY
		*/
		public static final int Rotate3dAnimation_pivotY=4;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#rollType}
		  attribute's value can be found in the {@link #Rotate3dAnimation} array.


		  @attr name com.sollelin.carlife.store:rollType
		*/
		public static final int Rotate3dAnimation_rollType=0;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#toDeg}
		  attribute's value can be found in the {@link #Rotate3dAnimation} array.


		  @attr name com.sollelin.carlife.store:toDeg
		*/
		public static final int Rotate3dAnimation_toDeg=2;
		/**  滑动图片的属性
		 */
		public static final int[] SliderLayout={
			2130771987, 2130771988, 2130771989, 2130771990
		};
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#auto_cycle}
		  attribute's value can be found in the {@link #SliderLayout} array.


		  @attr name com.sollelin.carlife.store:auto_cycle
		*/
		public static final int SliderLayout_auto_cycle=1;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#indicator_visibility}
		  attribute's value can be found in the {@link #SliderLayout} array.


		  @attr name com.sollelin.carlife.store:indicator_visibility
		*/
		public static final int SliderLayout_indicator_visibility=0;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#pager_animation}
		  attribute's value can be found in the {@link #SliderLayout} array.


		  @attr name com.sollelin.carlife.store:pager_animation
		*/
		public static final int SliderLayout_pager_animation=2;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#pager_animation_span}
		  attribute's value can be found in the {@link #SliderLayout} array.


		  @attr name com.sollelin.carlife.store:pager_animation_span
		*/
		public static final int SliderLayout_pager_animation_span=3;
		public static final int[] Themes={
			2130772013, 2130772014
		};
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#PagerIndicatorStyle}
		  attribute's value can be found in the {@link #Themes} array.


		  @attr name com.sollelin.carlife.store:PagerIndicatorStyle
		*/
		public static final int Themes_PagerIndicatorStyle=1;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#SliderStyle}
		  attribute's value can be found in the {@link #Themes} array.


		  @attr name com.sollelin.carlife.store:SliderStyle
		*/
		public static final int Themes_SliderStyle=0;
		/**  ToggleButton attributes 
borderWidth -> 边界宽度
 onColor -> 打开时背景色
 spotColor -> 中间那个点的颜色
 offColor -> 关闭时背景色
 animate -> 是否需要动画
	 */
		public static final int[] ToggleButton={
			2130772040, 2130772041, 2130772042, 2130772043,
			2130772044, 2130772045
		};
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#animate}
		  attribute's value can be found in the {@link #ToggleButton} array.


		  @attr name com.sollelin.carlife.store:animate
		*/
		public static final int ToggleButton_animate=5;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#borderWidth}
		  attribute's value can be found in the {@link #ToggleButton} array.


		  @attr name com.sollelin.carlife.store:borderWidth
		*/
		public static final int ToggleButton_borderWidth=0;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#offBorderColor}
		  attribute's value can be found in the {@link #ToggleButton} array.


		  @attr name com.sollelin.carlife.store:offBorderColor
		*/
		public static final int ToggleButton_offBorderColor=1;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#offColor}
		  attribute's value can be found in the {@link #ToggleButton} array.


		  @attr name com.sollelin.carlife.store:offColor
		*/
		public static final int ToggleButton_offColor=2;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#onColor}
		  attribute's value can be found in the {@link #ToggleButton} array.


		  @attr name com.sollelin.carlife.store:onColor
		*/
		public static final int ToggleButton_onColor=3;
		/**
<p>This symbol is the offset where the {@link com.sollelin.carlife.store.R.attr#spotColor}
		  attribute's value can be found in the {@link #ToggleButton} array.


		  @attr name com.sollelin.carlife.store:spotColor
		*/
		public static final int ToggleButton_spotColor=4;
	}
}
