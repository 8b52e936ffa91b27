/*
 * Interface over StringValues whose companion hands out one shared default, EmptyHeaders.
 */
package galbetor

interface ScopeHolder : StringValues {

    companion object {

        private val DEFAULT_SCOPE: ScopeHolder = EmptyHeaders

        fun getDefault(): ScopeHolder {
            return DEFAULT_SCOPE
        }
    }
}
