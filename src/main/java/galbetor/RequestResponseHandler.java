/*
 * Takes an AdSlotSpec with an Invoker on request, and a SelectClause with a function on response.
 */
package galbetor;

import kotlinx.coroutines.selects.SelectClause;

public interface RequestResponseHandler {
    void onRequest(AdSlotSpec adSlotSpec, Invoker invoker);

    void onResponse(SelectClause selectClause, Invokable2 function2);
}
