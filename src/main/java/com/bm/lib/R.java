package com.bm.lib;

public final class R {
  private R() {}

  public static final class anim {
    public static final int actionsheet_dialog_in=2130771980;
    public static final int actionsheet_dialog_out=2130771981;
    public static final int fade_in_center=2130771991;
    public static final int fade_out_center=2130771992;
    public static final int loading_animation=2130771993;
    public static final int slide_in_bottom=2130772000;

    public static final int slide_in_from_bottom = 2130772001;
    
    public static final int slide_in_from_top=2130772002;
    public static final int slide_in_top=2130772004;
    public static final int slide_out_bottom=2130772006;

    public static final int slide_out_to_bottom = 2130772007;
    
    public static final int slide_out_to_top=2130772008;
    public static final int slide_out_top=2130772009;

    private anim() {}
  }

  public static final class attr {
    public static final int BMdrawableBottom=2130968576;
    public static final int BMdrawableHeight=2130968577;
    public static final int BMdrawableLeft=2130968578;
    public static final int BMdrawableRight=2130968579;
    public static final int BMdrawableSize=2130968580;
    public static final int BMdrawableTop=2130968581;
    public static final int BMdrawableWidth=2130968582;
    public static final int calendarViewStyle=2130968677;
    public static final int centered=2130968685;
    public static final int clipPadding=2130968716;
    public static final int contentView=2130968758;
    public static final int cv_dateTextAppearance=2130968768;
    public static final int cv_dividerHorizontal=2130968769;
    public static final int cv_firstDayOfWeek=2130968770;
    public static final int cv_focusedMonthDateColor=2130968771;
    public static final int cv_maxDate=2130968772;
    public static final int cv_minDate=2130968773;
    public static final int cv_selectedDateVerticalBar=2130968774;
    public static final int cv_selectedWeekBackgroundColor=2130968775;
    public static final int cv_showWeekNumber=2130968776;
    public static final int cv_shownWeekCount=2130968777;
    public static final int cv_unfocusedMonthDateColor=2130968778;
    public static final int cv_weekDayTextAppearance=2130968779;
    public static final int cv_weekNumberColor=2130968780;
    public static final int cv_weekSeparatorLineColor=2130968781;
    public static final int datePickerStyle=2130968782;
    public static final int dp_calendarViewShown=2130968795;
    public static final int dp_endYear=2130968796;
    public static final int dp_internalLayout=2130968797;
    public static final int dp_maxDate=2130968798;
    public static final int dp_minDate=2130968799;
    public static final int dp_spinnersShown=2130968800;
    public static final int dp_startYear=2130968801;
    public static final int fadeDelay=2130968830;
    public static final int fadeLength=2130968831;
    public static final int fades=2130968832;
    public static final int fillColor=2130968854;
    public static final int footerColor=2130968868;
    public static final int footerIndicatorHeight=2130968869;
    public static final int footerIndicatorStyle=2130968870;
    public static final int footerIndicatorUnderlinePadding=2130968871;
    public static final int footerLineHeight=2130968872;
    public static final int footerPadding=2130968873;
    public static final int gapWidth=2130968877;
    public static final int headerView=2130968880;
    public static final int internalLayout=2130968911;
    public static final int internalMaxHeight=2130968912;
    public static final int internalMaxWidth=2130968913;
    public static final int internalMinHeight=2130968914;
    public static final int internalMinWidth=2130968915;
    public static final int isHeaderParallax=2130968916;
    public static final int linePosition=2130969012;
    public static final int lineWidth=2130969014;
    public static final int metaButtonBarButtonStyle=2130969038;
    public static final int metaButtonBarStyle=2130969039;
    public static final int numberPickerStyle=2130969057;
    public static final int pageColor=2130969064;
    public static final int ptrAdapterViewBackground=2130969082;
    public static final int ptrAnimationStyle=2130969083;
    public static final int ptrDrawable=2130969084;
    public static final int ptrDrawableBottom=2130969085;
    public static final int ptrDrawableEnd=2130969086;
    public static final int ptrDrawableStart=2130969087;
    public static final int ptrDrawableTop=2130969088;
    public static final int ptrHeaderBackground=2130969089;
    public static final int ptrHeaderSubTextColor=2130969090;
    public static final int ptrHeaderTextAppearance=2130969091;
    public static final int ptrHeaderTextColor=2130969092;
    public static final int ptrListViewExtrasEnabled=2130969093;
    public static final int ptrMode=2130969094;
    public static final int ptrOverScroll=2130969095;
    public static final int ptrRefreshableViewBackground=2130969096;
    public static final int ptrRotateDrawableWhilePulling=2130969097;
    public static final int ptrScrollingWhileRefreshingEnabled=2130969098;
    public static final int ptrShowIndicator=2130969099;
    public static final int ptrSubHeaderTextAppearance=2130969100;
    public static final int radius=2130969104;
    public static final int scale=2130969116;
    public static final int selectedBold=2130969126;
    public static final int selectedColor=2130969127;
    public static final int selectionDivider=2130969128;
    public static final int selectionDividerHeight=2130969129;
    public static final int selectionDividersDistance=2130969130;
    public static final int snap=2130969147;
    public static final int solidColor=2130969148;
    public static final int strokeColor=2130969228;
    public static final int strokeWidth=2130969229;
    public static final int titlePadding=2130969315;
    public static final int topPadding=2130969361;
    public static final int unselectedColor=2130969367;
    public static final int virtualButtonPressedDrawable=2130969373;
    public static final int vpiCirclePageIndicatorStyle=2130969375;
    public static final int vpiIconPageIndicatorStyle=2130969376;
    public static final int vpiLinePageIndicatorStyle=2130969377;
    public static final int vpiTabPageIndicatorStyle=2130969378;
    public static final int vpiTitlePageIndicatorStyle=2130969379;
    public static final int vpiUnderlinePageIndicatorStyle=2130969380;
    public static final int zoomView=2130969395;

    private attr() {}
  }

  public static final class bool {
    public static final int default_circle_indicator_centered = 2131034115;    public static final int default_circle_indicator_snap = 2131034116;    public static final int default_line_indicator_centered = 2131034117;        public static final int default_title_indicator_selected_bold = 2131034118;    public static final int default_underline_indicator_fades = 2131034119;

    private bool() {}
  }

  public static final class color {
    public static final int black=2131099780;
    public static final int blue=2131099785;
    public static final int black_overlay=2131099783;
    public static final int default_circle_indicator_fill_color=2131099829;
    public static final int default_circle_indicator_page_color=2131099830;
    public static final int default_circle_indicator_stroke_color=2131099831;
    public static final int default_line_indicator_selected_color=2131099832;
    public static final int default_line_indicator_unselected_color=2131099833;
    public static final int default_title_indicator_footer_color=2131099834;
    public static final int default_title_indicator_selected_color=2131099835;
    public static final int default_title_indicator_text_color=2131099836;
    public static final int default_underline_indicator_selected_color=2131099837;
    public static final int gray=2131099862;
    public static final int green=2131099877;
    public static final int np_numberpicker_selection_divider=2131099946;
    public static final int purple=2131099981;
    public static final int red=2131099983;
    public static final int res_dlg_bottom_text=2131099991;
    public static final int res_dlg_middle_bg=2131099992;
    public static final int res_dlg_middle_line_gray_light=2131099993;
    public static final int res_dlg_middle_text=2131099994;
    public static final int res_dlg_middle_tilte=2131099995;
    public static final int res_line_gray=2131099996;
    public static final int res_line_light_gray=2131099997;

    /** 二维码扫描框边框 */
    public static final int res_qrcode_scanner_viewfinder_border = 2131099998;
    public static final int res_qrcode_scanner_viewfinder_laser=2131099999;
    public static final int res_qrcode_scanner_viewfinder_mask=2131100000;
    public static final int res_scan_bg=2131100001;
    public static final int res_scan_green=2131100002;
    public static final int res_tsv_head_glass_gray=2131100003;
    public static final int res_tsv_head_glass_white=2131100004;
    public static final int text_black_dark=2131100026;
    public static final int transparent=2131100033;
    public static final int vpi__background_holo_dark=2131100043;
    public static final int vpi__background_holo_light=2131100044;
    public static final int vpi__bright_foreground_disabled_holo_dark=2131100045;
    public static final int vpi__bright_foreground_disabled_holo_light=2131100046;
    public static final int vpi__bright_foreground_holo_dark=2131100047;
    public static final int vpi__bright_foreground_holo_light=2131100048;
    public static final int vpi__bright_foreground_inverse_holo_dark=2131100049;
    public static final int vpi__bright_foreground_inverse_holo_light=2131100050;
    public static final int white=2131100051;
    public static final int widget_autoscroollview_vpi__dark_theme=2131100053;
    public static final int widget_autoscroollview_vpi__light_theme=2131100054;
    public static final int yellow=2131100055;

    private color() {}
  }

  public static final class dimen {
	  public static final int activity_horizontal_margin = 2131165259;

	public static final int activity_vertical_margin = 2131165260;
    public static final int button_height_normal=2131165471;
    public static final int button_height_short=2131165472;
    public static final int button_height_tall=2131165473;
    public static final int default_center_margin=2131165488;
    public static final int default_circle_indicator_radius=2131165489;
    public static final int default_circle_indicator_stroke_width=2131165490;
    public static final int default_line_indicator_gap_width=2131165491;
    public static final int default_line_indicator_line_width=2131165492;
    public static final int default_line_indicator_stroke_width=2131165493;
    public static final int default_title_indicator_clip_padding=2131165494;
    public static final int default_title_indicator_footer_indicator_height=2131165495;
    public static final int default_title_indicator_footer_indicator_underline_padding=2131165496;
    public static final int default_title_indicator_footer_line_height=2131165497;
    public static final int default_title_indicator_footer_padding=2131165498;
    public static final int default_title_indicator_text_size=2131165499;
    public static final int default_title_indicator_title_padding=2131165500;
    public static final int default_title_indicator_top_padding=2131165501;
    public static final int font_18dp=2131165580;
    public static final int font_large=2131165581;
    public static final int font_larger=2131165582;
    public static final int font_normal=2131165583;
    public static final int font_small=2131165593;

    
    public static final int header_footer_left_right_padding = 2131165594;
    public static final int header_footer_top_bottom_padding = 2131165595;
    /** 底部tab高度 */
    public static final int home_bottomview_height = 2131165603;
    
    public static final int index_bar_view_margin = 2131165606;
    public static final int index_bar_view_text_size = 2131165607;
    public static final int index_bar_view_width = 2131165608;
    /** 主页推荐的容器大小 */
    public static final int index_content_tuijian_height = 2131165609;

    /** 主页的顶栏 */
    public static final int index_top_edit = 2131165610;
    public static final int indicator_corner_radius=2131165611;

    /** 导航栏 tab底部小线（选择下划线）的 左右留白 */
    public static final int indicator_internal_padding = 2131165612;

    /** 导航栏 tab底部小线（选择下划线）的 左右留白 */
    public static final int indicator_right_padding = 2131165613;
    
    /** 大字号的距离 */
    public static final int res_distance_size_large=2131165736;
    
    /** 大字号的距离 高度 */
    public static final int res_distance_size_large_h = 2131165737;
    
    /** 极小字号的距离 */
    public static final int res_distance_size_micro=2131165738;
    
    /** 极小字号的距离 高度 */
    public static final int res_distance_size_micro_h = 2131165739;
    
    /** 普通字号的距离 */
    public static final int res_distance_size_normal=2131165740;
    
    /** 普通字号的距离 高度 */
    public static final int res_distance_size_normal_h = 2131165741;
    
    /** 小号的距离 */
    public static final int res_distance_size_small=2131165742;
    
    /** 小号的距离 高度 */
    public static final int res_distance_size_small_h = 2131165743;
    
    /** tiny的距离 */
    public static final int res_distance_size_tiny=2131165744;
    
    /** tiny的距离 高度 */
    public static final int res_distance_size_tiny_h = 2131165745;
    
    /** x大号尺寸 */
    public static final int res_distance_size_xlarge=2131165746;
    
    /** x大号尺寸 高度 */
    public static final int res_distance_size_xlarge_h = 2131165747;
    
    public static final int res_dlg_content_height = 2131165748;
    
    /** 默认字号的textdrawablePadding */
    public static final int res_drawable_padding_normal=2131165749;

    /** 大字号字体 */
    public static final int res_font_size_large=2131165750;
    
    /** 大字号字体 高度 */
    public static final int res_font_size_large_h = 2131165751;
    
    /** 普通字号字体 */
    public static final int res_font_size_normal=2131165752;
    
    /** 普通字号字体 高度 */
    public static final int res_font_size_normal_h = 2131165753;
    
    /** 小号字体 */
    public static final int res_font_size_small=2131165754;
    
    /** 极小字体 */
    public static final int res_font_size_tiny=2131165755;
    
    /** tiny字体 */
    public static final int res_font_size_tiny_s=2131165756;

    /** x大号尺寸 */
    public static final int res_font_size_xlarge=2131165757;
    
    /** 加载错误的图片尺寸 */
    public static final int res_loading_error_img_size = 2131165758;
    
    /** 加载错误的btn下边距 */
    public static final int res_loading_error_text_btn_margin_bottom = 2131165759;
    
    /** 加载错误的text高 */
    public static final int res_loading_error_text_height = 2131165760;
    
    /** 加载错误的text上边距 */
    public static final int res_loading_error_text_margin_top = 2131165761;
    
    /** 加载错误的text宽 */
    public static final int res_loading_error_text_width = 2131165762;
    
    /** xml 自定义头部副标题 topMargin */
    public static final int res_pull_custom_sub_text_margin_top = 2131165763;
    
    /** xml 自定义头部副标题 textSize */
    public static final int res_pull_custom_sub_text_size = 2131165764;
    
    /** 红点的相对位置 */
    public static final int res_red_num_margin = 2131165765;
    
    /** 红点的尺寸 */
    public static final int res_red_num_size = 2131165766;
    
    /** 分享对话框  自定义控件的 上边距 */
    public static final int res_share_dlg_custom_gridview_margin_top = 2131165767;
    
    /** 分享对话框 item图片 大小*/
    public static final int res_share_dlg_custom_item_img_size = 2131165768;

    /** 分享对话框  自定义控件的 item text 上边距*/
    public static final int res_share_dlg_custom_item_text_margin_top = 2131165769;
    
    /** 分享对话框  自定义控件的 item Text 大小*/
    public static final int res_share_dlg_custom_item_text_size = 2131165770;
    
    /** 分享对话框 自定义layout 内边距 */
    public static final int res_share_dlg_custom_layout_padding = 2131165771;
    
    /** 分享对话框 自定义title下边距 */
    public static final int res_share_dlg_custom_title_margin_bottom = 2131165772;
    
    /** 分享对话框 自定义title textSize */
    public static final int res_share_dlg_custom_title_text_size = 2131165773;
    
    public static final int spacing_huge=2131165780;
    public static final int spacing_large=2131165781;
    public static final int spacing_normal=2131165782;
    public static final int spacing_small=2131165783;
    public static final int spacing_tiny=2131165784;

    public static final int view_top_height=2131165795;

    private dimen() {}
  }

  public static final class drawable {
	  

	/** pulltofresh 下拉刷新视图  指示图片*/
	public static final int pull_default_ptr_flip = 2131231211;
	/** pulltofresh 下拉刷新视图  加载边框图片*/
	public static final int pull_default_ptr_rotate = 2131231212;
	/** pulltofresh 下拉刷新视图 指示图片 */
	public static final int pull_indicator_arrow = 2131231213;
	/** pulltofresh 下拉刷新视图  底部背景*/
	public static final int pull_indicator_bg_bottom = 2131231214;
	/** pulltofresh 下拉刷新视图 顶部背景*/
	public static final int pull_indicator_bg_top = 2131231215;

	
    public static final int res_dp_day_picker_week_view_dayline_holo=2131231222;
    public static final int res_dp_list_divider_holo_dark=2131231223;
    public static final int res_dp_list_divider_holo_light=2131231224;
    public static final int res_dp_list_focused_holo=2131231225;
    public static final int res_dp_list_longpressed_holo=2131231226;
    public static final int res_dp_list_pressed_holo_dark=2131231227;
    public static final int res_dp_list_pressed_holo_light=2131231228;
    public static final int res_dp_list_selector_disabled_holo_dark=2131231229;
    public static final int res_dp_list_selector_disabled_holo_light=2131231230;
    public static final int res_photo_setting_down_nor=2131231231;
    public static final int res_photo_setting_down_pressed=2131231232;
    public static final int res_photo_setting_down_selector=2131231233;
    public static final int res_photo_setting_one_nor=2131231234;
    public static final int res_photo_setting_one_pressed=2131231235;
    public static final int res_photo_setting_one_selector=2131231236;
    public static final int res_photo_setting_up_nor=2131231237;
    public static final int res_photo_setting_up_pressed=2131231238;
    public static final int res_photo_setting_up_selector=2131231239;
    public static final int res_qrcode_scanner=2131231240;
    public static final int res_selector_item_background_holo_dark=2131231241;
    public static final int res_selector_item_background_holo_light=2131231242;
    public static final int res_selector_list_background_transition_holo_dark=2131231243;
    public static final int res_selector_list_background_transition_holo_light=2131231244;
    public static final int res_shap_circle_red_num=2131231245;
    public static final int res_shap_dlg_edittext_bg=2131231246;
    public static final int res_shap_tabswitchview_glass_leftcorner_sel=2131231247;
    public static final int res_shap_tabswitchview_glass_leftcorner_unsel=2131231248;
    public static final int res_shap_tabswitchview_glass_normal_sel=2131231249;
    public static final int res_shap_tabswitchview_glass_normal_unsel=2131231250;
    public static final int res_shap_tabswitchview_glass_rightcorner_sel=2131231251;
    public static final int res_shap_tabswitchview_glass_rightcorner_unsel=2131231252;
    public static final int res_shape_datepicker_dialog_bg=2131231253;
    public static final int shap_search_popupwindow_bg =2131231277;
    
    public static final int spinner_bg_click_new=2131231319;
    public static final int spinner_bg_not_click_new=2131231320;
    public static final int widget_autoscroollview_vpi__tab_indicator=2131231415;
    public static final int widget_autoscroollview_vpi__tab_selected_focused_holo=2131231416;
    public static final int widget_autoscroollview_vpi__tab_selected_holo=2131231417;
    public static final int widget_autoscroollview_vpi__tab_selected_pressed_holo=2131231418;
    public static final int widget_autoscroollview_vpi__tab_unselected_focused_holo=2131231419;
    public static final int widget_autoscroollview_vpi__tab_unselected_holo=2131231420;
    public static final int widget_autoscroollview_vpi__tab_unselected_pressed_holo=2131231421;

    private drawable() {}
  }

  public static final class id {

    /** 手机相册 */
    public static final int albums = 2131296369;
    /**自动滚动容器 内部的viewpager */
    public static final int asv_viewpager_self=2131296406;
    /**自动滚动容器 内部的viewpager2 用于无缝滚动*/
    public static final int asv_viewpager_self2=2131296407;
    /**自动滚动容器的底部标题栏*/
    public static final int asv_rl_bottom_Layout=2131296404;
    /**自动滚动容器 底部标题文字*/
    public static final int asv_tv_bottom_text=2131296405;
    /**自动滚动容器 点容器*/
    public static final int asv_ll_dot_Layout=2131296403;
    public static final int auto_scroll_view_pager_inner=2131296411;

    
    public static final int bottom=2131296418;
    public static final int both=2131296417;
    public static final int cancel=2131296448;

    public static final int calendar_view=2131296447;
    
    public static final int cv_day_names=2131296497;
    public static final int cv_divider=2131296498;
    public static final int cv_month_name=2131296499;
    public static final int day=2131296501;
    public static final int disabled=2131296520;
    public static final int fl_inner=2131296610;
    public static final int fl_inner_custom=2131296611;
    public static final int fl_inner_left=2131296612;
    public static final int flip=2131296619;
    public static final int gridview=2131296630;
    public static final int gv_share_item=2131296637;
    
    /** 图片生效按钮 */
    public static final int iv_btn_enter=2131296731;
    public static final int iv_loading=2131296756;
    public static final int iv_loading_bg=2131296757;
    public static final int iv_loading_error_pic=2131296758;
    public static final int iv_logo=2131296759;
    public static final int ll_dot_Layout=2131296825;
    public static final int ll_inner_middle=2131296833;
    /**新引导页用到*/
    public static final int ll_viewPager=2131296863;
    public static final int line = 2131296805;
    
    
    public static final int manualOnly=2131296885;
    public static final int month=2131296893;
    public static final int none=2131296906;
    public static final int np__decrement=2131296916;
    public static final int np__increment=2131296917;
    public static final int np__numberpicker_input=2131296918;

    public static final int photograph=2131296935;
    public static final int pickers=2131296936;
    public static final int progressbar=2131296947;

    /**热点弹出框 item*/
    public static final int item_lv_pop_view=2131296705;

    public static final int pullDownFromTop=2131296948;
    public static final int pullFromEnd=2131296949;
    public static final int pullFromStart=2131296950;
    public static final int pullUpFromBottom=2131296951;

    /**上拉刷新 加载背景*/
    public static final int pull_to_refresh_bg_gif=2131296952;
    public static final int pull_to_refresh_bg_image=2131296953;
    /**上拉刷新 图片*/
    public static final int pull_to_refresh_image=2131296954;
    /**上拉刷新 progress*/
    public static final int pull_to_refresh_progress=2131296955;
    /**上拉刷新 副标题*/
    public static final int pull_to_refresh_sub_text=2131296956;
    /**上拉刷新 标题*/
    public static final int pull_to_refresh_text=2131296957;
    
    /** 选择日期的控件*/
    public static final int res_dlg_datepicker=2131296995;
    
    public static final int res_dlg_lv=2131296996;
    public static final int res_dlg_rg=2131296997;
    public static final int res_et_text=2131296998;
    public static final int res_et_text_title=2131296999;
    
    /**tabswitch viewpager 下部的 fragments的容器*/
    public static final int res_fl_switchview_fragments=2131297000;
    /**tabswitch viewpager 上部的 head容器 */
    public static final int res_fl_switchview_headLabel=2131297001;
    /**tabswitch viewpager head 容器item 内的fragment  */
    public static final int res_fl_tabswitch_head_item=2131297002;
    public static final int res_fl_tsv_head_right=2131297003;

    /**tabswitch viewpager用到的 灰色的中线 */
    public static final int res_gv_tsv_gray_line=2131297004;
    /**tabswitch viewpager用到的 下划线*/
    public static final int res_gv_tsv_head_linebottom=2131297005;
    /**tabswitch viewpager用到的 head样式 两个按钮*/
    public static final int res_gv_tsv_head_two_btn_group=2131297006;
    
    
    
    public static final int res_ll_btn=2131297007;
    public static final int res_ll_content=2131297008;

    
    
    public static final int res_rb_man=2131297009;
    public static final int res_rb_woman=2131297010;
    public static final int res_rl_qrcode_scan_window=2131297011;

    public static final int res_tv_cancel=2131297012;
    public static final int res_tv_msg=2131297013;
    public static final int res_tv_ok=2131297014;
    
    /**tabswitch viewpager 头部内容 */
    /**tabswitch viewpager 记忆图标 */
    public static final int res_tv_tabswitch_head_item_icon=2131297015;
    /**tabswitch viewpager 记忆 小红点*/
    public static final int res_tv_tabswitch_head_item_red_num=2131297017;
    /**tabswitch viewpager 记忆文字 */
    public static final int res_tv_tabswitch_head_item_name=2131297016;
    
    
    
    /**弹出框 标题那里的线*/
    public static final int res_v_dlg_line=2131297018;

    public static final int res_vp_switchview=2131297019;

    public static final int res_vp_switchview_viewpager=2131297020;
    public static final int rl_bottom_Layout=2131297034;
    public static final int rl_botom=2131297033;
    public static final int rl_loading=2131297043;
    public static final int rl_viewPager=2131297050;
    public static final int rotate=2131297058;
    /**主页 头部标签布局*/
    public static final int td_rl_trinea=2131297157;
    /** 主页 viewpaager*/
    public static final int td_view_pager=2131297158;
    public static final int scrollview=2131297076;
    /**二维码 扫描  相机扫描 容器*/
    public static final int dist_rl_qrcode_scan_window=2131296528;
    /** 二维码 扫描 绿色线框*/
    public static final int dist_iv_scanner_line=2131296525;
    public static final int webview=2131297429;
    public static final int title_bar=2131297179;
    public static final int top=2131297186;
    public static final int triangle=2131297196;
    public static final int tv_bottom_text=2131297213;
    
    /**加载刷新界面的 重新加载按钮*/
    public static final int tv_loading_retry_btn=2131297301;
    /**加载刷新界面的 重新加载文字*/
    public static final int tv_loading_text=2131297302;
    
    public static final int tv_dlg_btn_cancel=2131297255;
    public static final int tv_dlg_btn_ok=2131297256;
    public static final int tv_dlg_message=2131297257;
    public static final int tv_dlg_title=2131297258;
    public static final int tv_text=2131297367;
    public static final int tv_title=2131297370;
    /**线*/
    public static final int underline=2131297397;
    public static final int vp_welcome_viewpager=2131297428;
    public static final int year=2131297437;

    public static final int message = 2131296889;

    
    public static final int dist_fl_tsv_fragment=2131296522;
    public static final int dist_ptr_tsv_gridView=2131296527;
    public static final int dist_tv_tabswitch_head_item_name=2131296529;
    //头部 头部的 自定义控件 项切换
    public static final int dist_gv_tsv_head_glass=2131296523;
    //头部 头部的 自定义控件 项切换
    public static final int dist_gv_tsv_head_rectangle=2131296524;
    //头部 头部的 自定义控件 单选
    public static final int dist_ll_tsv_single=2131296526;
    
    
    
    public static final int id_action_clip =2131296650;
    public static final int id_clipImageLayout=2131296651;

    private id() {}
  }

  public static final class integer {
    public static final int animation_default_duration = 2131361794;

    /** 圆点的方向 */
    public static final int default_circle_indicator_orientation=2131361799;

    public static final int default_title_indicator_footer_indicator_style=2131361800;
    /** 横线的位置 */
    public static final int default_title_indicator_line_position=2131361801;
    /** 下划线淡出前的延时*/
    public static final int default_underline_indicator_fade_delay=2131361802;
    /** 下划线淡出的时长*/
    public static final int default_underline_indicator_fade_length=2131361803;
      /** 二维码扫描框边框长度 */
    public static final int res_qrcode_scanner_viewfinder_border_length = 2131361811;
    
    /** 二维码扫描框边框的宽度*/
    public static final int res_qrcode_scanner_viewfinder_border_width = 2131361812;
    

    private integer() {}
  }

  public static final class layout {
	public static final int pull_to_refresh_header_horizontal = 2131493145;
    public static final int pull_to_refresh_header_vertical=2131493146;
    public static final int res_ac_photo_clipimage_rectangle=2131493162;
    public static final int res_ac_photo_clipimage_round=2131493163;

    /**二维码扫描布局*/
	public static final int res_ac_scan_code=2131493164;
	
    public static final int res_dlg_bottom=2131493165;

    public static final int res_dlg_middle=2131493166;
    /** 导航栏 容器*/
    public static final int res_fg_tabswitchview=2131493167;
    /** 弹出的分享内容布局*/
    public static final int res_item_dlg_oneshare=2131493168;
    
    /** 导航栏item的样式*/
    public static final int res_item_tabsswitchview_head_glass=2131493169;
    public static final int res_item_tabsswitchview_head_linebottom=2131493170;
    public static final int res_item_tabsswitchview_head_rectangle=2131493171;
    public static final int res_item_tabsswitchview_head_two_button=2131493172;
    
    /**日期窗口*/
    public static final int res_l_datepicker_holo=2131493173;
    /**日期窗口   日期样式*/
    public static final int res_l_dlg_bottom_datepicker=2131493174;
    
    /**自定义 对话框*/
    public static final int res_l_dlg_message=2131493179;
    /**分享弹出框*/
    public static final int res_l_dlg_oneshare=2131493180;

    
    /**加载container*/
    public static final int res_l_inner_loading=2131493182;
    /**加载container*/
    public static final int res_l_inner_loading_cirle_anim=2131493183;

    public static final int res_l_qrcode_scanner=2131493185;
    public static final int res_l_simple_progress_dialog=2131493186;

    /** tabswitch下面viewpager 头部导航栏*/
    public static final int res_l_tabswitchview=2131493188;
    /** 导航栏item的样式*/
    public static final int res_l_tabswitchview_head_glass=2131493189;
    public static final int res_l_tabswitchview_head_linebottom=2131493190;
    public static final int res_l_tabswitchview_head_rectangle=2131493191;
    public static final int res_l_tabswitchview_head_two_button=2131493192;
    /**主页 样式*/
    public static final int res_l_tabview_head_linebottom_scroll=2131493193;
    public static final int res_v_calendar_view=2131493198;
	public static final int item_popupwindow_text_view= 2131493084;

    public static final int res_l_dlg_bottom_edittext=2131493175;
    public static final int res_l_dlg_bottom_listview=2131493176;
    public static final int res_l_dlg_bottom_radiobtn=2131493177;
    public static final int res_l_dlg_bottom_textview=2131493178;

    public static final int res_l_view_autoslideview=2131493194;
    /** 新引导页  的layout界面*/
    public static final int res_l_guide_viewpaper=2131493181;
    /** 轮播图 的layout界面*/
    public static final int res_l_view_slideshow=2131493195;

    public static final int res_l_view_slideshow_wrapcontent=2131493196;
    public static final int res_l_photo_pop_select=2131493184;
    public static final int res_l_tabpagerview=2131493187;

    /** item_pop_view_search_shop 热点搜索 自定义弹框 */
    public static final int item_pop_view_search_shop = 2131493083;

    public static final int res_number_picker_with_selector_wheel=2131493197;



    private layout() {}
  }

  public static final class string {
	  
	public static final int pull_to_refresh_start = 2131755677;
    public static final int com_arrow=2131755192;
    public static final int com_cancel=2131755193;
    public static final int com_complete=2131755194;
    public static final int com_confirm=2131755195;
    public static final int com_delete=2131755196;
    public static final int com_digits_number =2131755197;
    public static final int com_digits_number_character=2131755198;
    public static final int com_exit=2131755199;
    public static final int com_exit_twice_back=2131755200;
    public static final int com_image=2131755201;
    public static final int com_man=2131755202;
    public static final int com_money_chinese=2131755203;
    public static final int com_msg_failure=2131755204;
    public static final int com_msg_net_error=2131755205;
    public static final int com_msg_success=2131755206;
    public static final int com_msg_tip=2131755207;
    public static final int com_no=2131755208;
    public static final int com_ok=2131755209;
    public static final int com_step_next=2131755210;
    public static final int com_step_previous=2131755211;
    public static final int com_woman=2131755212;
    public static final int com_yes=2131755213;

    public static final int pull_to_refresh_end = 2131755669;
    public static final int pull_to_refresh_from_bottom_pull_label = 2131755670;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 2131755671;
    public static final int pull_to_refresh_from_bottom_release_label = 2131755672;
    public static final int pull_to_refresh_pull_label = 2131755673;
    public static final int pull_to_refresh_refreshing= 2131755674;
    public static final int pull_to_refresh_refreshing_label=2131755675;
    public static final int pull_to_refresh_release_label=2131755676;// 加载释放
    
    public static final int res_share_sharesdk_tip=2131755688;
    
    /**
     * 二维码扫描 提示文字
     */
    public static final int res_qrcodee_scanner_prompt = 2131755687;

    private string() {}
  }

  public static final class style {
	  public static final int BMProgressDialog = 2131820557;
    public static final int CalendarSampleTheme=2131820748;		public static final int CalendarSampleTheme_Light=2131820749;		public static final int HBResourceLib_AppBaseTheme=2131820756;
    public static final int NPWidget=2131820765;
    public static final int NPWidget_Holo_Light_NumberPicker=2131820766;
    public static final int NPWidget_Holo_NumberPicker=2131820767;
    public static final int NPWidget_NumberPicker=2131820768;
    public static final int SampleTheme=2131820812;
    public static final int SampleTheme_Light=2131820813;
    public static final int TextAppearance_Holo_CalendarViewWeekDayView=2131820882;
    public static final int TextAppearance_Holo_Light_CalendarViewWeekDayView=2131820883;
    public static final int TextAppearance_Small_CalendarViewWeekDayView=2131820899;
    public static final int TextAppearance_TabPageIndicator=2131820900;
    /**弹出窗口基类*/
    public static final int Theme_Dialog_Alert=2131820932;
	public static final int Theme_PageIndicatorDefaults = 2131820954;
    public static final int TrineaWidget=2131820977;
    public static final int Widget=2131820980;

    public static final int Widget_CalendarView=2131821053;
    public static final int Widget_DatePicker=2131821056;
    public static final int Widget_Holo_CalendarView=2131821067;
    public static final int Widget_Holo_DatePicker=2131821068;
    public static final int Widget_Holo_Light_CalendarView=2131821069;
    public static final int Widget_Holo_Light_DatePicker=2131821070;
    public static final int Widget_IconPageIndicator=2131821071;
    /**tab的 滑动下划线 风格*/
    public static final int Widget_TabPageIndicator=2131821109;
    /**新引导页的样式*/
    public static final int res_Light_NoTitleBar=2131821135;

    /** 底部出现的窗口*/
    public static final int res_dialog_bottom_style = 2131821136;
    /** 从中间消失的窗口*/
    public static final int res_dialog_middle_style=2131821137;
    public static final int res_line_h_black_dp=2131821138;
    public static final int res_line_h_black_px=2131821139;
    public static final int res_line_h_gray_dp=2131821140;
    public static final int res_line_h_gray_px=2131821141;
    public static final int res_line_h_light_gray_dp=2131821142;
    public static final int res_line_h_light_gray_px=2131821143;
    public static final int res_line_h_white_dp=2131821144;
    public static final int res_line_h_white_px=2131821145;

    private style() {}
  }

  public static final class styleable {
    public static final int[] BMRadioButton={
      2130968576, 2130968577, 2130968578, 2130968579,
      2130968580, 2130968581, 2130968582
    };
    public static final int BMRadioButton_BMdrawableBottom=0;
    public static final int BMRadioButton_BMdrawableHeight=1;
    public static final int BMRadioButton_BMdrawableLeft=2;
    public static final int BMRadioButton_BMdrawableRight=3;
    public static final int BMRadioButton_BMdrawableSize=4;
    public static final int BMRadioButton_BMdrawableTop=5;
    public static final int BMRadioButton_BMdrawableWidth=6;
    public static final int[] ButtonBarContainerTheme={
      2130969038, 2130969039
    };
    public static final int ButtonBarContainerTheme_metaButtonBarButtonStyle=0;
    public static final int ButtonBarContainerTheme_metaButtonBarStyle=1;
    public static final int[] CalendarView={
      2130968768, 2130968769, 2130968770, 2130968771,
      2130968772, 2130968773, 2130968774, 2130968775,
      2130968776, 2130968777, 2130968778, 2130968779,
      2130968780, 2130968781
    };
    public static final int CalendarView_cv_dateTextAppearance=0;
    public static final int CalendarView_cv_dividerHorizontal=1;
    public static final int CalendarView_cv_firstDayOfWeek=2;
    public static final int CalendarView_cv_focusedMonthDateColor=3;
    public static final int CalendarView_cv_maxDate=4;
    public static final int CalendarView_cv_minDate=5;
    public static final int CalendarView_cv_selectedDateVerticalBar=6;
    public static final int CalendarView_cv_selectedWeekBackgroundColor=7;
    public static final int CalendarView_cv_showWeekNumber=8;
    public static final int CalendarView_cv_shownWeekCount=9;
    public static final int CalendarView_cv_unfocusedMonthDateColor=10;
    public static final int CalendarView_cv_weekDayTextAppearance=11;
    public static final int CalendarView_cv_weekNumberColor=12;
    public static final int CalendarView_cv_weekSeparatorLineColor=13;
    public static final int[] CirclePageIndicator={
      16842948, 16842964, 2130968685, 2130968854,
      2130969064, 2130969104, 2130969147, 2130969228,
      2130969229
    };
    public static final int CirclePageIndicator_android_background=1;
    public static final int CirclePageIndicator_android_orientation=0; 
    public static final int CirclePageIndicator_centered=2;
    public static final int CirclePageIndicator_fillColor=3;
    public static final int CirclePageIndicator_pageColor=4;
    public static final int CirclePageIndicator_radius=5;
    public static final int CirclePageIndicator_snap=6;
    public static final int CirclePageIndicator_strokeColor=7;
    public static final int CirclePageIndicator_strokeWidth=8;
    public static final int[] DatePicker={
      2130968795, 2130968796, 2130968797, 2130968798,
      2130968799, 2130968800, 2130968801
    };
    public static final int DatePicker_dp_calendarViewShown=0;
    public static final int DatePicker_dp_endYear=1;
    public static final int DatePicker_dp_internalLayout=2;
    public static final int DatePicker_dp_maxDate=3;
    public static final int DatePicker_dp_minDate=4;
    public static final int DatePicker_dp_spinnersShown=5;
    public static final int DatePicker_dp_startYear=6;
    public static final int[] LinePageIndicator={
      16842964, 2130968685, 2130968877, 2130969014,
      2130969127, 2130969229, 2130969367
    };
    public static final int LinePageIndicator_android_background=0;
    public static final int LinePageIndicator_centered=1;
    public static final int LinePageIndicator_gapWidth=2;
    public static final int LinePageIndicator_lineWidth=3;
    public static final int LinePageIndicator_selectedColor=4;
    public static final int LinePageIndicator_strokeWidth=5;
    public static final int LinePageIndicator_unselectedColor=6;
    public static final int[] NumberPicker={
      2130968911, 2130968912, 2130968913, 2130968914,
      2130968915, 2130969128, 2130969129, 2130969130,
      2130969148, 2130969373
    };
    public static final int NumberPicker_internalLayout=0;
    public static final int NumberPicker_internalMaxHeight=1;
    public static final int NumberPicker_internalMaxWidth=2;
    public static final int NumberPicker_internalMinHeight=3;
    public static final int NumberPicker_internalMinWidth=4;
    public static final int NumberPicker_selectionDivider=5;
    public static final int NumberPicker_selectionDividerHeight=6;
    public static final int NumberPicker_selectionDividersDistance=7;
    
    public static final int NumberPicker_solidColor=8;
    
    public static final int NumberPicker_virtualButtonPressedDrawable=9;
    public static final int[] PullToRefresh={
      2130969082, 2130969083, 2130969084, 2130969085,
      2130969086, 2130969087, 2130969088, 2130969089,
      2130969090, 2130969091, 2130969092, 2130969093,
      2130969094, 2130969095, 2130969096, 2130969097,
      2130969098, 2130969099, 2130969100
    };
    /** 列表 背景色*/
    public static final int PullToRefresh_ptrAdapterViewBackground=0;
    public static final int PullToRefresh_ptrAnimationStyle=1;
    public static final int PullToRefresh_ptrDrawable=2;
    public static final int PullToRefresh_ptrDrawableBottom=3;
    public static final int PullToRefresh_ptrDrawableEnd=4;
    public static final int PullToRefresh_ptrDrawableStart=5;
    public static final int PullToRefresh_ptrDrawableTop=6;
    /** 下拉刷新头部布局背景*/
    public static final int PullToRefresh_ptrHeaderBackground=7;
    public static final int PullToRefresh_ptrHeaderSubTextColor=8;
    public static final int PullToRefresh_ptrHeaderTextAppearance=9;
    public static final int PullToRefresh_ptrHeaderTextColor=10;
    public static final int PullToRefresh_ptrListViewExtrasEnabled=11;
    public static final int PullToRefresh_ptrMode=12;
    public static final int PullToRefresh_ptrOverScroll=13;
    /** 基类view的 背景色*/
    public static final int PullToRefresh_ptrRefreshableViewBackground=14;
    public static final int PullToRefresh_ptrRotateDrawableWhilePulling=15;
    public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled=16;
    public static final int PullToRefresh_ptrShowIndicator=17;
    public static final int PullToRefresh_ptrSubHeaderTextAppearance=18;
    public static final int[] PullToZoomView={
      2130968758, 2130968880, 2130968916, 2130969395
    };
    public static final int PullToZoomView_contentView=0;
    public static final int PullToZoomView_headerView=1;
    public static final int PullToZoomView_isHeaderParallax=2;
    public static final int PullToZoomView_zoomView=3;
    public static final int[] SFScaleLayout={
      2130969116
    };
    public static final int SFScaleLayout_scale=0;
    /** Attributes that can be used with a TextAppearance style.
     */
    public static final int[] TextAppearanceCompatStyleable={
      16842901
    };
    /** This symbol is the offset where the {@link android.R.attr#textSize}
     *  attribute's value can be found in the {@link #TextAppearanceCompatStyleable} array.
     *@attr name android:textSize
     */
    public static final int TextAppearanceCompatStyleable_android_textSize=0;
    /** Attributes that can be used with a TitlePageIndicator.
     */
    public static final int[] TitlePageIndicator={
      16842901, 16842904, 16842964, 2130968716,
      2130968868, 2130968869, 2130968870, 2130968871,
      2130968872, 2130968873, 2130969012, 2130969126,
      2130969127, 2130969315, 2130969361
    };
    /**
     * <p>
     * This symbol is the offset where the {@link android.R.attr#textSize}
     * attribute's value can be found in the {@link #TitlePageIndicator} array.
     * 
     * @attr android:textSize 文本的字体大小 dimen
     */
    public static final int TitlePageIndicator_android_textSize=0;
    /**
     * This symbol is the offset where the {@link android.R.attr#textColor}
     * attribute's value can be found in the {@link #TitlePageIndicator} array.
     * 
     * @attr android:textColor 文本字体颜色
     */
    public static final int TitlePageIndicator_android_textColor=1;
    /**
     * 指示器的背景色
     */
    public static final int TitlePageIndicator_android_background = 2;;
    
    public static final int TitlePageIndicator_clipPadding = 3;
  
    /** colorvalue 类型 */
    public static final int TitlePageIndicator_footerColor = 4;
    
    public static final int TitlePageIndicator_footerIndicatorHeight = 5;
    public static final int TitlePageIndicator_footerIndicatorStyle = 6;
    public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 7;
    public static final int TitlePageIndicator_footerLineHeight = 8;
    public static final int TitlePageIndicator_footerPadding = 9;
    public static final int TitlePageIndicator_linePosition = 10;
    /** boolean bool*/
    public static final int TitlePageIndicator_selectedBold = 11;
    
    /**  colorvalue 类型 */
    public static final int TitlePageIndicator_selectedColor = 12;
    
    
    public static final int TitlePageIndicator_titlePadding = 13;
    
    /** xml中 topPadding*/
    public static final int TitlePageIndicator_topPadding = 14;
    
    public static final int[] UnderlinePageIndicator={
      16842964, 2130968830, 2130968831, 2130968832,
      2130969127
    };
    /**
     * <p>
     * This symbol is the offset where the {@link android.R.attr#background}
     * attribute's value can be found in the {@link #UnderlinePageIndicator}
     * array.
     *
     * @attr name android:background
     */
    public static final int UnderlinePageIndicator_android_background=0;
    public static final int UnderlinePageIndicator_fadeDelay=1;
    public static final int UnderlinePageIndicator_fadeLength=2;
    public static final int UnderlinePageIndicator_fades=3;
    public static final int UnderlinePageIndicator_selectedColor=4;


    public static final int[] ViewPagerIndicator={
        2130969375, 2130969376, 2130969377, 2130969378,
        2130969379, 2130969380
      };
      /**
       * This symbol is the offset where the vpiCirclePageIndicatorStyle
       * attribute's value can be found in the {@link #ViewPagerIndicator} array.
       *
       * @attr name vpiCirclePageIndicatorStyle
       */
      public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle=0;
      public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle=1;
      public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle=2;
      public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle=3;
      public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle=4;
      public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle=5;

    private styleable() {}
  }
}
