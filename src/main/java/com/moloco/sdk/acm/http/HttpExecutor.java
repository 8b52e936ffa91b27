package com.moloco.sdk.acm.http;

import kotlin.coroutines.Continuation;
import galbetor.RequestOptions;

/**
 * Defines an interface for executing HTTP requests and returning the corresponding responses.
 */
public interface HttpExecutor {

    /**
     * Executes the given HTTP request and returns the response.
     *
     * @param request The HTTP request to execute.
     * @return The response to the request.
     */
    Object execute(HttpRequest request, RequestOptions options, Continuation continuation);
}
