/*
 * Final FlowCallback typed to Object that adds no members of its own.
 */
package galbetor;

public final class FlowCallbackObject implements FlowCallback<Object> {
}
