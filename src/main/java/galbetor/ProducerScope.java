/*
 * Coroutine scope that also exposes a ByteSink through getSink.
 */
package galbetor;

public interface ProducerScope extends CoroutineScope {
   ByteSink getSink();
}
