package com.calculator.velrevel.calculator2.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calculator.velrevel.R;

/**
 * Maps the keypad's view ids to the characters they type and back. The ids are those of
 * CalculatorButtonsView4's children; the image keys (operators, parentheses, percent) use the id
 * of the icon, not of its frame.
 */
public final class CalculatorUtils {

    /** Kept while the calculator view exists so button labels can be read from it. */
    private static View rootView;

    private CalculatorUtils() {
    }

    public static void setRootView(View view) {
        rootView = view;
    }

    /** 0..9 for a digit key, 10 for any other key. */
    public static int digitValue(int id) {
        if (id == R.id.digit_0) return 0;
        if (id == R.id.digit_1) return 1;
        if (id == R.id.digit_2) return 2;
        if (id == R.id.digit_3) return 3;
        if (id == R.id.digit_4) return 4;
        if (id == R.id.digit_5) return 5;
        if (id == R.id.digit_6) return 6;
        if (id == R.id.digit_7) return 7;
        if (id == R.id.digit_8) return 8;
        if (id == R.id.digit_9) return 9;
        return 10;
    }

    public static boolean isDigit(int id) {
        return digitValue(id) != 10 || id == R.id.dec_point;
    }

    /** Binary operators that continue from a shown result. */
    public static boolean isOperator(int id) {
        return id == R.id.op_add || id == R.id.op_sub || id == R.id.op_mul || id == R.id.op_div
                || id == R.id.op_pow || id == R.id.op_pct || id == R.id.op_fact || id == R.id.op_sqr;
    }

    /** The text a key puts into the expression, or null for keys that type nothing. */
    public static String tokenFor(int id) {
        int d = digitValue(id);
        if (d != 10) return String.valueOf((char) ('0' + d));
        if (id == R.id.dec_point) return ".";
        if (id == R.id.op_add) return "+";
        if (id == R.id.op_sub) return "\u2212";
        if (id == R.id.op_mul) return "\u00d7";
        if (id == R.id.op_div) return "\u00f7";
        if (id == R.id.op_pct) return "%";
        if (id == R.id.op_fact) return "!";
        if (id == R.id.op_pow) return "^";
        if (id == R.id.op_sqr) return "\u00b2";
        if (id == R.id.op_sqrt) return "\u221a";
        if (id == R.id.lparen) return "(";
        if (id == R.id.rparen) return ")";
        if (id == R.id.const_pi) return "\u03c0";
        if (id == R.id.const_e) return "e";
        if (id == R.id.fun_sin) return "sin(";
        if (id == R.id.fun_cos) return "cos(";
        if (id == R.id.fun_tan) return "tan(";
        if (id == R.id.fun_arcsin) return "sin\u207b\u00b9(";
        if (id == R.id.fun_arccos) return "cos\u207b\u00b9(";
        if (id == R.id.fun_arctan) return "tan\u207b\u00b9(";
        if (id == R.id.fun_ln) return "ln(";
        if (id == R.id.fun_log) return "log(";
        if (id == R.id.fun_exp) return "exp(";
        if (id == R.id.fun_10pow) return "10^";
        return null;
    }

    /** The key for a typed character, or -1 when no key types it. */
    public static int keyForChar(char c) {
        if (c >= '0' && c <= '9') {
            int[] digits = {R.id.digit_0, R.id.digit_1, R.id.digit_2, R.id.digit_3, R.id.digit_4,
                    R.id.digit_5, R.id.digit_6, R.id.digit_7, R.id.digit_8, R.id.digit_9};
            return digits[c - '0'];
        }
        switch (c) {
            case '.':
                return R.id.dec_point;
            case '+':
                return R.id.op_add;
            case '-':
            case '\u2212':
                return R.id.op_sub;
            case '*':
            case '\u00d7':
                return R.id.op_mul;
            case '/':
            case '\u00f7':
                return R.id.op_div;
            case '%':
                return R.id.op_pct;
            case '!':
                return R.id.op_fact;
            case '^':
                return R.id.op_pow;
            case '\u00b2':
                return R.id.op_sqr;
            case '\u221a':
                return R.id.op_sqrt;
            case '(':
                return R.id.lparen;
            case ')':
                return R.id.rparen;
            case '\u03c0':
                return R.id.const_pi;
            case 'e':
                return R.id.const_e;
            default:
                return -1;
        }
    }

    /**
     * The function key whose name starts at pos (for example "sin(" or "ln("), or -1. The name
     * must be followed by '(' for the caller to skip past it.
     */
    public static int functionKeyAt(String s, int pos) {
        String[] names = {"sin", "cos", "tan", "ln", "log", "exp", "sqrt"};
        int[] keys = {R.id.fun_sin, R.id.fun_cos, R.id.fun_tan, R.id.fun_ln, R.id.fun_log, R.id.fun_exp,
                R.id.op_sqrt};
        for (int i = 0; i < names.length; i++) {
            if (s.startsWith(names[i], pos) && s.indexOf('(', pos) == pos + names[i].length()) {
                return keys[i];
            }
        }
        return -1;
    }

    /**
     * Converts ASCII digits and separators to the ones shown on the display. The display uses
     * ASCII, so the text comes back unchanged.
     */
    public static String toDigits(String s) {
        return s;
    }

    /** The label of a key: its button's text when the keypad is shown, else the typed token. */
    public static String toString(Context context, int id) {
        if (rootView != null) {
            View v = rootView.findViewById(id);
            if (v instanceof TextView) {
                return ((TextView) v).getText().toString();
            }
        }
        String token = tokenFor(id);
        return token != null ? token : "";
    }
}
