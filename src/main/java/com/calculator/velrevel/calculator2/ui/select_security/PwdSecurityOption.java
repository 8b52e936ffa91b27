/*
 * Five security option constants, with no fields or behavior attached.
 */
package com.calculator.velrevel.calculator2.ui.select_security;

public enum PwdSecurityOption {
    HOME,
    EMAIL,
    GESTURE,
    QUESTION,
    FINGERPRINT
}
