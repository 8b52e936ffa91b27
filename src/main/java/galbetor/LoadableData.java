/*
 * Generic contract for a holder of loaded data: getData returns the payload, isEmpty and isLoading
 * report its state, and setRefreshing takes a refresh flag.
 */
package galbetor;

public interface LoadableData<T> {
    void setRefreshing(boolean isRefreshing);

    T getData();

    boolean isEmpty();

    boolean isLoading();
}
