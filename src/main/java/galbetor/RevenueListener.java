/*
 * Declares callbacks for paid events, revenue and timeouts, and a BidLoadListener setter.
 */
package galbetor;

public interface RevenueListener {
  void onPaidEvent(String name, double value, String otherName, double otherValue);

  void onRevenue(double revenue);

  void setListener(BidLoadListener listener);

  void onTimeout(double revenue);
}
