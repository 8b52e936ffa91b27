/*
 * Builds Unity SCAR adapter errors, with one factory for each GMAEvent kind used here. getDomain
 * returns "GMA" no matter which domain string the constructor received. Every factory passes its
 * message in the constructor's domain position. Most factories also pass placement id, ad unit id
 * and message as data. createNoAdError puts the auction id where the placement id goes,
 * createUnsupportedError passes no data, and createSignalsError passes only the message.
 */
package galbetor;

import com.unity3d.scar.adapter.common.GMAEvent;
import com.unity3d.scar.adapter.common.OooO00o;

public class GmaAdError extends OooO00o {
  public GmaAdError(
      GMAEvent gmaEvent,
      String domain,
      Object... data
  ) {
    super(
        gmaEvent,
        domain,
        data
    );
  }

  /**
   * This constructor passes null as the domain, but getDomain still reports "GMA".
   */
  public GmaAdError(
      GMAEvent gmaEvent,
      Object... data
  ) {
    super(
        gmaEvent,
        null,
        data
    );
  }

  @Override
  public String getDomain() {
    return "GMA";
  }

  public static GmaAdError createNotLoadedError(AdInfo adInfo) {
    // The placement id appears both inside this message and as the first data item.
    String message = String.format("Cannot show ad that is not loaded for placement %s",
        adInfo.getPlacementId());
    return new GmaAdError(
        GMAEvent.AD_NOT_LOADED_ERROR,
        message,
        adInfo.getPlacementId(),
        adInfo.getAdUnitId(),
        message);
  }

  public static GmaAdError createUnsupportedError(String message) {
    return new GmaAdError(
        GMAEvent.SCAR_UNSUPPORTED,
        message,
        new Object[0]
    );
  }

  public static GmaAdError createLoadError(AdInfo adInfo, String message) {
    return new GmaAdError(
        GMAEvent.INTERNAL_LOAD_ERROR,
        message,
        adInfo.getPlacementId(),
        adInfo.getAdUnitId(),
        message);
  }

  public static GmaAdError createShowError(AdInfo adInfo, String message) {
    return new GmaAdError(
        GMAEvent.INTERNAL_SHOW_ERROR,
        message,
        adInfo.getPlacementId(),
        adInfo.getAdUnitId(),
        message);
  }

  public static GmaAdError createNoAdError(
      String auctionId,
      String adUnitId,
      String message
  ) {
    return new GmaAdError(
        GMAEvent.NO_AD_ERROR,
        message,
        auctionId,
        adUnitId,
        message
    );
  }

  public static GmaAdError createSignalsError(String message) {
    return new GmaAdError(
        GMAEvent.INTERNAL_SIGNALS_ERROR,
        message,
        new Object[]{message});
  }

  public static GmaAdError createQueryNotFoundError(AdInfo adInfo) {
    String message = String.format("Missing queryInfoMetadata for ad %s", adInfo.getPlacementId());
    return new GmaAdError(
        GMAEvent.QUERY_NOT_FOUND_ERROR,
        message,
        adInfo.getPlacementId(),
        adInfo.getAdUnitId(),
        message);
  }
}
