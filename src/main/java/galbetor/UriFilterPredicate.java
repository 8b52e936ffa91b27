package galbetor;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

/**
 * Test if a Uri should be passed
 */
public final class UriFilterPredicate implements Predicate<Uri> {

    @Override
    public final boolean test(Uri value) {
        // The decision is left entirely to IntentSanitizer.Builder.
        return IntentSanitizer.Builder.OooO(value);
    }

}
