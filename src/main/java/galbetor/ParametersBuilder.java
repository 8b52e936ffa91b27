/*
 * Multi-value map that also exposes a build method returning ScopeHolder2.
 */
package galbetor;

public interface ParametersBuilder extends MultiValueMap {
    ScopeHolder2 build();
}
