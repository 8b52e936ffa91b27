/*
 * Static text helpers that turn literal backslash-n sequences into newlines, format doubles with
 * at most one decimal place, strip surrounding or all double quotes, and set a SimpleDateFormat's
 * time zone to GMT.
 */
package galbetor;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import kotlin.text.StringsKt;

@SuppressWarnings("unused")
public final class TextFormatKt {

    @NonNull
    public static final String unescapeNewlines(@NonNull String text) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        return StringsKt.replace(text, "\\n", "\n", false);
    }

    @NonNull
    public static final String formatDecimal(double value) {
        String nf;
        try {
            // The "0.#" pattern drops a trailing zero and keeps at most one fractional digit, so
            // 3.0 gives "3" and 2.46 gives "2.5"; if formatting throws, the plain String.valueOf
            // text is returned instead.
            nf = new DecimalFormat("0.#").format(value);
            Intrinsics.checkNotNullExpressionValue(nf, "{\n        val nf: Number\u2026    nf.format(this)\n    }");
        } catch (Exception e) {

            nf = String.valueOf(value);
        }
        return nf;
    }

    @NonNull
    public static final String unquote(@NonNull String text) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        // Both the start and end checks against "\"" must pass on at least two characters;
        // otherwise the input is returned unchanged.
        if (!StringsKt.startsWith(text, "\"", false)){

            return text;
        }
        // The length check leaves a lone quote character unchanged, because it both starts and
        // ends with a quote but has nothing between them; a quoted "ab" becomes ab.
        if (text.length() < 2 || !StringsKt.endsWith(text, "\"", false)){

            return text;
        }
        text = text.substring(1, text.length() - 1);
        Intrinsics.checkNotNullExpressionValue(text, "this as java.lang.String…ing(startIndex, endIndex)");

        return text;
    }

    @NonNull
    public static final String removeQuotes(@NonNull String text) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        return StringsKt.replace(text, "\"", "", false);
    }

    @NonNull
    public static final SimpleDateFormat useGmt(@NonNull SimpleDateFormat format) {
        Intrinsics.checkNotNullParameter(format, "<this>");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format;
    }
}
