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
    public static final String unescapeNewlines(@NonNull String $this$unescapeNewlines) {
        Intrinsics.checkNotNullParameter($this$unescapeNewlines, "<this>");
        return StringsKt.replace($this$unescapeNewlines, "\\n", "\n", false);
    }

    @NonNull
    public static final String formatDecimal(double $this$formatDecimal) {
        String nf;
        try {
            // Pattern "0.#" keeps at most one fraction digit and drops a trailing zero, e.g. 3.14
            // gives "3.1" and 2.0 gives "2".
            nf = new DecimalFormat("0.#").format($this$formatDecimal);
            Intrinsics.checkNotNullExpressionValue(nf, "{\n        val nf: Number\u2026    nf.format(this)\n    }");
        } catch (Exception e) {

            // On any formatting failure falls back to Double's own text, e.g. "2.0".
            nf = String.valueOf($this$formatDecimal);
        }
        return nf;
    }

    @NonNull
    public static final String unquote(@NonNull String $this$unquote) {
        Intrinsics.checkNotNullParameter($this$unquote, "<this>");
        // Both the start and end checks against "\"" must pass on at least two characters;
        // otherwise the input is returned unchanged.
        if (!StringsKt.startsWith($this$unquote, "\"", false)){

            return $this$unquote;
        }
        if ($this$unquote.length() < 2 || !StringsKt.endsWith($this$unquote, "\"", false)){

            return $this$unquote;
        }
        // Drops exactly one character from each end, e.g. "\"abc\"" becomes "abc".
        $this$unquote = $this$unquote.substring(1, $this$unquote.length() - 1);
        Intrinsics.checkNotNullExpressionValue($this$unquote, "this as java.lang.String…ing(startIndex, endIndex)");

        return $this$unquote;
    }

    @NonNull
    public static final String removeQuotes(@NonNull String $this$removeQuotes) {
        Intrinsics.checkNotNullParameter($this$removeQuotes, "<this>");
        return StringsKt.replace($this$removeQuotes, "\"", "", false);
    }

    @NonNull
    public static final SimpleDateFormat useGmt(@NonNull SimpleDateFormat $this$useGmt) {
        Intrinsics.checkNotNullParameter($this$useGmt, "<this>");
        $this$useGmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        return $this$useGmt;
    }
}
