/*
 * Callback notified with the new position whenever the current page changes.
 */
package galbetor;

public interface IndexListener<T> {

    void onPageChanged(int position);

}
