package com.galdalor.androidretailoriginationcomponent;

public final class R {

    public static final class attr {
        public static final int buttonText = 2130968728;
        public static final int checkText = 2130968763;
        public static final int defaultValue = 2130969027;
        public static final int label = 2130969336;
        public static final int radioChecked = 2130969666;
        public static final int radioText = 2130969667;
        public static final int title = 2130969934;
        public static final int titleText = 2130969944;
        public static final int titleValue1 = 2130969948;
        public static final int titleValue2 = 2130969949;

        private attr() {
        }
    }

    public static final class color {
        public static final int colorGreyVariant1 = 2131099889;
        public static final int colorGreyVariant2 = 2131099890;
        public static final int colorGreyVariant3 = 2131099891;
        public static final int colorGreyVariant4 = 2131099892;
        public static final int colorPrimary = 2131099893;
        public static final int colorSecondary = 2131099894;
        public static final int disabledColorBG = 2131099988;
        public static final int disabledColorText = 2131099989;

        private color() {
        }
    }

    public static final class dimen {
        public static final int card_name_value_row_height = 2131165383;
        public static final int card_row_height = 2131165389;
        public static final int elevation_large = 2131165504;
        public static final int elevation_xlarge = 2131165505;
        public static final int large_icon_size = 2131165565;
        public static final int look_up_row_height = 2131165566;
        public static final int next_button_height = 2131165878;
        public static final int padding_default = 2131165923;
        public static final int padding_large = 2131165924;
        public static final int padding_xlarge = 2131165925;
        public static final int radius_default = 2131166013;
        public static final int radius_large = 2131166014;
        public static final int radius_xlarge = 2131166015;
        public static final int radius_xxlarge = 2131166016;
        public static final int small_icon_size = 2131166076;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int button_row_bg = 2131231170;
        public static final int button_row_text_color = 2131231171;
        public static final int checkbox_drawable = 2131231176;
        public static final int checkbox_tint = 2131231177;
        public static final int ic_arrow_forward = 2131231245;
        public static final int ic_card_check = 2131231266;
        public static final int ic_check = 2131231273;
        public static final int ic_checked = 2131231278;
        public static final int ic_chevron_down = 2131231279;
        public static final int ic_close = 2131231284;
        public static final int ic_credit_card = 2131231299;
        public static final int ic_current_account = 2131231301;
        public static final int ic_dropdown = 2131231316;
        public static final int ic_info = 2131231359;
        public static final int ic_inquire = 2131231364;
        public static final int ic_insurance = 2131231366;
        public static final int ic_unchecked = 2131231563;
        public static final int inquiry_image = 2131231583;
        public static final int insurance_image = 2131231584;
        public static final int progress_drawable = 2131231698;

        private drawable() {
        }
    }

    public static final class id {
        public static final int amountSlider = 2131361977;
        public static final int amountSliderMaxValue = 2131361978;
        public static final int amountSliderMinValue = 2131361979;
        public static final int amountSliderValue = 2131361980;
        public static final int buttonContainer = 2131362148;
        public static final int button_spinner = 2131362161;
        public static final int button_text = 2131362162;
        public static final int cardNameTitle1 = 2131362195;
        public static final int cardNameTitle2 = 2131362196;
        public static final int cardValue1 = 2131362203;
        public static final int cardValue2 = 2131362204;
        public static final int card_account = 2131362206;
        public static final int card_amount_value = 2131362207;
        public static final int card_check_icon = 2131362208;
        public static final int card_data_container = 2131362210;
        public static final int card_forward_icon = 2131362221;
        public static final int card_icon = 2131362224;
        public static final int card_sub_title = 2131362239;
        public static final int card_title = 2131362240;
        public static final int checkbox = 2131362313;
        public static final int details_title = 2131362553;
        public static final int documentation_header = 2131362572;
        public static final int durationSlider = 2131362594;
        public static final int durationSliderMaxValue = 2131362595;
        public static final int durationSliderMinValue = 2131362596;
        public static final int durationSliderValue = 2131362597;
        public static final int filled_exposed_dropdown = 2131362699;
        public static final int info_row_more = 2131362843;
        public static final int info_row_title = 2131362844;
        public static final int insurance_item_container = 2131362893;
        public static final int insurance_sub_title = 2131362901;
        public static final int insurance_title = 2131362902;
        public static final int linearLayout = 2131362977;
        public static final int linearLayout2 = 2131362978;
        public static final int list_details = 2131362987;
        public static final int name_value_row = 2131363174;
        public static final int review_row = 2131363605;
        public static final int row_info = 2131363622;
        public static final int row_subtitle = 2131363623;
        public static final int row_title = 2131363624;
        public static final int row_value = 2131363625;

        private id() {
        }
    }

    public static final class layout {
        public static final int layout_bool_row = 2131558714;
        public static final int layout_button_row = 2131558715;
        public static final int layout_card_account_row = 2131558716;
        public static final int layout_card_name_value_row = 2131558722;
        public static final int layout_card_row = 2131558723;
        public static final int layout_info_row = 2131558727;
        public static final int layout_insurance_row = 2131558728;
        public static final int layout_item_account = 2131558729;
        public static final int layout_item_cell = 2131558730;
        public static final int layout_item_documentation = 2131558731;
        public static final int layout_item_documentation_header = 2131558732;
        public static final int layout_look_up_row = 2131558733;
        public static final int layout_look_up_row_item = 2131558734;
        public static final int layout_name_value_row = 2131558736;
        public static final int layout_person_details = 2131558737;
        public static final int layout_radio_item_row = 2131558738;
        public static final int layout_review_row = 2131558739;
        public static final int layout_slider_amount_row = 2131558740;
        public static final int layout_slider_duration_row = 2131558741;

        private layout() {
        }
    }

    public static final class string {
        public static final int currency_euro_text = 2131952604;
        public static final int dialog_permission_button_positive = 2131952659;
        public static final int dialog_permission_title = 2131952660;
        public static final int percentage_text = 2131954538;
        public static final int see_more = 2131954841;
        public static final int skip_button_text = 2131954894;
        public static final int slider_value_days = 2131954895;
        public static final int slider_value_months = 2131954896;
        public static final int slider_value_one_day = 2131954897;
        public static final int slider_value_one_month = 2131954898;

        private string() {
        }
    }

    public static final class style {
        public static final int App_TextAppearance_Body = 2132017178;
        public static final int App_TextAppearance_CardAccountRow_Subtitle = 2132017179;
        public static final int App_TextAppearance_CardAccountRow_Title = 2132017180;
        public static final int App_TextAppearance_CardAccountRow_Value = 2132017181;
        public static final int App_TextAppearance_CardNameValueRow_Title = 2132017182;
        public static final int App_TextAppearance_CardNameValueRow_Value = 2132017183;
        public static final int App_TextAppearance_CardRow_Title = 2132017184;
        public static final int App_TextAppearance_CardRow_Value = 2132017185;
        public static final int App_TextAppearance_Info_Text = 2132017186;
        public static final int App_TextAppearance_InfoRow_Text = 2132017187;
        public static final int App_TextAppearance_LookUpRowText = 2132017188;
        public static final int App_TextAppearance_NameValueRow_Title = 2132017189;
        public static final int App_TextAppearance_NameValueRow_Value = 2132017190;
        public static final int App_TextAppearance_ReviewRow_Text = 2132017191;
        public static final int App_TextAppearance_SectionTitle = 2132017192;
        public static final int App_TextAppearance_Slider_Title = 2132017193;
        public static final int App_TextAppearance_Slider_Values = 2132017194;
        public static final int BaseTheme = 2132017454;
        public static final int BaseTheme_AppTheme = 2132017455;
        public static final int Divider = 2132017556;
        public static final int Divider_Horizontal = 2132017557;
        public static final int ShapeAppearance_App_LargeComponent = 2132017745;
        public static final int ShapeAppearance_App_MediumComponent = 2132017746;
        public static final int ToolbarTitleTextAppearance = 2132018048;
        public static final int Widget_App_ButtonRow = 2132018105;
        public static final int Widget_App_Card = 2132018106;
        public static final int Widget_App_CardDefault = 2132018107;
        public static final int Widget_App_ProgressBar_Horizontal = 2132018108;
        public static final int Widget_App_Radio = 2132018109;
        public static final int Widget_App_Slider = 2132018110;
        public static final int Widget_App_TextInputLayout_FilledBox_ExposedDropdownMenu = 2132018111;
        public static final int Widget_App_Toolbar = 2132018112;
        public static final int Widget_CompoundButton_CheckBoxConsent = 2132018252;

        private style() {
        }
    }

    public static final class styleable {
        public static final int boolRow_checkText = 0;
        public static final int buttonRow_buttonText = 0;
        public static final int cardNameValueRow_titleValue1 = 0;
        public static final int cardNameValueRow_titleValue2 = 1;
        public static final int detailsView_title = 0;
        public static final int infoRow_label = 0;
        public static final int lookUpRow_defaultValue = 0;
        public static final int lookUpRow_titleText = 1;
        public static final int singleSelectionRow_radioChecked = 0;
        public static final int singleSelectionRow_radioText = 1;
        public static final int[] boolRow = {attr.checkText};
        public static final int[] buttonRow = {attr.buttonText};
        public static final int[] cardNameValueRow = {attr.titleValue1, attr.titleValue2};
        public static final int[] detailsView = {attr.title};
        public static final int[] infoRow = {attr.label};
        public static final int[] lookUpRow = {attr.defaultValue, attr.titleText};
        public static final int[] singleSelectionRow = {attr.radioChecked, attr.radioText};

        private styleable() {
        }
    }

    private R() {
    }
}
