/*
 * Contract for a page host. It exposes context, title, URL, readiness, a refresh call, an optional
 * activity and a single pending AdRequestBase slot. Identifier gives each host a string key that
 * falls back to the URL, then to "UNKNOWN".
 */
package galbetor;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface PageHost extends Destroyable {
    @NonNull
    Context getContext();

    @NonNull
    Identifier getIdentifier();

    @NonNull
    String getTitle();

    @NonNull
    String getUrl();

    boolean isReady();

    void refresh();

    @Nullable
    Activity getActivity();

    @Nullable
    AdRequestBase getPendingItem();

    void setPendingItem(@Nullable AdRequestBase adRequestBase);

    class Identifier {
        @Nullable
        private String value;
        @NonNull
        private PageHost view;

        public Identifier(@NonNull PageHost host) {
            this.view = host;
        }

        @NonNull
        public String getValue() {
            // Filled lazily: an empty value takes the host's current URL. If that is empty too,
            // the key becomes "UNKNOWN" and is kept from then on.
            if (TextUtils.isEmpty(this.value)) {
                this.value = this.view.getUrl();
            }
            if (TextUtils.isEmpty(this.value)) {
                this.value = "UNKNOWN";
            }
            return this.value;
        }

        public void setValue(String str) {
            String str2;
            // Values longer than 99 characters are cut to their first 99; a 150-character URL
            // keeps characters 0 to 98. Null or empty input is stored as given, so getValue falls
            // back again.
            if (TextUtils.isEmpty(str) || str.length() <= 99) {
                str2 = str;
            } else {
                str2 = str.substring(0, 99);
            }
            this.value = str2;
        }
    }
}
