/*
 * Deprecated abstract RequestListener whose onResourceReady(Object) does nothing by default.
 */
package galbetor;

@Deprecated
public abstract class DeprecatedResourceListener<R> implements RequestListener<R> {
    public void onResourceReady(Object resource) {
    }
}
