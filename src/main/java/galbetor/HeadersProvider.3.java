/*
 * Interface for objects that supply a HeadersBuilder through getHeaders.
 */
package galbetor;

public interface HeadersProvider {

    HeadersBuilder getHeaders();
}
