/*
 * Wraps a timeout in an OnTimeout clause and passes it, together with the predicate, to the
 * handler's onResponse.
 */
package galbetor;


import kotlinx.coroutines.selects.OnTimeout;
public abstract class EventDispatchHelper {
    public static final void dispatchRequest(RequestResponseHandler requestResponseHandler, long l, Predicate2 predicate2) {
        requestResponseHandler.onResponse(new OnTimeout(l).asClause(), predicate2);
    }
}
