package galbetor;

/**
 * Single accessor returning a ScopeHolder; it takes no arguments.
 */
public interface HeadersProvider {
   ScopeHolder getHeaders();
}
