package com.calculator.velrevel.applocker.view.pattern;

import java.util.List;

/**
 * Turns a drawn pattern (the dots of a {@link PatternLockView} in drawing order) into the string
 * that is stored and compared as the password: the dot ids, row * dotCount + column, one after
 * another ("0124" for the top row then the centre). Returns null when there is no pattern.
 */
public final class PatternEncoder {

    private PatternEncoder() {
    }

    public static String encode(PatternLockView view, List<?> pattern) {
        if (pattern == null) return null;
        StringBuilder sb = new StringBuilder();
        for (Object o : pattern) {
            if (o instanceof PatternLockView.Dot) {
                sb.append(((PatternLockView.Dot) o).getId());
            } else if (o instanceof Integer) {
                sb.append(o);
            }
        }
        return sb.toString();
    }

    public static String patternToString(PatternLockView view, List<?> pattern) {
        return encode(view, pattern);
    }
}
