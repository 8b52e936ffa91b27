/*
 * Contract for recording events, ad items and numeric values, and for setting a limit.
 */
package galbetor;

public interface AnalyticsTracker {

    void trackEvent(String msg, double payment, String currency, double paymentAmount);

    void trackEventObject(AdItem adItem);

    void trackValue(double value);

    void setLimit(double limit);
}
