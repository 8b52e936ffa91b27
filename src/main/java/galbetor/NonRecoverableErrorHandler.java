/*
 * Nested completion node wrapping a job; it reports every cause as unhandled.
 */
package galbetor;

final class NonRecoverableErrorHandler extends NestedNode {

    public NonRecoverableErrorHandler(TaskJob wrappedHandler) {
        super(wrappedHandler);
    }

    @Override
    public boolean isHandled(Throwable cause) {
        return false;
    }
}
