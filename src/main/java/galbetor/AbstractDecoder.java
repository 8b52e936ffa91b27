/*
 * Empty abstract base class that declares no members or behavior.
 */
package galbetor;

public abstract class AbstractDecoder {
}
