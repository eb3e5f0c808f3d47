package com.tordevan.coveprefs;

final public class R {
    //Private constructor prevents instantiation of this class
    private R(){};

    public static final class animator {
        private animator(){};
        public static int coveprefs_hsv_touch_raise = 2130837504;
    }

    public static final class attr {
        private attr(){};
        public static int coveprefs_allowEmptyString = 2130968932;
        public static int coveprefs_backupUri = 2130968933;
        public static int coveprefs_banner = 2130968934;
        public static int coveprefs_colorPickerCornerRadii = 2130968935;
        public static int coveprefs_colorPickerStyle = 2130968936;
        public static int coveprefs_colorPickerWidgets = 2130968937;
        public static int coveprefs_dialogColumnWidth = 2130968938;
        public static int coveprefs_dialogRowHeight = 2130968939;
        public static int coveprefs_editTextHint = 2130968940;
        public static int coveprefs_entryContentDescriptions = 2130968941;
        public static int coveprefs_headerBackgroundColor = 2130968942;
        public static int coveprefs_headerIconButtonColor = 2130968943;
        public static int coveprefs_headerTextAppearance = 2130968944;
        public static int coveprefs_headerTextColor = 2130968945;
        public static int coveprefs_leftLabel = 2130968946;
        public static int coveprefs_multiColorDefinition = 2130968947;
        public static int coveprefs_multiColorDisabledLabel = 2130968948;
        public static int coveprefs_multiColorPickerHeaderDisabledColor = 2130968949;
        public static int coveprefs_rightLabel = 2130968950;
        public static int coveprefs_rotaryCircleBackgroundColor = 2130968951;
        public static int coveprefs_rotaryPickerStyle = 2130968952;
        public static int coveprefs_rotaryWidgetColor = 2130968953;
        public static int coveprefs_selectorColor = 2130968954;
        public static int coveprefs_smallWidget = 2130968955;
        public static int coveprefs_summaryColor = 2130968956;
        public static int coveprefs_tintMode = 2130968957;
        public static int coveprefs_titleColor = 2130968958;
        public static int coveprefs_uri = 2130968959;
        public static int coveprefs_uriFormatArg = 2130968960;
        public static int coveprefs_useSimpleSummaryProvider = 2130968961;
        public static int entries = 2130969051;
        public static int entryValues = 2130969052;
        public static int max = 2130969395;
        public static int maxHeight = 2130969400;
        public static int maxWidth = 2130969404;
        public static int tint = 2130969816;
    }

    public static final class color {
        private color(){};
        public static int coveprefs_color_picker_header_icon = 2131099695;
        public static int coveprefs_color_picker_header_icon_disabled = 2131099696;
        public static int coveprefs_color_picker_header_icon_normal = 2131099697;
        public static int coveprefs_colorpicker_base = 2131099698;
        public static int coveprefs_dialog_header_clickable = 2131099699;
        public static int coveprefs_header_label_color = 2131099700;
        public static int coveprefs_header_label_color_inactive = 2131099701;
    }

    public static final class dimen {
        private dimen(){};
        public static int coveprefs_colorpicker_corner_radii = 2131165279;
        public static int coveprefs_colorpicker_header_height = 2131165280;
        public static int coveprefs_colorpicker_lead_column_width = 2131165281;
        public static int coveprefs_colorpicker_margin = 2131165282;
        public static int coveprefs_header_label_size = 2131165283;
        public static int coveprefs_header_label_size_multicolor = 2131165284;
        public static int coveprefs_hex_textedit_width = 2131165285;
        public static int coveprefs_hsv_natural_height = 2131165286;
        public static int coveprefs_hsv_selector_radius = 2131165287;
        public static int coveprefs_hsv_selector_stroke_width = 2131165288;
        public static int coveprefs_hue_selector_width = 2131165289;
        public static int coveprefs_image_list_button_elevation = 2131165290;
        public static int coveprefs_image_list_default_column_width = 2131165291;
        public static int coveprefs_image_list_default_row_height = 2131165292;
        public static int coveprefs_inset_round_button = 2131165293;
        public static int coveprefs_message_margin = 2131165294;
        public static int coveprefs_padding_round_button = 2131165295;
        public static int coveprefs_preference_widget_small = 2131165296;
        public static int coveprefs_recent_color_button_width = 2131165297;
        public static int coveprefs_rotary_center_dot_radius = 2131165298;
        public static int coveprefs_rotary_header_height = 2131165299;
        public static int coveprefs_rotary_lead_column_width = 2131165300;
        public static int coveprefs_rotary_margin = 2131165301;
        public static int coveprefs_rotary_natural_size = 2131165302;
        public static int coveprefs_rotary_radial_padding = 2131165303;
        public static int coveprefs_rotary_selector_height = 2131165304;
        public static int coveprefs_rotary_selector_stroke = 2131165305;
        public static int coveprefs_rotary_selector_width = 2131165306;
        public static int coveprefs_seekbar_preference_value_width = 2131165307;
        public static int coveprefs_svview_natural_width = 2131165308;
        public static int coveprefs_swatch_header_label_padding = 2131165309;
    }

    public static final class drawable {
        private drawable(){};
        public static int coveprefs_ic_chevron_end = 2131230851;
        public static int coveprefs_ic_chevron_start = 2131230852;
    }

    public static final class id {
        private id(){};
        public static int add = 2131296326;
        public static int coveprefs_banner = 2131296397;
        public static int coveprefs_button1 = 2131296398;
        public static int coveprefs_button2 = 2131296399;
        public static int coveprefs_button3 = 2131296400;
        public static int coveprefs_buttonPanel = 2131296401;
        public static int coveprefs_colorPicker = 2131296402;
        public static int coveprefs_colorcache = 2131296403;
        public static int coveprefs_colorcache_container = 2131296404;
        public static int coveprefs_editText = 2131296405;
        public static int coveprefs_gridview = 2131296406;
        public static int coveprefs_header = 2131296407;
        public static int coveprefs_hex = 2131296408;
        public static int coveprefs_hex_hashmark = 2131296409;
        public static int coveprefs_hsv = 2131296410;
        public static int coveprefs_hueSelector = 2131296411;
        public static int coveprefs_label = 2131296412;
        public static int coveprefs_multicolor_disabled_background = 2131296413;
        public static int coveprefs_multicolor_header = 2131296414;
        public static int coveprefs_next = 2131296415;
        public static int coveprefs_pager_swatch = 2131296416;
        public static int coveprefs_prev = 2131296417;
        public static int coveprefs_rotary = 2131296418;
        public static int coveprefs_rotaryPicker = 2131296419;
        public static int coveprefs_saturationValueSelector = 2131296420;
        public static int coveprefs_seekBarPlusLabelLeft = 2131296421;
        public static int coveprefs_seekBarPlusLabelRight = 2131296422;
        public static int coveprefs_single_swatch = 2131296423;
        public static int coveprefs_swatch = 2131296424;
        public static int coveprefs_widget = 2131296425;
        public static int icon_frame = 2131296514;
        public static int include = 2131296521;
        public static int multiply = 2131296604;
        public static int next = 2131296615;
        public static int prev = 2131296650;
        public static int screen = 2131296671;
        public static int spacer = 2131296721;
        public static int src_atop = 2131296730;
        public static int src_in = 2131296731;
        public static int src_over = 2131296732;
    }

    public static final class layout {
        private layout(){};
        public static int coveprefs_about_dialog = 2131492895;
        public static int coveprefs_alert_dialog_button_bar = 2131492896;
        public static int coveprefs_color_cache_view = 2131492897;
        public static int coveprefs_color_dialog = 2131492898;
        public static int coveprefs_color_picker = 2131492899;
        public static int coveprefs_color_preference_widget = 2131492900;
        public static int coveprefs_divider_hider = 2131492901;
        public static int coveprefs_hsv_selector = 2131492902;
        public static int coveprefs_image_frame = 2131492903;
        public static int coveprefs_image_list_button = 2131492904;
        public static int coveprefs_image_list_dialog = 2131492905;
        public static int coveprefs_image_list_preference_widget = 2131492906;
        public static int coveprefs_multicolor_dialog = 2131492907;
        public static int coveprefs_multicolor_header_item = 2131492908;
        public static int coveprefs_multicolor_preference_widget = 2131492909;
        public static int coveprefs_preference_banner_link = 2131492910;
        public static int coveprefs_preference_material = 2131492911;
        public static int coveprefs_rotary_dialog = 2131492912;
        public static int coveprefs_rotary_picker = 2131492913;
        public static int coveprefs_rotary_preference_widget = 2131492914;
        public static int coveprefs_seekbar_label_left = 2131492915;
        public static int coveprefs_seekbar_label_right = 2131492916;
        public static int coveprefs_string_dialog = 2131492917;
    }

    public static final class string {
        private string(){};
        public static int coveprefs_hashmark = 2131755086;
    }

    public static final class style {
        private style(){};
        public static int CovePrefs_ImageListButtonStyle = 2131820830;
        public static int CovePrefs_TextAppearance_DialogHeader = 2131820831;
        public static int CovePrefs_TextAppearance_DialogHeader_MultiColor = 2131820832;
        public static int CovePrefs_TextAppearance_PreferenceTitle = 2131820833;
        public static int CovePrefs_Theme = 2131820834;
        public static int CovePrefs_Theme_Light = 2131820835;
        public static int CovePrefs_Theme_Light_DarkActionBar = 2131820836;
        public static int CovePrefsColorPicker = 2131820837;
        public static int CovePrefsRotaryPicker = 2131820838;
        public static int CovePrefsTextAppearancePreferenceSummary = 2131820839;
        public static int coveprefs_seekBarLabel = 2131821691;
    }

    public static final class styleable {
        private styleable(){};
        public static int[] CovePrefs_BannerLinkPreference = {2130968934, 2130968956, 2130968958};
        public static int CovePrefs_BannerLinkPreference_coveprefs_banner = 0;
        public static int CovePrefs_BannerLinkPreference_coveprefs_summaryColor = 1;
        public static int CovePrefs_BannerLinkPreference_coveprefs_titleColor = 2;
        public static int[] CovePrefs_ColorPicker = {2130968935, 2130968943, 2130968944, 2130968949, 2130968954};
        public static int CovePrefs_ColorPicker_coveprefs_colorPickerCornerRadii = 0;
        public static int CovePrefs_ColorPicker_coveprefs_headerIconButtonColor = 1;
        public static int CovePrefs_ColorPicker_coveprefs_headerTextAppearance = 2;
        public static int CovePrefs_ColorPicker_coveprefs_multiColorPickerHeaderDisabledColor = 3;
        public static int CovePrefs_ColorPicker_coveprefs_selectorColor = 4;
        public static int[] CovePrefs_ColorPreference = {2130968937, 2130968947, 2130968948};
        public static int CovePrefs_ColorPreference_coveprefs_colorPickerWidgets = 0;
        public static int CovePrefs_ColorPreference_coveprefs_multiColorDefinition = 1;
        public static int CovePrefs_ColorPreference_coveprefs_multiColorDisabledLabel = 2;
        public static int[] CovePrefs_ImageListPreference = {2130968938, 2130968939, 2130968941, 2130968955, 2130968957,
                2130969051, 2130969052, 2130969816};
        public static int CovePrefs_ImageListPreference_coveprefs_dialogColumnWidth = 0;
        public static int CovePrefs_ImageListPreference_coveprefs_dialogRowHeight = 1;
        public static int CovePrefs_ImageListPreference_coveprefs_entryContentDescriptions = 2;
        public static int CovePrefs_ImageListPreference_coveprefs_smallWidget = 3;
        public static int CovePrefs_ImageListPreference_coveprefs_tintMode = 4;
        public static int CovePrefs_ImageListPreference_entries = 5;
        public static int CovePrefs_ImageListPreference_entryValues = 6;
        public static int CovePrefs_ImageListPreference_tint = 7;
        public static int[] CovePrefs_LabeledSeekBarPreference = {2130968946, 2130968950, 2130969395};
        public static int CovePrefs_LabeledSeekBarPreference_coveprefs_leftLabel = 0;
        public static int CovePrefs_LabeledSeekBarPreference_coveprefs_rightLabel = 1;
        public static int CovePrefs_LabeledSeekBarPreference_max = 2;
        public static int[] CovePrefs_LinkPreference = {2130968933, 2130968959, 2130968960};
        public static int CovePrefs_LinkPreference_coveprefs_backupUri = 0;
        public static int CovePrefs_LinkPreference_coveprefs_uri = 1;
        public static int CovePrefs_LinkPreference_coveprefs_uriFormatArg = 2;
        public static int[] CovePrefs_PreferenceImageView = {2130969400, 2130969404};
        public static int CovePrefs_PreferenceImageView_maxHeight = 0;
        public static int CovePrefs_PreferenceImageView_maxWidth = 1;
        public static int[] CovePrefs_RotaryPicker = {2130968942, 2130968944, 2130968945, 2130968951, 2130968954};
        public static int CovePrefs_RotaryPicker_coveprefs_headerBackgroundColor = 0;
        public static int CovePrefs_RotaryPicker_coveprefs_headerTextAppearance = 1;
        public static int CovePrefs_RotaryPicker_coveprefs_headerTextColor = 2;
        public static int CovePrefs_RotaryPicker_coveprefs_rotaryCircleBackgroundColor = 3;
        public static int CovePrefs_RotaryPicker_coveprefs_selectorColor = 4;
        public static int[] CovePrefs_RotaryPreference = {2130968961};
        public static int CovePrefs_RotaryPreference_coveprefs_useSimpleSummaryProvider = 0;
        public static int[] CovePrefs_RotaryPreferenceWidget = {2130968953};
        public static int CovePrefs_RotaryPreferenceWidget_coveprefs_rotaryWidgetColor = 0;
        public static int[] CovePrefs_StringPreference = {2130968932, 2130968940, 2130968961};
        public static int CovePrefs_StringPreference_coveprefs_allowEmptyString = 0;
        public static int CovePrefs_StringPreference_coveprefs_editTextHint = 1;
        public static int CovePrefs_StringPreference_coveprefs_useSimpleSummaryProvider = 2;
        public static int[] CovePrefs_ThemeOptions = {2130968936, 2130968952};
        public static int CovePrefs_ThemeOptions_coveprefs_colorPickerStyle = 0;
        public static int CovePrefs_ThemeOptions_coveprefs_rotaryPickerStyle = 1;
    }
}
