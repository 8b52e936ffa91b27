/*
 * Turns a timeout into a select clause: asClause binds this object to register, which either
 * selects at once or schedules a TimeoutResume on the context's delay that tries to select this
 * clause with Unit. The scheduled handle goes to disposeOnCompletion, tying it to the select's
 * completion.
 */
package galbetor

internal class OnTimeout(
    private val timeMillis: Long
) {

    // A non-positive timeout selects right away; otherwise the clause is selected once the delay elapses.
    private fun register(select: SelectInstance<*>, param: Any?) {
        if (timeMillis <= 0) {
            select.selectInRegistrationPhase(Unit)
            return
        }
        val action = TimeoutResume(select, this)
        val selectImpl = select as SelectImplementation<*>
        val context = selectImpl.context
        selectImpl.disposeOnCompletion(context.delay.invokeOnTimeout(timeMillis, action, context))
    }

    class TimeoutResume(
        private val select: SelectInstance<*>,
        private val onTimeout: OnTimeout
    ) : Runnable {

        override fun run() {
            select.trySelect(onTimeout, Unit)
        }
    }

    fun asClause(): SelectClause {
        // The member reference's first parameter is OnTimeout, so it is cast to the Any-receiver
        // shape BoundValue takes; the cast is unchecked.
        val registerFunction =
            OnTimeout::register as (clauseObject: Any, select: SelectInstance<*>, param: Any?) -> Unit
        return BoundValue(this, registerFunction)
    }
}
