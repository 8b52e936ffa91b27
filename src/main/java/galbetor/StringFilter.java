/*
 * Declares a test that accepts or rejects a single string value.
 */
package galbetor;

public interface StringFilter {
    boolean accept(String value);
}
