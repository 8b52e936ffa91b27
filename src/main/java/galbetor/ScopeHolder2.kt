/*
 * Interface whose companion exposes a shared empty-parameters instance as the default scope.
 */
package galbetor

interface ScopeHolder2 : StringValues {

    companion object {
        val scope: ScopeHolder2 = EmptyParameters.instance
    }
}
