package com.almero.setupwizard;

/**
 * Automatically generated file. DO NOT MODIFY
 * 
 */
public final class R {
    public static final class array {
        public static final int phone_mode_settings_entries = 0x7f070000;
        public static final int phone_mode_settings_summary_entries = 0x7f070001;
        public static final int phone_mode_settings_extra_summary_entries = 0x7f070002;
        public static final int phone_mode_settings_values = 0x7f070003;
        public static final int mobile_theme_entries = 0x7f070004;
    }
    public static final class attr {
        public static final int checkable = 0x7f010000;
    }
    public static final class color {
        public static final int bg_color = 0x7f040000;
        public static final int divider_color = 0x7f040001;
        public static final int title_color = 0x7f040002;
        public static final int content_color = 0x7f040003;
        public static final int content_color_vaccine = 0x7f040004;
        public static final int list_divider_color = 0x7f040005;
        public static final int action_text_selector_disable = 0x7f040006;
        public static final int action_text_selector_pressed = 0x7f040007;
        public static final int action_text_selector = 0x7f040008;
    }
    public static final class drawable {
        public static final int setup_wizard_input_box = 0x7f020012;
        public static final int setup_wizard_input_box_scrolle = 0x7f020013;
        public static final int skt_phonemode_setup_wizard_setting_skt = 0x7f020016;
        public static final int skt_phonemode_setup_wizard_setting_oem = 0x7f020015;
        public static final int ic_launcher = 0x7f02000c;
        public static final int setupwizard_logo = 0x7f020014;
        public static final int btn_background = 0x7f020001;
        public static final int btn_bg = 0x7f020002;
        public static final int btn_type = 0x7f02000b;
        public static final int preview_keypad_1_01 = 0x7f02000d;
        public static final int preview_keypad_1_02 = 0x7f02000e;
        public static final int preview_keypad_1_03 = 0x7f02000f;
        public static final int preview_keypad_1_04 = 0x7f020010;
        public static final int preview_keypad_1_05 = 0x7f020011;
        public static final int btn_default_focused_holo_dark = 0x7f020005;
        public static final int btn_default_normal_holo_dark = 0x7f020006;
        public static final int btn_default_pressed_holo_dark = 0x7f020007;
        public static final int btn_default_disabled_focused_holo_dark = 0x7f020003;
        public static final int btn_default_disabled_holo_dark = 0x7f020004;
        public static final int btn_divider_default_normal_holo_dark = 0x7f020008;
        public static final int style_theme_01 = 0x7f020017;
        public static final int style_theme_02 = 0x7f020018;
        public static final int style_theme_03 = 0x7f020019;
        public static final int btn_radio_sel = 0x7f02000a;
        public static final int btn_radio_nor = 0x7f020009;
        public static final int action_button_selector = 0x7f020000;
        public static final int vaccinfo_bg = 0x7f02001a;
    }
    public static final class id {
        public static final int textView1 = 0x7f090000;
        public static final int view1 = 0x7f090001;
        public static final int textView2 = 0x7f090002;
        public static final int keyboard_preview = 0x7f090003;
        public static final int keyboard_list = 0x7f090004;
        public static final int button_Layout = 0x7f090005;
        public static final int cancel_button = 0x7f090006;
        public static final int btn_next = 0x7f090007;
        public static final int emergency_call_enter = 0x7f090009;
        public static final int next_btn = 0x7f090008;
        public static final int phone_mode_title = 0x7f09000a;
        public static final int phone_mode_list = 0x7f09000b;
        public static final int button_bar = 0x7f09000c;
        public static final int btn_priv = 0x7f09000d;
        public static final int phone_mode_title_1 = 0x7f09000e;
        public static final int scrollView_1 = 0x7f09000f;
        public static final int phone_mode_summary_1 = 0x7f090010;
        public static final int phone_mode_title_2 = 0x7f090011;
        public static final int scrollView_2 = 0x7f090012;
        public static final int phone_mode_summary_2 = 0x7f090013;
        public static final int theme_preview = 0x7f090014;
        public static final int theme_list = 0x7f090015;
        public static final int btn_prev = 0x7f090016;
        public static final int title_area = 0x7f090017;
        public static final int btn_apply = 0x7f090018;
        public static final int radio = 0x7f090019;
        public static final int textview_view = 0x7f09001a;
        public static final int title = 0x7f09001b;
        public static final int summary = 0x7f09001c;
        public static final int extra_summary = 0x7f09001d;
        public static final int imageview = 0x7f09001e;
    }
    public static final class layout {
        public static final int main_ime = 0x7f030000;
        public static final int main_logo = 0x7f030001;
        public static final int main_pmode = 0x7f030002;
        public static final int main_pmode_service = 0x7f030003;
        public static final int main_theme = 0x7f030004;
        public static final int main_vaccinfo = 0x7f030005;
        public static final int simple_list_item_single_choice = 0x7f030007;
        public static final int pmode_simple_list_item_single_choice = 0x7f030006;
    }
    public static final class string {
        public static final int app_name = 0x7f060018;
        public static final int btn_text_prev = 0x7f060000;
        public static final int btn_text_next = 0x7f060001;
        public static final int btn_text_apply = 0x7f060002;
        public static final int application_name = 0x7f060003;
        public static final int title = 0x7f060004;
        public static final int keyboard_vega = 0x7f060005;
        public static final int keyboard_qwerty = 0x7f060006;
        public static final int keyboard_simple = 0x7f060007;
        public static final int keyboard_chunjiin = 0x7f060008;
        public static final int keyboard_naratgul = 0x7f060009;
        public static final int description = 0x7f06000a;
        public static final int btn_accept = 0x7f06000d;
        public static final int next = 0x7f06000c;
        public static final int mobile_logo_title = 0x7f06000b;
        public static final int phone_mode_terms_of_service = 0x7f06000e;
        public static final int phone_mode_terms_of_service_title_1 = 0x7f06000f;
        public static final int phone_mode_terms_of_service_summary_1 = 0x7f060010;
        public static final int phone_mode_terms_of_service_title_2 = 0x7f060011;
        public static final int phone_mode_terms_of_service_summary_2 = 0x7f060012;
        public static final int phone_mode_description = 0x7f060013;
        public static final int phone_mode_settings = 0x7f060014;
        public static final int phone_mode_settings_error_msg = 0x7f060015;
        public static final int skt_service_term_total_1 = 0x7f060016;
        public static final int skt_service_term_total_2 = 0x7f060017;
        public static final int mobile_theme_title = 0x7f060019;
        public static final int mobile_theme_summary = 0x7f06001a;
        public static final int mobile_theme_dlg_vega_home = 0x7f06001b;
        public static final int mobile_theme_dlg_other_home = 0x7f06001c;
        public static final int mobile_theme_warning_icon_style_custom = 0x7f06001d;
        public static final int vaccinfo_application_name = 0x7f06001e;
        public static final int title_text = 0x7f06001f;
        public static final int text_1 = 0x7f060020;
        public static final int text_2 = 0x7f060021;
        public static final int text_3 = 0x7f060022;
    }
    public static final class style {
        public static final int Title = 0x7f080000;
        public static final int TopDivider = 0x7f080001;
        public static final int Content = 0x7f080002;
        public static final int ListDivider = 0x7f080003;
        public static final int EditEventCustomActionButton = 0x7f080004;
        public static final int EditEventCustomActionButtonText = 0x7f080005;
        public static final int AppBaseTheme = 0x7f080006;
        public static final int actionbar_spinner_count_text = 0x7f080007;
        public static final int listview_summary_style = 0x7f080008;
        public static final int Settings_Theme_Transparent = 0x7f080009;
        public static final int textview_scroll_view = 0x7f08000a;
    }
    public static final class styleable {
        /**
         * <p>Includes the following attributes:</p>
         * 
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #CheckableRealtiveLayout_checkable com.almero.setupwizard:checkable}</code></td><td></td></tr>
         * </table>
         * @see #CheckableRealtiveLayout_checkable
         */
        public static final int[] CheckableRealtiveLayout = {
            0x7f010000
        };
        public static final int CheckableRealtiveLayout_checkable = 0;
    };
    public static final class dimen{
        public static final int title_top_padding = 0x7f050000;
        public static final int line_top_padding = 0x7f050001;
        public static final int line_width = 0x7f050002;
        public static final int main_text_height = 0x7f050003;
        public static final int main_text_top_padding = 0x7f050004;
        public static final int main_text_left_right_padding = 0x7f050005;
        public static final int title_size = 0x7f050006;
        public static final int title_margin_sides = 0x7f050007;
        public static final int title_margin_top = 0x7f050008;
        public static final int title_margin_bottom = 0x7f050009;
        public static final int divider_height = 0x7f05000a;
        public static final int content_size = 0x7f05000b;
        public static final int content_margin_sides = 0x7f05000c;
        public static final int content_margin_top = 0x7f05000d;
        public static final int content_margin_bottom = 0x7f05000e;
        public static final int image_margin_bottom = 0x7f05000f;
        public static final int button_width = 0x7f050010;
        public static final int button_height = 0x7f050011;
        public static final int button_top_padding = 0x7f050012;
        public static final int button_bottom_padding = 0x7f050013;
        public static final int button_left_padding = 0x7f050014;
        public static final int button_right_padding = 0x7f050015;
        public static final int button_margin_gab = 0x7f050016;
        public static final int radiobutton_height = 0x7f050017;
        public static final int radiobutton_text_size = 0x7f050018;
        public static final int radiobutton_divider_height = 0x7f050019;
        public static final int list_divider_height = 0x7f05001a;
        public static final int bottom_confirm_button_height = 0x7f05001b;
        public static final int activity_horizontal_margin = 0x7f05001c;
        public static final int actionbar_spinner_dropdown_width = 0x7f05001d;
        public static final int actionbar_spinner_textsize = 0x7f05001e;
        public static final int listview_title_left_margin = 0x7f05001f;
        public static final int multi_choice_listview_row_height = 0x7f050020;
        public static final int multi_choice_listview_row_checkable_width = 0x7f050021;
        public static final int multi_choice_listview_row_title_textsize = 0x7f050022;
        public static final int callreject_add_user_button_height = 0x7f050023;
        public static final int callreject_add_user_button_width = 0x7f050024;
        public static final int callreject_add_user_button_right_margin = 0x7f050025;
        public static final int callreject_add_user_button_padding_left = 0x7f050026;
        public static final int callreject_add_user_button_padding_top = 0x7f050027;
        public static final int callreject_add_user_button_padding_right = 0x7f050028;
        public static final int callreject_add_user_button_padding_bottom = 0x7f050029;
        public static final int passpoint_dialog_view_height = 0x7f05002a;
    }
}
