/*
 * Resolves a placement definition's ad chains and passes them on for handling.
 */
package galbetor

class AdLoadDispatcher {

   private val chainResolver = ChainResolver()

   fun dispatch(definition: AdPlacementDefinition, extra: Any?) {
      val chains = chainResolver.resolve(definition)

      handleChains(chains)
   }
}
