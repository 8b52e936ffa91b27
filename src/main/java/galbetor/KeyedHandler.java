/*
 * Declares a handler keyed by an AttributeKey that creates elements and handles events.
 */
package galbetor;

public interface KeyedHandler {
    Object create(Invokable2 bloc);

    void handle(Object element, Responder event);

    AttributeKey getKey();
}
