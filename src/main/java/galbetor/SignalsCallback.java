/*
 * Reports either the collected signals string or a failure reason string.
 */
package galbetor;

public interface SignalsCallback
{
    public void onSignalsCollected(String signals);

    void onSignalsCollectionFailed(String reason);
}
