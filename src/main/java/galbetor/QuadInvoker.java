package galbetor;

/**
 * An untyped four-argument call that returns Object and is also an EventSink.
 */
public interface QuadInvoker extends EventSink {

    Object invoke(Object obj1, Object obj2, Object obj3, Object obj4);

}
