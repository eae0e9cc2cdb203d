package com.privatix.saomiaoquan;

public final class R {

    private R() {
    }

    public static final class color {
        public static final int black = 2131034168;
        public static final int purple_200 = 2131034775;
        public static final int purple_500 = 2131034776;
        public static final int purple_700 = 2131034777;
        public static final int teal_200 = 2131034796;
        public static final int teal_700 = 2131034797;
        public static final int white = 2131034829;

        private color() {
        }
    }

    public static final class drawable {
        public static final int btn_create_dir_enter = 2131165500;
        public static final int btn_white_bg = 2131165523;
        public static final int check_color_1 = 2131165529;
        public static final int check_color_10 = 2131165530;
        public static final int check_color_11 = 2131165531;
        public static final int check_color_12 = 2131165532;
        public static final int check_color_2 = 2131165533;
        public static final int check_color_3 = 2131165534;
        public static final int check_color_4 = 2131165535;
        public static final int check_color_5 = 2131165536;
        public static final int check_color_6 = 2131165537;
        public static final int check_color_7 = 2131165538;
        public static final int check_color_8 = 2131165539;
        public static final int check_color_9 = 2131165540;
        public static final int dialog_bottom_bg = 2131165548;
        public static final int dialog_check_bg = 2131165549;
        public static final int edt_feedback_bg = 2131165555;
        public static final int gray_bg = 2131165559;
        public static final int ic_launcher_background = 2131165566;
        public static final int ic_launcher_foreground = 2131165567;
        public static final int ll_bangding_account_bg = 2131165832;
        public static final int ll_edt_bottom_bg = 2131165833;
        public static final int paper_erasure_bg = 2131165882;
        public static final int save_file_top_size_bg = 2131165913;
        public static final int shape_vf = 2131165917;
        public static final int stitch_check_bg = 2131165919;
        public static final int take_camera_blue_bg = 2131165920;
        public static final int take_camera_white_bg = 2131165921;
        public static final int translate_type_bg = 2131165926;
        public static final int warn = 2131165927;

        private drawable() {
        }
    }

    public static final class id {
        public static final int app_logo = 2131231092;
        public static final int avatar = 2131231104;
        public static final int avatar2 = 2131231105;
        public static final int btn_ai = 2131231134;
        public static final int btn_cancel = 2131231136;
        public static final int btn_check = 2131231137;
        public static final int btn_check_color = 2131231138;
        public static final int btn_check_photo = 2131231139;
        public static final int btn_create_dir = 2131231141;
        public static final int btn_enter = 2131231142;
        public static final int btn_make = 2131231143;
        public static final int btn_next = 2131231144;
        public static final int btn_permission = 2131231147;
        public static final int btn_save = 2131231148;
        public static final int btn_start_camera = 2131231153;
        public static final int btn_to_vip = 2131231155;
        public static final int cimg_photo = 2131231181;
        public static final int confirm = 2131231192;
        public static final int edt_dir_name = 2131231252;
        public static final int edt_feedback_constract = 2131231253;
        public static final int edt_feedback_content = 2131231254;
        public static final int edt_feedback_title = 2131231255;
        public static final int fl_banner = 2131231280;
        public static final int img = 2131231319;
        public static final int img_1 = 2131231320;
        public static final int img_2 = 2131231321;
        public static final int img_3 = 2131231322;
        public static final int img_4 = 2131231323;
        public static final int img_add_photo = 2131231324;
        public static final int img_back = 2131231325;
        public static final int img_big_image = 2131231326;
        public static final int img_blue = 2131231327;
        public static final int img_check = 2131231328;
        public static final int img_check_photo = 2131231329;
        public static final int img_close = 2131231330;
        public static final int img_close_dialog = 2131231331;
        public static final int img_color = 2131231332;
        public static final int img_create_new_dir = 2131231333;
        public static final int img_delete = 2131231334;
        public static final int img_dir_next = 2131231338;
        public static final int img_down = 2131231339;
        public static final int img_file_type = 2131231340;
        public static final int img_id_card = 2131231342;
        public static final int img_image = 2131231343;
        public static final int img_modele_1 = 2131231344;
        public static final int img_modele_2 = 2131231345;
        public static final int img_modele_3 = 2131231346;
        public static final int img_paper_erasure = 2131231347;
        public static final int img_photo = 2131231348;
        public static final int img_set = 2131231350;
        public static final int img_start_webView = 2131231351;
        public static final int img_to_home = 2131231353;
        public static final int img_to_vip_1 = 2131231354;
        public static final int img_up = 2131231355;
        public static final int img_user_photo = 2131231357;
        public static final int img_white = 2131231358;
        public static final int iv_1 = 2131231372;
        public static final int iv_2 = 2131231373;
        public static final int iv_3 = 2131231374;
        public static final int iv_home_1 = 2131231379;
        public static final int iv_home_10 = 2131231380;
        public static final int iv_home_11 = 2131231381;
        public static final int iv_home_12 = 2131231382;
        public static final int iv_home_2 = 2131231383;
        public static final int iv_home_3 = 2131231384;
        public static final int iv_home_4 = 2131231385;
        public static final int iv_home_5 = 2131231386;
        public static final int iv_home_6 = 2131231387;
        public static final int iv_home_7 = 2131231388;
        public static final int iv_home_8 = 2131231389;
        public static final int iv_home_9 = 2131231390;
        public static final int iv_home_vip = 2131231391;
        public static final int iv_jump = 2131231393;
        public static final int ll = 2131232083;
        public static final int ll_1 = 2131232084;
        public static final int ll_2 = 2131232085;
        public static final int ll_avatar = 2131232087;
        public static final int ll_avatar2 = 2131232088;
        public static final int ll_bangding = 2131232090;
        public static final int ll_blue = 2131232091;
        public static final int ll_bottom = 2131232092;
        public static final int ll_check_color = 2131232094;
        public static final int ll_check_photo = 2131232095;
        public static final int ll_clear = 2131232096;
        public static final int ll_content = 2131232097;
        public static final int ll_copy = 2131232098;
        public static final int ll_loign = 2131232103;
        public static final int ll_main_1 = 2131232099;
        public static final int ll_main_2 = 2131232100;
        public static final int ll_main_3 = 2131232101;
        public static final int ll_main_4 = 2131232102;
        public static final int ll_main_2_1 = 2131232104;
        public static final int ll_main_2_2 = 2131232105;
        public static final int ll_main_2_3 = 2131232106;
        public static final int ll_out = 2131232107;
        public static final int ll_pdf = 2131232108;
        public static final int ll_permission = 2131232109;
        public static final int ll_switch = 2131232112;
        public static final int ll_take_photo = 2131232113;
        public static final int ll_white = 2131232115;
        public static final int ll_word = 2131232116;
        public static final int ll_xuanzhuan = 2131232118;
        public static final int logo_area = 2131232126;
        public static final int name = 2131232191;
        public static final int native_ad_view = 2131232203;
        public static final int navigationBar = 2131232205;
        public static final int npb_download = 2131232227;
        public static final int nsv_content = 2131232228;
        public static final int preview_view = 2131232267;
        public static final int progressBar = 2131232271;
        public static final int rl_container = 2131232288;
        public static final int rl_content = 2131232289;
        public static final int rl_title_bg = 2131232293;
        public static final int rv = 2131232302;
        public static final int rv_list = 2131232303;
        public static final int rv_list_1 = 2131232304;
        public static final int rv_list_2 = 2131232305;
        public static final int rv_list_dir = 2131232306;
        public static final int time = 2131232424;
        public static final int tv_app_viersion_name = 2131232465;
        public static final int tv_blue = 2131232466;
        public static final int tv_bottom_content = 2131232467;
        public static final int tv_data = 2131232470;
        public static final int tv_dialog_title = 2131232474;
        public static final int tv_dir_file_size = 2131232475;
        public static final int tv_dir_name = 2131232476;
        public static final int tv_dir_name_size = 2131232477;
        public static final int tv_download_message = 2131232479;
        public static final int tv_en = 2131232482;
        public static final int tv_file_name = 2131232484;
        public static final int tv_folder = 2131232485;
        public static final int tv_language = 2131232490;
        public static final int tv_name = 2131232496;
        public static final int tv_next = 2131232497;
        public static final int tv_save = 2131232507;
        public static final int tv_set_name = 2131232509;
        public static final int tv_size = 2131232511;
        public static final int tv_sub_title = 2131232512;
        public static final int tv_submit_feedback = 2131232513;
        public static final int tv_switch = 2131232514;
        public static final int tv_title = 2131232515;
        public static final int tv_title1 = 2131232516;
        public static final int tv_top_content = 2131232518;
        public static final int tv_type = 2131232520;
        public static final int tv_update_date = 2131232521;
        public static final int tv_user_id = 2131232523;
        public static final int tv_user_nickname = 2131232524;
        public static final int tv_vip_time = 2131232527;
        public static final int tv_white = 2131232529;
        public static final int tv_word = 2131232530;
        public static final int tv_zh = 2131232531;
        public static final int vp_content = 2131232570;
        public static final int vp_image = 2131232571;
        public static final int webview = 2131232572;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_about = 2131427356;
        public static final int activity_camera = 2131427358;
        public static final int activity_certificate_result = 2131427359;
        public static final int activity_change_background = 2131427360;
        public static final int activity_conversion_notice = 2131427361;
        public static final int activity_crop_image = 2131427362;
        public static final int activity_edit_translate = 2131427363;
        public static final int activity_eertificate_camera = 2131427364;
        public static final int activity_erasure = 2131427365;
        public static final int activity_feedback = 2131427366;
        public static final int activity_free_vip = 2131427367;
        public static final int activity_image_stitching = 2131427368;
        public static final int activity_intelligent_image_cutout = 2131427369;
        public static final int activity_main = 2131427371;
        public static final int activity_make_pdfconversion = 2131427372;
        public static final int activity_make_photo_bg = 2131427373;
        public static final int activity_paper_erasure = 2131427374;
        public static final int activity_pdfconversion = 2131427375;
        public static final int activity_public_camera = 2131427377;
        public static final int activity_save_card = 2131427379;
        public static final int activity_save_file = 2131427380;
        public static final int activity_save_photo = 2131427381;
        public static final int activity_text_extraction = 2131427383;
        public static final int activity_text_extraction_result = 2131427384;
        public static final int activity_translate = 2131427385;
        public static final int activity_translate_reslut = 2131427386;
        public static final int activity_welcome = 2131427389;
        public static final int activity_wxentry = 2131427390;
        public static final int activity_wxpay_entry = 2131427391;
        public static final int custom_add_view = 2131427514;
        public static final int dialog_big_image_layout = 2131427531;
        public static final int dialog_create_dir_layout = 2131427532;
        public static final int dialog_document_scanning_layout = 2131427533;
        public static final int dialog_download_files_layout = 2131427534;
        public static final int dialog_out_word_layout = 2131427539;
        public static final int dialog_paper_erasure_layout = 2131427540;
        public static final int dialog_select_floder_layout = 2131427544;
        public static final int dialog_select_language_layout = 2131427545;
        public static final int emty_layout = 2131427551;
        public static final int four_images_1_layout = 2131427553;
        public static final int four_images_2_layout = 2131427554;
        public static final int four_images_3_layout = 2131427555;
        public static final int four_images_4_layout = 2131427556;
        public static final int four_images_5_layout = 2131427557;
        public static final int four_images_6_layout = 2131427558;
        public static final int fragment_crop_image = 2131427559;
        public static final int fragment_cutout_layout = 2131427560;
        public static final int fragment_main1 = 2131427561;
        public static final int fragment_main2 = 2131427562;
        public static final int fragment_main3 = 2131427563;
        public static final int fragment_main4 = 2131427564;
        public static final int item_check_color_layout = 2131427567;
        public static final int item_check_image_layout = 2131427568;
        public static final int item_dir_layout = 2131427571;
        public static final int item_dir_name_layout = 2131427572;
        public static final int item_document_scanning_layout = 2131427573;
        public static final int item_export_file_layout = 2131427574;
        public static final int item_feedback_layout = 2131427575;
        public static final int item_file_layout = 2131427576;
        public static final int item_free_vip = 2131427577;
        public static final int item_language_layout = 2131427578;
        public static final int item_main_layout = 2131427579;
        public static final int item_main_layout_2 = 2131427580;
        public static final int item_pdf_layout = 2131427581;
        public static final int item_set_layout = 2131427582;
        public static final int item_stitch_layout = 2131427583;
        public static final int item_use_file_layout = 2131427584;
        public static final int three_images_1_layout = 2131427871;
        public static final int three_images_2_layout = 2131427872;
        public static final int three_images_3_layout = 2131427873;
        public static final int three_images_4_layout = 2131427874;
        public static final int three_images_5_layout = 2131427875;
        public static final int three_images_6_layout = 2131427876;
        public static final int two_images_1_layout = 2131427885;
        public static final int two_images_2_layout = 2131427886;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ai_photo_bg = 2131558401;
        public static final int btn_create_dir_bg = 2131558402;
        public static final int camera_rotate = 2131558403;
        public static final int camera_scaling = 2131558404;
        public static final int change_background_yt_1_bg = 2131558405;
        public static final int change_background_yt_2_bg = 2131558406;
        public static final int change_background_yt_3_bg = 2131558407;
        public static final int change_background_yt_bg = 2131558408;
        public static final int check_photo_bg = 2131558409;
        public static final int default_head = 2131558410;
        public static final int excel_bg = 2131558411;
        public static final int heart = 2131558415;
        public static final int home_bg = 2131558412;
        public static final int ic_launcher = 2131558413;
        public static final int ic_launcher_round = 2131558414;
        public static final int icon_add_image_2_bg = 2131558418;
        public static final int icon_add_image_bg = 2131558419;
        public static final int icon_ai_top = 2131558421;
        public static final int icon_back_bg = 2131558422;
        public static final int icon_bind_bg = 2131558426;
        public static final int icon_check_language_bg = 2131558427;
        public static final int icon_clear_bg = 2131558430;
        public static final int icon_close_floder_bg = 2131558431;
        public static final int icon_copy_bg = 2131558434;
        public static final int icon_daishenhe = 2131558435;
        public static final int icon_delete_bg = 2131558436;
        public static final int icon_delete_image_bg = 2131558437;
        public static final int icon_dir_bg = 2131558438;
        public static final int icon_dir_next_bg = 2131558439;
        public static final int icon_document_scanning_1_bg = 2131558440;
        public static final int icon_document_scanning_2_bg = 2131558441;
        public static final int icon_document_scanning_3_bg = 2131558442;
        public static final int icon_document_scanning_4_bg = 2131558443;
        public static final int icon_document_scanning_5_bg = 2131558444;
        public static final int icon_document_scanning_6_bg = 2131558445;
        public static final int icon_document_scanning_7_bg = 2131558446;
        public static final int icon_down_bg = 2131558447;
        public static final int icon_edt_name_bg = 2131558448;
        public static final int icon_emal_bg = 2131558449;
        public static final int icon_empty_bg = 2131558450;
        public static final int icon_file_check_bg = 2131558451;
        public static final int icon_file_normal_bg = 2131558452;
        public static final int icon_file_pdf_bg = 2131558453;
        public static final int icon_file_type_excel_bg = 2131558454;
        public static final int icon_file_type_pdf_bg = 2131558455;
        public static final int icon_file_type_word_bg = 2131558456;
        public static final int icon_file_word_bg = 2131558457;
        public static final int icon_free_1 = 2131558458;
        public static final int icon_free_2 = 2131558459;
        public static final int icon_free_vip_top = 2131558460;
        public static final int icon_haop = 2131558461;
        public static final int icon_home_1 = 2131558462;
        public static final int icon_home_10 = 2131558463;
        public static final int icon_home_11 = 2131558464;
        public static final int icon_home_12 = 2131558465;
        public static final int icon_home_2 = 2131558466;
        public static final int icon_home_3 = 2131558467;
        public static final int icon_home_4 = 2131558468;
        public static final int icon_home_5 = 2131558469;
        public static final int icon_home_6 = 2131558470;
        public static final int icon_home_7 = 2131558471;
        public static final int icon_home_8 = 2131558472;
        public static final int icon_home_9 = 2131558473;
        public static final int icon_home_vip = 2131558474;
        public static final int icon_jujue = 2131558476;
        public static final int icon_ljjr = 2131558477;
        public static final int icon_logo_bg = 2131558478;
        public static final int icon_main_1_1_bg = 2131558479;
        public static final int icon_main_1_2_bg = 2131558480;
        public static final int icon_main_1_3_bg = 2131558481;
        public static final int icon_main_1_4_bg = 2131558482;
        public static final int icon_main_1_top = 2131558483;
        public static final int icon_main_1_vip_bg = 2131558484;
        public static final int icon_main_2_1_bg = 2131558485;
        public static final int icon_main_2_2_bg = 2131558486;
        public static final int icon_main_2_3_bg = 2131558487;
        public static final int icon_main_add_bg = 2131558488;
        public static final int icon_main_normal_1_bg = 2131558489;
        public static final int icon_main_normal_2_bg = 2131558490;
        public static final int icon_main_normal_3_bg = 2131558491;
        public static final int icon_main_normal_4_bg = 2131558492;
        public static final int icon_main_press_1_bg = 2131558493;
        public static final int icon_main_press_2_bg = 2131558494;
        public static final int icon_main_press_3_bg = 2131558495;
        public static final int icon_main_press_4_bg = 2131558496;
        public static final int icon_main_title_bg = 2131558497;
        public static final int icon_notice_bg = 2131558499;
        public static final int icon_pai = 2131558501;
        public static final int icon_pdf_1_bg = 2131558502;
        public static final int icon_pdf_2_bg = 2131558503;
        public static final int icon_pdf_3_bg = 2131558504;
        public static final int icon_people_bg = 2131558505;
        public static final int icon_photo_bg_check_bg = 2131558506;
        public static final int icon_photo_bg_normal_bg = 2131558507;
        public static final int icon_replace_bg = 2131558510;
        public static final int icon_right_gray_bg = 2131558511;
        public static final int icon_save_card_1_bg = 2131558512;
        public static final int icon_save_card_2_bg = 2131558513;
        public static final int icon_save_card_3_bg = 2131558514;
        public static final int icon_save_card_4_bg = 2131558515;
        public static final int icon_set_0_bg = 2131558516;
        public static final int icon_set_1_bg = 2131558517;
        public static final int icon_set_2_bg = 2131558518;
        public static final int icon_set_3_bg = 2131558519;
        public static final int icon_set_4_bg = 2131558520;
        public static final int icon_set_5_bg = 2131558521;
        public static final int icon_set_6_bg = 2131558522;
        public static final int icon_set_7_bg = 2131558523;
        public static final int icon_share_bg = 2131558524;
        public static final int icon_small_document_scanning_1_bg = 2131558525;
        public static final int icon_small_document_scanning_2_bg = 2131558526;
        public static final int icon_small_document_scanning_3_bg = 2131558527;
        public static final int icon_small_document_scanning_4_bg = 2131558528;
        public static final int icon_small_document_scanning_5_bg = 2131558529;
        public static final int icon_small_document_scanning_6_bg = 2131558530;
        public static final int icon_small_document_scanning_7_bg = 2131558531;
        public static final int icon_switch_bg = 2131558532;
        public static final int icon_switch_bg2 = 2131558533;
        public static final int icon_switch_camera_bg = 2131558534;
        public static final int icon_tijiaosh = 2131558536;
        public static final int icon_to_home_bg = 2131558537;
        public static final int icon_tongg = 2131558539;
        public static final int icon_type_doc_bg = 2131558540;
        public static final int icon_type_pbf_bg = 2131558541;
        public static final int icon_type_xlsx_bg = 2131558542;
        public static final int icon_up_bg = 2131558544;
        public static final int icon_xuanzhuan_bg = 2131558556;
        public static final int icon_zp = 2131558557;
        public static final int id_card_1_bg = 2131558558;
        public static final int id_card_2_bg = 2131558559;
        public static final int id_card_3_bg = 2131558560;
        public static final int id_card_4_bg = 2131558561;
        public static final int id_card_5_bg = 2131558562;
        public static final int id_card_6_bg = 2131558563;
        public static final int id_card_7_bg = 2131558564;
        public static final int id_card_8_bg = 2131558565;
        public static final int main_4_bg = 2131558579;
        public static final int main_4_vip_bg = 2131558580;
        public static final int model_1 = 2131558582;
        public static final int model_2 = 2131558583;
        public static final int model_3 = 2131558584;
        public static final int paper_erasure_dialog_bg = 2131558585;
        public static final int pdf_bg = 2131558586;
        public static final int stitch_2_1_bg = 2131558588;
        public static final int stitch_2_2_bg = 2131558589;
        public static final int stitch_3_1_bg = 2131558590;
        public static final int stitch_3_2_bg = 2131558591;
        public static final int stitch_3_3_bg = 2131558592;
        public static final int stitch_3_4_bg = 2131558593;
        public static final int stitch_3_5_bg = 2131558594;
        public static final int stitch_3_6_bg = 2131558595;
        public static final int stitch_4_1_bg = 2131558596;
        public static final int stitch_4_2_bg = 2131558597;
        public static final int stitch_4_3_bg = 2131558598;
        public static final int stitch_4_4_bg = 2131558599;
        public static final int stitch_4_5_bg = 2131558600;
        public static final int stitch_4_6_bg = 2131558601;
        public static final int translate_camera_dialog_bg = 2131558602;
        public static final int word_bg = 2131558606;

        private mipmap() {
        }
    }

    public static final class style {
        public static final int CustomBottomSheetDialogTheme = 2131820800;
        public static final int DialogTheme = 2131821631;
        public static final int Theme_Saomiaojishubao = 2131821158;

        private style() {
        }
    }

    public static final class string {
        public static final int WX_APP_ID = 2131755190;
        public static final int app_name = 2131755191;
        public static final int hello_blank_fragment = 2131755212;

        private string() {
        }
    }

    public static final class xml {
        public static final int anythink_bk_gdt_file_path = 2131951616;
        public static final int anythink_bk_tt_file_path = 2131951617;
        public static final int backup_rules = 2131951619;
        public static final int data_extraction_rules = 2131951621;
        public static final int file_paths_public = 2131951623;

        private xml() {
        }
    }
}
