/*
 * Callback that receives numeric progress updates and a final result.
 */
package galbetor;

public interface ResultCallback3
{
    void onProgress(long progress);
    void onResult(Object result);
}
