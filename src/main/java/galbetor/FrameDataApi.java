/*
 * Extends EventSink without declaring any further methods of its own.
 */
package galbetor;

public interface FrameDataApi extends EventSink {
}
