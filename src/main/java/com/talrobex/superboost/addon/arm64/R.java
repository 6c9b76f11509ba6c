package com.talrobex.superboost.addon.arm64;

public final class R {
    public static final class style {
        public static final int VATheme=0x7f070000;
        /** This is the custom style for Dialog
         */
        public static final int custom_dialog=0x7f070001;
    }
    public static final class string {
        public static final int ok=0x7f060002;
        /** download main app desc dialog content msg title
         */
        public static final int download_main_app_desc=0x7f060000;
        /** download main app desc dialog title
         */
        public static final int download_main_app_title=0x7f060001;
    }
    public static final class mipmap {
        public static final int icon=0x7f050000;
    }
    public static final class layout {
        public static final int dialog_common_prompt=0x7f040000;
    }
    public static final class id {
        public static final int btn_cancel=0x7f030000;
        public static final int btn_close=0x7f030001;
        public static final int btn_confirm=0x7f030002;
        public static final int btn_layout=0x7f030003;
        public static final int container=0x7f030004;
        public static final int layout_title=0x7f030005;
        public static final int tv_msg=0x7f030006;
        /** the title for dialog
         */
        public static final int tv_title=0x7f030007;
    }
    public static final class drawable {
        public static final int bg_common_dialog=0x7f020000;
        public static final int icon_close=0x7f020001;
    }
    public static final class color {
        public static final int color_dialog_cancel=0x7f010000;
        public static final int color_dialog_confirm=0x7f010001;
        public static final int color_dialog_msg=0x7f010002;
        public static final int color_dialog_title=0x7f010003;
    }
}
