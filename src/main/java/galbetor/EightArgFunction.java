/*
 * A function type extending EventSink whose invoke takes eight Object arguments and returns an
 * Object.
 */
package galbetor;

public interface EightArgFunction extends EventSink {
    Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8);
}
