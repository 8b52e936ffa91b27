/*
 * Declares an interface that joins CoroutineScopeHolder with a SendChannel of E and adds no
 * members.
 */
package galbetor;


import kotlinx.coroutines.channels.SendChannel;
public interface EventChannel<E> extends CoroutineScopeHolder, SendChannel<E> {
}
