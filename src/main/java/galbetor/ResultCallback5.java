/*
 * Callback invoked with a BannerAdProxy once a result is available.
 */
package galbetor;

public interface ResultCallback5 {
  void onResult(BannerAdProxy dfpResponse);
}
