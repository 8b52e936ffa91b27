/*
 * Holds FlowCollector<Any>.emit as a reusable suspend extension function value.
 */
package galbetor

import kotlinx.coroutines.flow.FlowCollector

val emitFunction: suspend FlowCollector<Any>.(Any) -> Unit = FlowCollector<Any>::emit
