/*
 * A fixed set of singleton lifecycle events, each a BaseState, for exhaustive when matching.
 */
package galbetor

sealed class Event : BaseState() {

    object Idle : Event()
    object Loading : Event()
    object Ready : Event()
    object Finished : Event()
    object Cancelled : Event()
    object Paused : Event()
    object Stopped : Event()
    object Resumed : Event()
    object Error : Event()

}
