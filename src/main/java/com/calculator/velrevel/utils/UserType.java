/*
 * Names three kinds of user, and ENTRIES is built once from values() when the class loads and
 * returned by getEntries.
 */
package com.calculator.velrevel.utils;

import galbetor.oooo0Ooo;
import galbetor.oooo0o00;

import org.jetbrains.annotations.NotNull;

public enum UserType {
    NEW_USER, REINSTALL_USER, UPDATE_USER;

    private static final oooo0Ooo ENTRIES = oooo0o00.OooO00o(values());

    @NotNull
    public static oooo0Ooo getEntries() {
        return ENTRIES;
    }
}
