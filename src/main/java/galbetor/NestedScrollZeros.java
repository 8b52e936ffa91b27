/*
 * Default NestedScrollConnection behaviour as static functions that never consume anything. Each
 * method ignores its arguments and returns zero. The fling methods return a boxed zero Velocity as
 * an Object, matching their continuation-taking form. The scroll methods return a zero Offset as a
 * packed long. The Nested and plain fling entry points just forward down a chain, preFlingNested
 * to preFling to preFlingDefault and postFlingNested to postFling to postFlingDefault, while
 * preScroll and postScroll forward straight to their Default versions. A connection built on these
 * leaves all scroll and fling distance to other nodes.
 */
package galbetor;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;
import androidx.compose.ui.unit.Velocity;

public abstract class NestedScrollZeros {
    public static Object preFling(NestedScrollConnection connection, long available, long consumed, CoroutineContinuation continuation) {
        return preFlingDefault(connection, available, consumed, continuation);
    }

    public static long preScroll(NestedScrollConnection connection, long available, long consumed, int source) {
        return preScrollDefault(connection, available, consumed, source);
    }

    public static Object preFlingNested(NestedScrollConnection connection, long available, long consumed, CoroutineContinuation continuation) {
        return preFling(connection, available, consumed, continuation);
    }

    public static Object postFlingNested(NestedScrollConnection connection, long consumed, CoroutineContinuation continuation) {
        return postFling(connection, consumed, continuation);
    }

    public static Object postFlingDefault(NestedScrollConnection connection, long consumed, CoroutineContinuation continuation) {
        // box_impl wraps the packed zero velocity in a Velocity object so it can be returned as
        // Object.
        return Velocity.box_impl(Velocity.Companion.getZero_9UxMQ8M());
    }

    public static Object postFling(NestedScrollConnection connection, long consumed, CoroutineContinuation continuation) {
        return postFlingDefault(connection, consumed, continuation);
    }

    public static Object preFlingDefault(NestedScrollConnection connection, long available, long consumed, CoroutineContinuation continuation) {
        return Velocity.box_impl(Velocity.Companion.getZero_9UxMQ8M());
    }

    public static long preScrollDefault(NestedScrollConnection connection, long available, long consumed, int source) {
        // Offset stays packed in a long here, so zero is returned raw with no boxing.
        return Offset.Companion.getZero_F1C5BW0();
    }

    public static long postScroll(NestedScrollConnection connection, long consumed, int source) {
        return postScrollDefault(connection, consumed, source);
    }

    public static long postScrollDefault(NestedScrollConnection connection, long consumed, int source) {
        return Offset.Companion.getZero_F1C5BW0();
    }
}
