/*
 * Declares a five-argument function type that returns Object and extends EventSink.
 */
package galbetor;

public interface QuintFunction extends EventSink {
    Object invoke(Object obj1, Object obj2,Object obj3,Object obj4,Object obj5);
}
