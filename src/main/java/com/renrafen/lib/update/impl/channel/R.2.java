/*
 * Holds integer resource identifiers, grouped by kind into nested final classes for a drawable,
 * view ids, a layout and strings, each read as a static constant. Every class, outer and nested,
 * has only a private constructor, so the file serves solely as a namespace of constants.
 */
package com.renrafen.lib.update.impl.channel;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int bg_update_dialog = 0x7f0801c7;

        private drawable() {
        }
    }

    public static final class id {
        public static final int btn_cancel = 0x7f0b01af;
        public static final int btn_skip = 0x7f0b01b5;
        public static final int btn_update = 0x7f0b01b6;
        public static final int ll_dialog_layout = 0x7f0b05a6;
        public static final int update_info = 0x7f0b0b90;
        public static final int update_title = 0x7f0b0b91;

        private id() {
        }
    }

    public static final class layout {
        public static final int dialog_update_inapp = 0x7f0e015d;

        private layout() {
        }
    }

    public static final class string {
        public static final int _lib_update_btn_update_cancle = 0x7f130046;
        public static final int _lib_update_btn_update_now = 0x7f130047;
        public static final int _lib_update_btn_update_skip = 0x7f130048;
        public static final int app_name = 0x7f13017f;

        private string() {
        }
    }
}
