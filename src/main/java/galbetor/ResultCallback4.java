/*
 * Callback that receives one untyped result value through onResult.
 */
package galbetor;

public interface ResultCallback4 {
    public void onResult(Object value);
}
