package com.renrafen.lib.update.impl.channel;

public final class R {

    public static final class drawable {
        public static int bg_update_dialog = 2131231096;

        private drawable() {
        }
    }

    public static final class layout {
        public static int dialog_update_inapp = 2131624278;

        private layout() {
        }
    }

    public static final class id {
        public static int btn_cancel = 2131427714;
        public static int btn_skip = 2131427720;
        public static int btn_update = 2131427721;
        public static int ll_dialog_layout = 2131428799;
        public static int update_info = 2131430213;
        public static int update_title = 2131430214;

        private id() {
        }
    }

    public static final class string {
        public static int _lib_update_btn_update_cancle = 2131951688;
        public static int _lib_update_btn_update_now = 2131951689;
        public static int _lib_update_btn_update_skip = 2131951690;
        public static int app_name = 2131951948;

        private string() {
        }
    }

    private R() {
    }
}
