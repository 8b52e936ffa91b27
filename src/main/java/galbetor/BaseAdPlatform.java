/*
 * Abstract Collector2 with no members; subclasses must implement whatever Collector2 declares.
 */
package galbetor;

public abstract class BaseAdPlatform implements Collector2 {
}
