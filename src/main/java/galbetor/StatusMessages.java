/*
 * Declares a source-only int annotation limited to 0 through 9 for status codes, and carries a
 * shared formatter that turns such a code into display text. getStatusText chooses a localized
 * string resource for most codes, passes the caller's speed text through for code 2, and returns
 * an empty string for any code without a case.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.annotation.IntRange;

import com.renrafen.velrevel.browser.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 状态文本
 */
@Retention(RetentionPolicy.SOURCE)
@IntRange(from = 0, to = 9)
public @interface StatusMessages {

    /**
     * Fields in an annotation type are implicitly public static final, so this constant is
     * reachable as StatusMessages.formatter.
     */
    public static final StatusTextFormatter formatter = StatusTextFormatter.instance;

    final static class StatusTextFormatter {

        private StatusTextFormatter(){}

        final static StatusTextFormatter instance = new StatusTextFormatter();
        public final String getStatusText(int status, Context context, String speed) {
            // Both context and speed must be non-null even for codes that never use them, since
            // the checks run before the switch.
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(speed, "speed");
            switch (status) {
                case 1:
                    String string7 = context.getString(R.string.linking);
                    Intrinsics.checkNotNullExpressionValue(string7, "context.getString(R.string.linking)");
                    return string7;
                // Code 2 shows the caller's speed text as given, with no formatting or resource
                // lookup.
                case 2:
                    return speed;
                case 3:
                    String string = context.getString(R.string.paused);
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.paused)");
                    return string;
                case 4:
                    String string2 = context.getString(R.string.no_network);
                    Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.no_network)");
                    return string2;
                case 5:
                    String string3 = context.getString(R.string.timeout);
                    Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.string.timeout)");
                    return string3;
                case 6:
                    String string4 = context.getString(R.string.invalid_link);
                    Intrinsics.checkNotNullExpressionValue(string4, "context.getString(R.string.invalid_link)");
                    return string4;
                case 7:
                    String string5 = context.getString(R.string.waiting_for_wifi);
                    Intrinsics.checkNotNullExpressionValue(string5, "context.getString(R.string.waiting_for_wifi)");
                    return string5;
                case 9:
                    String string6 = context.getString(R.string.download_space_not_available);
                    Intrinsics.checkNotNullExpressionValue(string6, "context.getString(R.stri…load_space_not_available)");
                    return string6;
                // Codes 0 and 8, and anything outside the annotated range, fall through to an
                // empty string.
                default:
                    return "";
            }
        }
    }
}
