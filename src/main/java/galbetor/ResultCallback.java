/*
 * Receives a ValueCallback2 as a result.
 */
package galbetor;

public interface ResultCallback {
    void onResult(ValueCallback2 valueCallback2);
}
