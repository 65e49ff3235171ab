package android.support.graphics.drawable;

public final class R {

    public static final class styleable {
        public static final int[] FontFamily = new int[]{R.attr.fontProviderAuthority, R.attr.fontProviderPackage, R.attr.fontProviderQuery, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        public static final int[] FontFamilyFont = new int[]{R.attr.fontStyle, R.attr.font, R.attr.fontWeight};
        public static final int FontFamilyFont_font = 1;
        public static final int FontFamilyFont_fontStyle = 0;
        public static final int FontFamilyFont_fontWeight = 2;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131361933;
        public static final int TextAppearance_Compat_Notification_Info = 2131361934;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131362111;
        public static final int TextAppearance_Compat_Notification_Time = 2131361937;
        public static final int TextAppearance_Compat_Notification_Title = 2131361939;
        public static final int Widget_Compat_NotificationActionContainer = 2131361941;
        public static final int Widget_Compat_NotificationActionText = 2131361942;
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131230770;
    }

    public static final class layout {
        public static final int notification_action = 2130968646;
        public static final int notification_action_tombstone = 2130968647;
        public static final int notification_template_custom_big = 2130968654;
        public static final int notification_template_icon_group = 2130968655;
        public static final int notification_template_part_chronometer = 2130968659;
        public static final int notification_template_part_time = 2130968660;
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131492874;
    }

    public static final class id {
        public static final int action_container = 2131689751;
        public static final int action_divider = 2131689758;
        public static final int action_image = 2131689752;
        public static final int action_text = 2131689753;
        public static final int actions = 2131689766;
        public static final int async = 2131689544;
        public static final int blocking = 2131689545;
        public static final int chronometer = 2131689762;
        public static final int forever = 2131689546;
        public static final int icon = 2131689578;
        public static final int icon_group = 2131689767;
        public static final int info = 2131689763;
        public static final int italic = 2131689547;
        public static final int line1 = 2131689478;
        public static final int line3 = 2131689479;
        public static final int normal = 2131689505;
        public static final int notification_background = 2131689765;
        public static final int notification_main_column = 2131689760;
        public static final int notification_main_column_container = 2131689759;
        public static final int right_icon = 2131689764;
        public static final int right_side = 2131689761;
        public static final int text = 2131689483;
        public static final int text2 = 2131689484;
        public static final int time = 2131689728;
        public static final int title = 2131689487;
    }

    public static final class drawable {
        public static final int notification_action_background = 2130837677;
        public static final int notification_bg = 2130837678;
        public static final int notification_bg_low = 2130837679;
        public static final int notification_bg_low_normal = 2130837680;
        public static final int notification_bg_low_pressed = 2130837681;
        public static final int notification_bg_normal = 2130837682;
        public static final int notification_bg_normal_pressed = 2130837683;
        public static final int notification_icon_background = 2130837684;
        public static final int notification_template_icon_bg = 2130837698;
        public static final int notification_template_icon_low_bg = 2130837699;
        public static final int notification_tile_bg = 2130837685;
        public static final int notify_panel_notification_icon_bg = 2130837686;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131296345;
        public static final int compat_button_inset_vertical_material = 2131296346;
        public static final int compat_button_padding_horizontal_material = 2131296347;
        public static final int compat_button_padding_vertical_material = 2131296348;
        public static final int compat_control_corner_material = 2131296349;
        public static final int notification_action_icon_size = 2131296409;
        public static final int notification_action_text_size = 2131296410;
        public static final int notification_big_circle_margin = 2131296411;
        public static final int notification_content_margin_start = 2131296282;
        public static final int notification_large_icon_height = 2131296412;
        public static final int notification_large_icon_width = 2131296413;
        public static final int notification_main_column_padding_top = 2131296283;
        public static final int notification_media_narrow_margin = 2131296284;
        public static final int notification_right_icon_size = 2131296414;
        public static final int notification_right_side_padding_top = 2131296280;
        public static final int notification_small_icon_background_padding = 2131296415;
        public static final int notification_small_icon_size_as_large = 2131296416;
        public static final int notification_subtext_size = 2131296417;
        public static final int notification_top_pad = 2131296418;
        public static final int notification_top_pad_large_text = 2131296419;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131558400;
        public static final int notification_icon_bg_color = 2131558477;
        public static final int ripple_material_light = 2131558488;
        public static final int secondary_text_default_material_light = 2131558490;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131427328;
    }

    public static final class attr {
        public static final int font = 2130772264;
        public static final int fontProviderAuthority = 2130772257;
        public static final int fontProviderCerts = 2130772260;
        public static final int fontProviderFetchStrategy = 2130772261;
        public static final int fontProviderFetchTimeout = 2130772262;
        public static final int fontProviderPackage = 2130772258;
        public static final int fontProviderQuery = 2130772259;
        public static final int fontStyle = 2130772263;
        public static final int fontWeight = 2130772265;
    }
}
