/*
 * Single-method interface that turns an Invokable2 into an EngineContract.
 */
package galbetor;

public interface Mapper {
    public abstract EngineContract map(Invokable2 function);
}
