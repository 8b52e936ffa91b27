/*
 * Callback that receives a ready ad of the given AdObject subtype.
 */
package galbetor;

import androidx.annotation.NonNull;

public interface AdCallback5<Ad extends AdObject> {
    void onAdReady(@NonNull Ad ad);
}
