package galbetor;

import android.content.Intent;

public final class IntentReferrerKt {
  public static final String getReferrer(Intent intent) {
    yl1.OooO0o(intent, "<this>");
    String stringExtra = intent.getStringExtra("weather.referrer");
    // A missing extra reads as "unknown", so callers never receive null.
    return stringExtra == null ? "unknown" : stringExtra;
  }

  public static final Intent withReferrer(Intent intent, String referrers) {
    yl1.OooO0o(intent, "<this>");
    yl1.OooO0o(referrers, "referrers");
    intent.putExtra("weather.referrer", referrers);
    return intent;
  }
}
