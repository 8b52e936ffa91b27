/*
 * Player callbacks for completion, errors by what code, and progress updates.
 */
package galbetor;

public interface PlayerListener {
    void onComplete();

    void onError(int errorWhat);

    void onProgress(int current, InitError init);
}
