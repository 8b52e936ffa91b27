/*
 * Single-method callback that receives a boolean consent value.
 */
package galbetor;

public interface ConsentCallback {
    void onConsentChanged(boolean consentG);
}
