/*
 * A Kotlin Sequence that can also return other sequences for an integer argument.
 */
package galbetor;

import kotlin.sequences.Sequence;

public interface IndexedPageNavigator extends Sequence {
    Sequence pageAt(int i);
    Sequence pageOffsetAt(int i);
}
