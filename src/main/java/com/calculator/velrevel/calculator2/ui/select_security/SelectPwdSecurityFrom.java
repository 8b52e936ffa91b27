/*
 * Seven constants naming a source, with no fields or behavior attached.
 */
package com.calculator.velrevel.calculator2.ui.select_security;

public enum SelectPwdSecurityFrom {
    SETTINGS,
    GUIDE,
    DEFAULT,
    DIALOG,
    NEW_AUTHENTICATION,
    FINGERPRINT_CHANGE,
    ORIGIN_SPACE_ENTER
}
