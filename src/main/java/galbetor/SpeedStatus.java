/*
 * Source-only int annotation limiting status values to 0..9, plus a formatter that turns a status
 * and a speed text into display text.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Speed Status
 */
@Retention(RetentionPolicy.SOURCE)
@IntRange(from = 0, to = 9)
public @interface SpeedStatus {

    /**
     * Shared formatter instance; the private constructor makes it the only one.
     */
    SpeedStatusFormatter FORMATTER = SpeedStatusFormatter.INSTANCE;

    /**
     * Formatter of Speed Status to default description string
     */
    final class SpeedStatusFormatter {

        static final SpeedStatusFormatter INSTANCE = new SpeedStatusFormatter();

        private SpeedStatusFormatter() {
        }

        @NonNull
        public final String formatSpeedStatus(@SpeedStatus int status, @NonNull Context context, @NonNull String speed) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(speed, "speed");
            switch (status) {
                case 2: {
                    return speed;
                }
                case 1: {
                    String string = context.getString(2131953288);
                    // Throws with this message if getString returns null; every branch below
                    // repeats the same check for its own resource.
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.linking)");
                    return string;
                }
                case 3: {
                    String string = context.getString(2131953564);
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.paused)");
                    return string;
                }
                case 4: {
                    String string = context.getString(2131953460);
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.no_network)");
                    return string;
                }
                case 5: {
                    String string = context.getString(2131954389);
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.timeout)");
                    return string;
                }
                case 6: {
                    String string = context.getString(2131953184);
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.invalid_link)");
                    return string;
                }
                case 9: {
                    String string = context.getString(2131952548);
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…load_space_not_available)");
                    return string;
                }
                case 7: {
                    String string = context.getString(2131954694);
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.waiting_for_wifi)");
                    return string;
                }
                // The 0..9 range is checked only by lint, since the annotation is source-retained,
                // so out-of-range values also reach this default.
                default:
                    return "";
            }
        }

    }

}
