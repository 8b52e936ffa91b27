/*
 * Abstract base whose constructor always passes null to NoInstanceBase's constructor.
 */
package galbetor;

public abstract class BaseTask3 extends  NoInstanceBase {

    protected BaseTask3() {
        super(null);
    }

}
