/*
 * Reports either completion or an error with a message string.
 */
package galbetor;

public interface CleanCallback {

    void onComplete();

    void onError(String msg);

}
