package com.huawei.android.hms.base;

public final class R {

    private R() {
    }

    public static final class color {
        public static final int emui_color_gray_1 = 2131100126;
        public static final int emui_color_gray_10 = 2131100127;
        public static final int emui_color_gray_7 = 2131100128;

        private color() {
        }
    }

    public static final class id {
        public static final int enable_service_text = 2131362676;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_endisable_service = 2131558560;

        private layout() {
        }
    }

    public static final class string {
        public static final int hms_apk_not_installed_hints = 2131952973;
        public static final int hms_bindfaildlg_message = 2131952974;
        public static final int hms_bindfaildlg_title = 2131952975;
        public static final int hms_confirm = 2131952976;
        public static final int hms_is_spoof = 2131952977;
        public static final int hms_spoof_hints = 2131952978;

        private string() {
        }
    }

    public static final class style {
        public static final int Base_Translucent = 2132017407;

        private style() {
        }
    }
}
