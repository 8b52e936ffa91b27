/*
 * Pairs a Ktor HttpResponse with a Throwable, both kept private.
 */
package galbetor

import io.ktor.client.statement.HttpResponse

class ErrorResult(
    private val response: HttpResponse,
    private val cause: Throwable
)
