/*
 * Stores and reads a referrer string as an Intent extra under one fixed key. Reading returns
 * "unknown" when the extra is absent, and writing returns the same Intent so calls can chain.
 */
package galbetor;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class IntentReferrerKt {
  public static final String getReferrer(Intent intent) {
    Intrinsics.checkNotNullParameter(intent, "<this>");
    String stringExtra = intent.getStringExtra("weather.referrer");
    return stringExtra == null ? "unknown" : stringExtra;
  }

  public static final Intent withReferrer(Intent intent, String referrers) {
    Intrinsics.checkNotNullParameter(intent, "<this>");
    Intrinsics.checkNotNullParameter(referrers, "referrers");
    intent.putExtra("weather.referrer", referrers);
    return intent;
  }
}
