/*
 * Abstract Collector that declares no members of its own beyond Collector's.
 */
package galbetor;

public abstract class BaseTask2 implements Collector {

}
