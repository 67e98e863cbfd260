package com.umeng.message.push;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int upush_notification_large_iv = 2131365693;
        public static final int upush_notification_shade_iv = 2131365694;
        public static final int upush_notification_small_icon = 2131365695;
        public static final int upush_notification_content_layout = 2131365691;
        public static final int upush_notification_top_layout = 2131365697;
        public static final int upush_notification_app_name = 2131365688;
        public static final int upush_notification_banner = 2131365689;
        public static final int upush_notification_date = 2131365692;
        public static final int upush_notification_title = 2131365696;
        public static final int upush_notification_content = 2131365690;

        private id() {
        }
    }

    public static final class layout {
        public static final int upush_notification_banner_layout = 2131559754;
        public static final int upush_notification_shade_layout = 2131559755;

        private layout() {
        }
    }

    public static final class color {
        public static final int upush_notification_title_color = 2131101381;
        public static final int upush_notification_content_color = 2131101380;

        private color() {
        }
    }

    public static final class string {
        public static final int app_name = 2131951818;

        private string() {
        }
    }

}
