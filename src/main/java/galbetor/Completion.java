/*
 * Callback contract with two completion signals: one bare, and one that carries a reason string.
 */
package galbetor;

public interface Completion {
    void onComplete();

    void onComplete(String reason);
}
