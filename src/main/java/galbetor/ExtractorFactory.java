/*
 * Single-method interface building a non-null l10 from a context and callback.
 */
package galbetor;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ExtractorFactory {

  @NonNull
  l10 create(@NonNull Context context, @NonNull l10.OooO00o callback2);
}
