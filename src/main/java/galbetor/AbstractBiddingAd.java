/*
 * Empty abstract class that declares Collector2 and leaves that interface's methods to concrete
 * subclasses.
 */
package galbetor;

public abstract class AbstractBiddingAd implements Collector2 {
}
