/*
 * Static helper that forwards index i to source.zze_3 and returns that result unchanged.
 */
package galbetor;

import com.google.android.gms.internal.ads.zzhio;
import com.google.android.gms.internal.ads.zzhit;

public abstract class AdsItemAccessor {
  public static zzhit getItem(zzhio source, int i) {
    return source.zze_3(i);
  }
}
